/*
 * Shows the editor's-picks web page with pull-to-refresh and an error and reload panel.
 * inflateContentView finds the web view, and createPresenter makes an EditorSayPresenterImpl that
 * receives this fragment as its EditorSayView. initView sets the title, registers the refresh
 * listener, then has the presenter set up the web view before loading it. Pull-to-refresh and the
 * back key go to the presenter, fragment pause and resume are forwarded to the web view, and the
 * web view is destroyed with the view.
 */
package com.elsadex.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app787137.R;
import com.elsadex.shoppingguide.presenter.fpresenter.EditorSayPresenterImpl;
import com.elsadex.shoppingguide.presenter.fpresenter.contract.EditorSayPresenter;
import com.elsadex.shoppingguide.ui.fragment.base.BaseFragment;
import com.elsadex.shoppingguide.ui.fragment.view.EditorSayView;

import im.delight.android.webview.AdvancedWebView;

/**
 * 首页：小编说
 */
public class IndexEditorSayFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener,
        EditorSayView {
    @Bind(R.id.index_editor_tv_title)
    TextView tvWebTitle;
    @Bind(R.id.progress_webview_editor_say)
    ProgressBar progressBarWeb;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    /**
     * Static so the static handleBackKey can delegate. A newly created instance replaces both;
     * onDestroyView destroys and drops the web view with its view.
     */
    static AdvancedWebView webView;
    /**
     * Static so handleBackKey works without an instance; set by createPresenter.
     */
    private static EditorSayPresenter presenter;

    /**
     * Needs createPresenter to have run; the presenter's result is returned unchanged.
     */
    public static boolean handleBackKey(int keyCode, KeyEvent event) {
        return presenter.handleBackKey(keyCode, event);
    }

    /**
     * 创建带 tag 参数的实例
     *
     * @param tag
     */
    public static IndexEditorSayFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexEditorSayFragment fragment = new IndexEditorSayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onFragmentPause() {
        super.onFragmentPause();
        // Checked because the web view is null after onDestroyView.
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    protected void onLazyLoad() {
        if (isVisibleToUser && !isViewCreated) {
        }
    }

    @Override
    protected void initView() {
        tvWebTitle.setText("小编说");
        // The fragment itself is the refresh listener, so a pull lands in onRefresh.
        mSwipeToLoadLayout.setOnRefreshListener(this);

        // The web view is set up before the first load is requested.
        presenter.initWebView();
        presenter.loadData();
    }

    /**
     * 创建 p
     */
    @Override
    public void createPresenter() {
        presenter = new EditorSayPresenterImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_editor_say, container, false);
        // The web view is found here rather than through ButterKnife and kept in the static field.
        webView = rootView.findViewById(R.id.swipe_target);

        isViewCreated = true;
        onLazyLoad();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads through the presenter, which gets the swipe layout from
        // getSwipeLayout.
        presenter.refreshData();
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public AdvancedWebView getWebView() {
        // Returns null once the view has been destroyed.
        return webView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Relies on inflateContentView having set webView; after destroy the field is cleared so
        // the pause and resume hooks skip it.
        webView.destroy();
        webView = null;
    }

    @Override
    public ProgressBar getProgressBar() {
        return progressBarWeb;
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
