/*
 * Shows the personal page: it inflates its layout, binds the rows and labels, and routes each row
 * tap to a PersonalPresenter built in initPresenter. The presenter receives this fragment as its
 * PersonalView and reads or fills the cache-size, version and logo views through the getters at
 * the end. initViews registers the click listeners, marks the view as created and then tries
 * lazyLoad, which asks the presenter to load data only when the fragment is both visible and has
 * its views.
 */
package com.elsadex.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app787137.R;
import com.elsadex.shoppingguide.presenter.fpresenter.PersonalPresenterImpl;
import com.elsadex.shoppingguide.presenter.fpresenter.ipresenter.PersonalPresenter;
import com.elsadex.shoppingguide.ui.fragment.iview.PersonalView;
import com.elsadex.shoppingguide.ui.fragment.base.BaseFragment;

public class IndexPersonalFragment extends BaseFragment implements View.OnClickListener, PersonalView {

    private PersonalPresenter presenter;
    @Bind(R.id.linear_to_myorder)
    LinearLayout linearToMyorder;
    @Bind(R.id.linear_to_mycar)
    LinearLayout linearToMycar;
    @Bind(R.id.linear_to_logistics)
    LinearLayout linearToLogistics;
    @Bind(R.id.linear_to_after_sale)
    LinearLayout linearToAfterSale;
    @Bind(R.id.linear_personal_foot)
    LinearLayout linearPersonalFoot;
    @Bind(R.id.linear_personal_suggestion)
    LinearLayout linearPersonalSuggestion;
    @Bind(R.id.linear_personal_service)
    LinearLayout linearPersonalService;
    @Bind(R.id.linear_personal_about_us)
    LinearLayout linearPersonalAboutUs;
    @Bind(R.id.linear_personal_clear_cache)
    LinearLayout linearPersonalClearCache;
    @Bind(R.id.linear_personal_share)
    LinearLayout linearPersonalShare;
    @Bind(R.id.linear_personal_update)
    LinearLayout linearPersonalUpdate;
    @Bind(R.id.image_personal_top_logo)
    ImageView imagePersonalTopLogo;
    @Bind(R.id.tv_personal_cache_size)
    TextView tvPersonalCacheSize;
    @Bind(R.id.tv_personal_version_name_remind)
    TextView tvPersonalVersionNameRemind;
    @Bind(R.id.tv_personal_version_name)
    TextView tvPersonalVersionName;
    @Bind(R.id.tv_personal_version_name_notification)
    TextView tvPersonalVersionNameNotification;
    @Bind(R.id.linear_version_name)
    LinearLayout linearVersionName;

    /**
     * The tag is stored under the key "tag" in the arguments bundle, which the platform keeps when
     * it re-creates the fragment.
     */
    public static IndexPersonalFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexPersonalFragment fragment = new IndexPersonalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static boolean isBackKey(int keyCode,
                                    KeyEvent event) {
        // Returns false only for the back key: KEYCODE_BACK gives false and KEYCODE_MENU gives
        // true.
        return keyCode != KeyEvent.KEYCODE_BACK;//返回键以外的按键返回true
    }

    @Override
    protected void lazyLoad() {
        // Both flags must be true, so nothing loads before initViews sets isViewCreated or while
        // the fragment is not visible; presenter must already exist from initPresenter, or
        // loadData throws a NullPointerException.
        if (!isFragmentVisible || !isViewCreated) {
            return;
        }
        presenter.loadData();
    }

    @Override
    protected void initViews() {
        linearToMyorder.setOnClickListener(this);
        linearToMycar.setOnClickListener(this);
        linearToLogistics.setOnClickListener(this);
        linearToAfterSale.setOnClickListener(this);
        linearPersonalFoot.setOnClickListener(this);
        linearPersonalSuggestion.setOnClickListener(this);
        linearPersonalService.setOnClickListener(this);
        linearPersonalAboutUs.setOnClickListener(this);
        linearPersonalClearCache.setOnClickListener(this);
        linearPersonalShare.setOnClickListener(this);
        linearPersonalUpdate.setOnClickListener(this);
        // The flag is set before lazyLoad is called so that its guard can pass when the fragment
        // is already visible.
        isViewCreated = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        presenter = new PersonalPresenterImpl(this);
    }

    @Override
    public void onClick(View v) {
        // Each row maps to one presenter call, and the numeric arguments go unchanged to openPage
        // or openOrderPage; an id not listed falls to default and does nothing.
        switch (v.getId()) {
            case R.id.linear_personal_foot:
                presenter.openPage(20005);
                break;
            case R.id.linear_personal_suggestion:
                presenter.openPage(20006);
                break;
            case R.id.linear_personal_service:
                presenter.openPage(20007);
                break;
            case R.id.linear_personal_about_us:
                presenter.openPage(20008);
                break;
            case R.id.linear_personal_clear_cache:
                presenter.clearCache();
                break;
            case R.id.linear_personal_share:
                presenter.share();
                break;
            case R.id.linear_personal_update:
                presenter.checkUpdate();
                break;


            // The four order rows share openOrderPage and differ only in the code they pass.
            case R.id.linear_to_myorder:
                presenter.openOrderPage(30002);
                break;
            case R.id.linear_to_mycar:
                presenter.openOrderPage(30001);
                break;
            case R.id.linear_to_logistics:
                presenter.openOrderPage(30003);
                break;
            case R.id.linear_to_after_sale:
                presenter.openOrderPage(30004);
                break;
            default:
                break;
        }
    }

    @Override
    public Activity getHostActivity() {
        // getActivity returns null while the fragment is not attached, so the presenter gets null
        // during that time.
        return getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding fills all seventeen @Bind fields; initViews dereferences eleven of them, so this
        // must have run first.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates the layout into rootView; the bound fields are set in onCreateView.
        rootView = inflater.inflate(R.layout.fragment_index_personal, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind, every getter below returns null, so the presenter must not touch these
        // views once the view is destroyed.
        ButterKnife.unbind(this);
    }

    @Override
    public TextView getCacheSizeView() {
        return tvPersonalCacheSize;
    }

    @Override
    public LinearLayout getVersionNameLayout() {
        return linearVersionName;
    }

    @Override
    public TextView getVersionNameRemindView() {
        return tvPersonalVersionNameRemind;
    }

    @Override
    public TextView getVersionNameView() {
        return tvPersonalVersionName;
    }

    @Override
    public TextView getVersionNameNotificationView() {
        return tvPersonalVersionNameNotification;
    }


    @Override
    public ImageView getTopLogoView() {
        return imagePersonalTopLogo;
    }
}
