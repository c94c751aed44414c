package com.elsadex.shoppingguide.ui.fragment.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the pages that live inside a parent page (pager children). Adds the child hooks to
 * BaseFragment's.
 */
public abstract class BaseChildFragment extends BaseFragment {
    /**
     * Static so the static helpers of the subclasses can reach a context.
     */
    protected static Context context;
    /**
     * The view inflateContentView may make instead of rootView or contentView.
     */
    protected View containerView;
    /**
     * Set by a subclass once its list is set up.
     */
    protected boolean isListReady;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        BaseChildFragment.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        containerView = null;
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setupRecycler();
        return view;
    }

    @Override
    protected View getCreatedView() {
        return containerView != null ? containerView : super.getCreatedView();
    }

    public View getRootView() {
        return getView() != null ? getView() : getCreatedView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isListReady = false;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        onFragmentVisible();
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        checkPendingLoad();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        onHiddenChanged();
    }

    // Called after the view hooks, to set up the page's list.
    protected void setupRecycler() {
    }

    protected void checkPendingLoad() {
    }

    protected void onFragmentVisible() {
    }

    public void onHiddenChanged() {
    }

    /**
     * Called by the parent page when it refreshes.
     */
    public void onRefreshData() {
    }
}
