/*
 * Runs a search page. It inflates fragment_search_all, lets the binder fill its view fields, and
 * hands itself as AllSearchView to SearchAllPresenterImpl, which reaches the search bar views
 * through the getters. Data loads lazily once the view is prepared and the fragment is visible. In
 * onVisible, and again in onResume while still visible, it compares the clipboard text with the
 * last saved clipboard keyword and offers a dialog to search the new text. Searches passed to
 * searchKeyword or accepted from the dialog are wrapped as Goods_Search_Hot_New entries with act 1
 * and handed to the presenter.
 */
package com.elsadex.shoppingguide.ui.fragment.search;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app787137.R;
import com.elsadex.shoppingguide.data.prefs.SearchKeywordPrefs;
import com.elsadex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.elsadex.shoppingguide.presenter.fpresenter.SearchAllPresenterImpl;
import com.elsadex.shoppingguide.presenter.fpresenter.contract.SearchAllPresenter;
import com.elsadex.shoppingguide.ui.fragment.view.AllSearchView;
import com.elsadex.shoppingguide.ui.fragment.base.BaseFragment;
import com.elsadex.shoppingguide.ui.widget.CleanableEditText;
import com.elsadex.shoppingguide.ui.widget.dialog.ConfirmDialog.ConfirmDialogBuilder;
import com.elsadex.shoppingguide.util.common.ClipboardUtil;
import com.elsadex.shoppingguide.util.common.KeyboardUtil;
import com.xckj.stat.sdk.agent.StatAgent;

