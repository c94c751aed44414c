package com.elsadex.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of the app's fragments. Subclasses override the hooks they need under the names they use:
 * every name of one moment is called at that moment, and the flags of one state are set together.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Static so the static helpers of the subclasses can reach the host activity.
     */
    protected static Activity activity;
    /**
     * The view an inflate hook made: rootView or contentView.
     */
    protected View rootView;
    protected View contentView;

    /**
     * Shown to the user: all set together. The leave hooks still see them set.
     */
    protected boolean visibleToUser, isVisibleToUser, isUserVisible, isFragmentVisible, visible;
    /**
     * Set by the subclasses once their views are ready for a lazy load.
     */
    protected boolean isViewCreated, prepared, isPrepared;
    /**
     * Set while a page start has been sent, so a page end pairs with it.
     */
    protected boolean statEnabled, statStarted;
    /**
     * How a pager of child pages tells them they are shown: the support pager calls
     * setUserVisibleHint (0).
     */
    protected int behavior = 0;
    private boolean firstVisibleDone;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createPresenter();
        initPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = null;
        contentView = null;
        inflateViews(inflater, container, savedInstanceState);
        inflateContentView(inflater, container, savedInstanceState);
        initContentView(inflater, container, savedInstanceState);
        createView(inflater, container, savedInstanceState);
        createContentView(inflater, container, savedInstanceState);
        View view = getCreatedView();
        ButterKnife.bind(this, view);
        boolean shown = getUserVisibleHint() && !isHidden();
        setShownFlags(shown);
        initView();
        initViews();
        initTabs();
        if (shown) {
            onShown();
        }
        return view;
    }

    protected View getCreatedView() {
        return rootView != null ? rootView : contentView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        changeVisibility(isVisibleToUser && !isHidden());
    }

    /**
     * A hidden or shown page hands the change on to its shown child page, which sends its own statistics.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        changeVisibility(!hidden && getUserVisibleHint());
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child instanceof BaseFragment && child.getUserVisibleHint() && !child.isHidden()) {
                child.onHiddenChanged(hidden);
            }
        }
    }

    private void changeVisibility(boolean shown) {
        if (getView() == null) {
            setShownFlags(shown);
            return;
        }
        if (shown == visible) {
            return;
        }
        if (shown) {
            setShownFlags(true);
            onShown();
            lazyLoad();
            onLazyLoad();
            initData();
        } else {
            onHidden();
        }
    }

    private void setShownFlags(boolean shown) {
        visibleToUser = shown;
        isVisibleToUser = shown;
        isUserVisible = shown;
        isFragmentVisible = shown;
        visible = shown;
    }

    /**
     * The leave hooks run while the flags still say shown; then the flags are cleared.
     */
    private void onHidden() {
        onInvisible();
        onUserInvisible();
        onPageStop();
        setShownFlags(false);
        statEnabled = false;
        statStarted = false;
    }

    private void onShown() {
        statEnabled = true;
        onVisible();
        if (!firstVisibleDone) {
            firstVisibleDone = true;
            onFirstVisible();
        }
        onPageStart();
    }

    /**
     * A page back in front works with its own activity again.
     */
    @Override
    public void onResume() {
        super.onResume();
        activity = getActivity();
        onFragmentResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        onFragmentPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (visible) {
            onHidden();
        }
        setShownFlags(false);
        isViewCreated = false;
        prepared = false;
        isPrepared = false;
    }

    // Presenter hooks, called once in onCreate.
    public void createPresenter() {
    }

    public void initPresenter() {
    }

    // Inflate hooks: each subclass sets rootView or contentView in one of them.
    protected void inflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    // View hooks, called after the views are bound.
    protected void initView() {
    }

    protected void initViews() {
    }

    protected void initTabs() {
    }

    // Lazy-load hooks, called when a created page becomes visible.
    protected void lazyLoad() {
    }

    protected void onLazyLoad() {
    }

    protected void initData() {
    }

    // Visibility hooks.
    protected void onVisible() {
    }

    protected void onFirstVisible() {
    }

    protected void onInvisible() {
    }

    protected void onUserInvisible() {
    }

    protected void onPageStart() {
        statStarted = true;
    }

    protected void onPageStop() {
    }

    protected void onFragmentResume() {
    }

    protected void onFragmentPause() {
    }
}
