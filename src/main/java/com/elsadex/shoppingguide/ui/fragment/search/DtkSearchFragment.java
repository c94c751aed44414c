/*
 * Runs a search page. It inflates fragment_search_dtk, has the binder fill its view fields, and
 * hands itself as DtkSearchView to SearchDtkPresenterImpl. The presenter reaches the search bar,
 * the relative-word list and the hot, category and history tag sections through the getters, and
 * the host activity's intent through getActivityIntent. Initial data loads once, after the view is
 * prepared and the fragment is visible, by initSearch followed by loadSearchTags, and search
 * history is refreshed on every resume. Keywords passed to searchKeyword are shown in both the
 * edit field and the text view and sent to the presenter as Goods_Search_Hot_New entries with act
 * 1.
 */
package com.elsadex.shoppingguide.ui.fragment.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app787137.R;
import com.elsadex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.elsadex.shoppingguide.presenter.fpresenter.SearchDtkPresenterImpl;
import com.elsadex.shoppingguide.presenter.fpresenter.contract.SearchDtkPresenter;
import com.elsadex.shoppingguide.ui.fragment.view.DtkSearchView;
import com.elsadex.shoppingguide.ui.fragment.base.BaseFragment;
import com.elsadex.shoppingguide.ui.widget.CleanableEditText;
import com.elsadex.shoppingguide.util.common.KeyboardUtil;
import com.xckj.stat.sdk.agent.StatAgent;
import com.zhy.view.flowlayout.TagFlowLayout;

public class DtkSearchFragment extends BaseFragment implements com.aspsine.swipetoloadlayout.OnRefreshListener, com.bigkoo.convenientbanner.listener.OnItemClickListener, DtkSearchView {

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
    @Bind(R.id.linear_right_icon_search)
    LinearLayout linearRightIconSearch;
    @Bind(R.id.layout_search_word_relative)
    RelativeLayout layout_search_word_relative;
    @Bind(R.id.list_relative_search_word)
    ListView list_relative_search_word;
    @Bind(R.id.search_history_scrollview)
    ScrollView searchHistoryScrollview;
    @Bind(R.id.linear_hot_list)
    LinearLayout linearHotList;
    @Bind(R.id.tv_search_hot)
    TextView tvSearchHot;
    @Bind(R.id.flowlayout_search_hot)
    TagFlowLayout flowlayoutSearchHot;
    @Bind(R.id.linear_category_list)
    LinearLayout linearCategoryList;
    @Bind(R.id.tv_search_category)
    TextView tvSearchCategory;
    @Bind(R.id.flowlayout_search_category)
    TagFlowLayout flowlayoutSearchCategory;
    @Bind(R.id.linear_history_list)
    LinearLayout linearHistoryList;
    @Bind(R.id.tv_search_history)
    TextView tvSearchHistory;
    @Bind(R.id.flowlayout_search_history)
    TagFlowLayout flowlayoutSearchHistory;
    @Bind(R.id.linear_clear_history)
    LinearLayout linearClearHistory;

    private static String logTag = DtkSearchFragment.class.getSimpleName();
    /**
     * Set after the first lazy load has run, so later visibility changes do not load tags again.
     * It is not reset anywhere in this class, including onDestroyView.
     */
    private boolean dataLoaded = false;

    private SearchDtkPresenter presenter;

    /**
     * Uses the same argument layout as AllSearchFragment.newInstance; no code in this class reads
     * the category_tag value.
     */
    public static DtkSearchFragment newInstance(String category_tag) {
        Bundle args = new Bundle();
        args.putString("category_tag", category_tag);
        DtkSearchFragment fragment = new DtkSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onInvisible() {
        // Page statistics end only when statEnabled is set, while onVisible starts them on every
        // call.
        super.onInvisible();
        if (statEnabled) {
            StatAgent.onPageEnd();
        }
    }

    // Loads only once, after the view is prepared and visible
    @Override
    protected void lazyLoad() {
        // initSearch runs before loadSearchTags, and dataLoaded is set only after both return.
        if (isVisibleToUser && isPrepared && !dataLoaded) {
            presenter.initSearch();
            presenter.loadSearchTags();
            dataLoaded = true;
        }
    }

    @Override
    protected void initView() {
        // Hides the keyboard if the edit field is still bound, and then finishes the host
        // activity.
        linear_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edtSearchKeyword != null) {
                    KeyboardUtil.hideKeyboard(edtSearchKeyword, 0);
                }
                activity.finish();
            }
        });
        // Marking the view prepared and then calling lazyLoad loads at once if the fragment is
        // already visible; otherwise a later lazyLoad call that finds it visible does the load.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        // Must run before lazyLoad and onResume, since both call into presenter without a null
        // check.
        presenter = new SearchDtkPresenterImpl(this);
    }

    public void searchKeyword(String keyword) {
        // Null or empty keywords are ignored, but one made only of spaces still passes. The cursor
        // is placed after the text, for example at index 3 for "bag".
        if (keyword != null && !keyword.equals("") && keyword.length() > 0) {
            Goods_Search_Hot_New goods_search_hot_new = new Goods_Search_Hot_New();
            goods_search_hot_new.setAct(1);
            goods_search_hot_new.setName(keyword);
            goods_search_hot_new.setDescribe(keyword);
            edtSearchKeyword.setText(keyword);
            tvSearchKeyword.setText(keyword);
            edtSearchKeyword.setSelection(keyword.length());
            presenter.search(goods_search_hot_new);
        }
    }

    public String getKeyword() {
        // Returns the edit text trimmed, so " bag " gives "bag". It returns an empty string once
        // unbind has nulled the field.
        return edtSearchKeyword != null ? ("" + edtSearchKeyword.getText().toString()).trim() : "";
    }

    @Override
    protected void initContentView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        rootView = layoutInflater.inflate(R.layout.fragment_search_dtk, viewGroup, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fields stay null until this bind, which uses the view the base class returns.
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
        StatAgent.onPageStart(logTag);
    }

    @Override
    public Intent getActivityIntent() {
        // Returns the intent of the host activity, so it needs activity to be set when the
        // presenter calls it.
        return activity.getIntent();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls all nineteen bound fields, so the view getters return null after this.
        ButterKnife.unbind(this);
    }

    @Override
    public CleanableEditText getSearchEditText() {
        return edtSearchKeyword;
    }

    @Override
    public LinearLayout getRightSearchIcon() {
        return linearRightIconSearch;
    }

    @Override
    public LinearLayout getHistoryListLayout() {
        return linearHistoryList;
    }

    @Override
    public TagFlowLayout getHotFlowLayout() {
        return flowlayoutSearchHot;
    }

    @Override
    public TagFlowLayout getCategoryFlowLayout() {
        return flowlayoutSearchCategory;
    }

    @Override
    public TagFlowLayout getHistoryFlowLayout() {
        return flowlayoutSearchHistory;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes search history on every resume, independent of dataLoaded and of visibility.
        presenter.refreshSearchHistory();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public LinearLayout getClearHistoryLayout() {
        return linearClearHistory;
    }

    @Override
    public RelativeLayout getRelativeWordLayout() {
        return layout_search_word_relative;
    }

    @Override
    public ListView getRelativeWordList() {
        return list_relative_search_word;
    }

    @Override
    public LinearLayout getSearchTextBackground() {
        return linearSearchTvBac;
    }

    @Override
    public TextView getSearchKeywordText() {
        return tvSearchKeyword;
    }

    @Override
    public LinearLayout getHotListLayout() {
        return linearHotList;
    }

    @Override
    public LinearLayout getCategoryListLayout() {
        return linearCategoryList;
    }
}