public class AllSearchFragment extends BaseFragment implements com.aspsine.swipetoloadlayout.OnRefreshListener, com.bigkoo.convenientbanner.listener.OnItemClickListener, AllSearchView {

    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.linear_search_keyword_bac)
    LinearLayout linearSearchEditBac;
    @Bind(R.id.edt_search_keyword)
    CleanableEditText edtSearchKeyword;
    @Bind(R.id.linear_search_keyword_tv_bac)
    LinearLayout linearSearchTvBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearchKeyword;
    @Bind(R.id.linear_right_icon_search_all)
    LinearLayout linearRightIconSearchAll;

    private static String logTag = AllSearchFragment.class.getSimpleName();
    /**
     * True between onVisible and onInvisible. onResume uses it so the clipboard is rechecked only
     * while this fragment is the one shown.
     */
    private boolean needRefresh = false;

    private SearchAllPresenter presenter;

    /**
     * Stores the tag under the key category_tag in the arguments bundle; no code in this class
     * reads it back.
     */
    public static AllSearchFragment newInstance(String category_tag) {
        Bundle args = new Bundle();
        args.putString("category_tag", category_tag);
        AllSearchFragment fragment = new AllSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (statEnabled) {
            StatAgent.onPageEnd();
        }
        needRefresh = false;
    }

    //懒加载
    @Override
    protected void lazyLoad() {
        // Loads only when both inherited flags hold. There is no once-only guard here, so each
        // call that passes asks the presenter to load search data again.
        if (isVisibleToUser && isPrepared) {
            presenter.loadSearchData();
        }
    }

    @Override
    protected void initView() {
        // Hides the soft keyboard from the edit field first, if the view is still bound, and then
        // closes the host activity.
        linear_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edtSearchKeyword != null) {
                    KeyboardUtil.hideKeyboard(edtSearchKeyword, 0);
                }
                activity.finish();
            }
        });
        // isPrepared is set only after the listener is attached. lazyLoad is called here so that
        // loading happens at once if the fragment is already visible when its view becomes ready.
        isPrepared = true;
        lazyLoad();
    }

    //创建Presenter
    @Override
    public void initPresenter() {
        // presenter must be set before lazyLoad, searchKeyword or the clipboard dialog's positive
        // button use it. The presenter receives this fragment as its view.
        presenter = new SearchAllPresenterImpl(this);
    }

    public void searchKeyword(String keyword) {
        // Null or empty keywords are ignored, but a keyword made only of spaces still passes. The
        // search entry uses the keyword as both name and describe.
        if (keyword != null && !keyword.equals("") && keyword.length() > 0) {
            Goods_Search_Hot_New goods_search_hot_new = new Goods_Search_Hot_New();
            goods_search_hot_new.setAct(1);
            goods_search_hot_new.setName(keyword);
            goods_search_hot_new.setDescribe(keyword);
            edtSearchKeyword.setText(keyword);
            tvSearchKeyword.setText(keyword);
            // Places the cursor after the text just set, for example at index 5 for "shoes".
            edtSearchKeyword.setSelection(keyword.length());
            presenter.search(goods_search_hot_new);
        }
    }

    public String getKeyword() {
        // Returns the edit text trimmed, so "  shoes " gives "shoes". It returns an empty string
        // once unbind has nulled the field.
        return edtSearchKeyword != null ? ("" + edtSearchKeyword.getText().toString()).trim() : "";
    }

    @Override
    protected void initContentView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        rootView = layoutInflater.inflate(R.layout.fragment_search_all, viewGroup, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must follow super.onCreateView, because the fields can only be filled from the
        // view the base class returns.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int curtIndex) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public Activity getCurrentActivity() {
        return activity;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Checks the clipboard on becoming visible and sets needRefresh so that a later onResume
        // checks it again.
        checkClipboardKeyword();
        needRefresh = true;
        StatAgent.onPageStart(logTag);
    }

    @Override
    public CleanableEditText getSearchEditText() {
        return edtSearchKeyword;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds after the base teardown, which nulls all six view fields.
        ButterKnife.unbind(this);
    }

    @Override
    public LinearLayout getSearchTextBackground() {
        return linearSearchTvBac;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needRefresh) {
            checkClipboardKeyword();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public TextView getSearchKeywordText() {
        return tvSearchKeyword;
    }

    @Override
    public LinearLayout getRightSearchIcon() {
        return linearRightIconSearchAll;
    }

    /**
     * 检测剪切板内容
     */
    private void checkClipboardKeyword() {
        // Compares the clipboard text with the last keyword saved in preferences, and shows a
        // dialog only for non-empty text that differs from it. For example, with "shoes" saved, a
        // clipboard of "shoes" shows nothing. A clipboard of "bag" shows the dialog and saves
        // "bag", so coming back with the same clipboard does not prompt again.
        String keywordBefore = SearchKeywordPrefs.getClipboardKeyword(activity.getApplicationContext());
        String keywordCurt = ClipboardUtil.getClipboardText(activity);
        if (!keywordBefore.equals(keywordCurt) && keywordCurt != null && !keywordCurt.equals("")) {
            showClipboardDialog(keywordCurt);
            // The new text is saved whether or not the user accepts the dialog.
            SearchKeywordPrefs.saveClipboardKeyword(activity.getApplicationContext(), keywordCurt);
        }
    }

    private void showClipboardDialog(final String keyword) {
        // Returns early if there is no host activity, since the dialog builder is created from it.
        if (activity == null) {
            return;
        }
        // The colour span starts at index 6 and ends two characters before the end of the message.
        // For a 20-character message it covers indices 6 through 17, and the end must lie after
        // the start.
        int blueStartIndex = 6;
        String dialogMessage = "" + keyword + "";
        SpannableString ss = new SpannableString(dialogMessage);
        ForegroundColorSpan fcs = new ForegroundColorSpan(Color.parseColor(""));
        //开始的位置，和结束的位置
        ss.setSpan(fcs, blueStartIndex, dialogMessage.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        final ConfirmDialogBuilder builder = new ConfirmDialogBuilder(activity);
        builder.setMessage(ss);
        builder.setPositiveButton("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Accepting dismisses the dialog and builds the same kind of entry as
                // searchKeyword, but sends it through searchFromClipboard. It skips the call if
                // the presenter has not been created.
                Goods_Search_Hot_New goods_search_hot = new Goods_Search_Hot_New();
                goods_search_hot.setAct(1);
                goods_search_hot.setName(keyword);
                goods_search_hot.setDescribe(keyword);
                if (presenter != null) {
                    presenter.searchFromClipboard(goods_search_hot);
                }
            }
        });
        builder.setNegativeButton("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        Dialog dialog = builder.create();
        dialog.show();
    }
}
