/*
 * Runs the search results screen in place. loadSearchData wires the goods list and the search icon
 * once, then searches the keyword passed in the activity intent. Later searches from the icon or
 * the clipboard go through search, which records history and repeats the request on the same
 * screen. Each reply replaces the adapter's data.
 */
package com.elsadex.shoppingguide.presenter.fpresenter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dataoke.shoppingguide.app787137.R;
import com.elsadex.shoppingguide.adapter.RecGoodsListAdapter;
import com.elsadex.shoppingguide.data.prefs.SearchKeywordPrefs;
import com.elsadex.shoppingguide.model.GoodsBean;
import com.elsadex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.elsadex.shoppingguide.net.ApiServiceFactory;
import com.elsadex.shoppingguide.net.ApiSubscriber;
import com.elsadex.shoppingguide.net.RequestUtil;
import com.elsadex.shoppingguide.presenter.fpresenter.contract.SearchAllPresenter;
import com.elsadex.shoppingguide.ui.activity.SearchActivity;
import com.elsadex.shoppingguide.ui.fragment.view.AllSearchView;

import java.util.List;

/**
 * 搜索结果页：关键词栏和搜到的商品
 */
public class SearchAllPresenterImpl implements SearchAllPresenter {
    private final AllSearchView view;
    /**
     * Created on the first loadSearchData call; a search must not get a reply before then, since
     * onSuccess writes to it.
     */
    private RecGoodsListAdapter adapter;

    public SearchAllPresenterImpl(AllSearchView view) {
        this.view = view;
    }

    @Override
    public void loadSearchData() {
        // Repeated calls do not add a second adapter or click listener; only the search below runs
        // each time.
        if (adapter == null) {
            adapter = new RecGoodsListAdapter(view.getCurrentActivity());
            // The list is found through the root view of the search bar rather than through a
            // getter on AllSearchView.
            RecyclerView recycler = view.getSearchTextBackground().getRootView().findViewById(R.id.recycler_search_goods);
            recycler.setLayoutManager(new LinearLayoutManager(view.getCurrentActivity()));
            recycler.setAdapter(adapter);
            view.getRightSearchIcon().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reuses SearchDtkPresenterImpl.keywordItem to wrap the typed text, then goes
                    // through search for trimming and history.
                    search(SearchDtkPresenterImpl.keywordItem(view.getSearchEditText().getText().toString()));
                }
            });
        }
        // The intent keyword is searched without being added to history.
        searchGoods(view.getCurrentActivity().getIntent().getStringExtra(SearchActivity.EXTRA_KEYWORD));
    }

    @Override
    public void search(Goods_Search_Hot_New item) {
        String keyword = item.getName().trim();
        // Whitespace-only input trims to empty and is ignored.
        if (!keyword.isEmpty()) {
            SearchKeywordPrefs.addHistory(view.getCurrentActivity(), keyword);
            searchGoods(keyword);
        }
    }

    @Override
    public void searchFromClipboard(Goods_Search_Hot_New item) {
        search(item);
    }

    private void searchGoods(String keyword) {
        view.getSearchKeywordText().setText(keyword);
        view.getSearchEditText().setText(keyword);
        ApiSubscriber.request(ApiServiceFactory.create(ApiServiceFactory.BASE_URL)
                .getGoodsList(RequestUtil.buildRequest(view.getCurrentActivity(), "search/goods", "kw", keyword)),
                new ApiSubscriber<List<GoodsBean>>() {
                    @Override
                    protected void onSuccess(List<GoodsBean> data) {
                        adapter.setData(data);
                    }

                    @Override
                    protected void onFailure() {
                    }
                });
    }
}
