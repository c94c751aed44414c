/*
 * Drives the today tab of the home screen. loadClassify fetches the classify list, keeps it in the
 * static todayClassifyList, and builds one pager page and tab per entry behind a fixed
 * new-arrivals page. titles and pages are kept index-aligned, which bindClassifyGrid and
 * refreshCurrentPage rely on. Separate requests put the first hot search word in the title bar and
 * load a float ad, which is held in banner until the next load. Network callbacks check a view
 * getter for null and drop the reply when it is.
 */
package com.elsadex.shoppingguide.presenter.fpresenter;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ArrayAdapter;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.dataoke.shoppingguide.app787137.R;
import com.elsadex.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.elsadex.shoppingguide.adapter.RecGoodsListAdapter;
import com.elsadex.shoppingguide.model.BannerBean;
import com.elsadex.shoppingguide.model.SearchTagsBean;
import com.elsadex.shoppingguide.model.db.Today_Classify;
import com.elsadex.shoppingguide.net.ApiServiceFactory;
import com.elsadex.shoppingguide.net.ApiSubscriber;
import com.elsadex.shoppingguide.net.RequestUtil;
import com.elsadex.shoppingguide.ui.activity.IndexActivity;
import com.elsadex.shoppingguide.ui.activity.SearchActivity;
import com.elsadex.shoppingguide.ui.fragment.IndexTodayCategoryFragment;
import com.elsadex.shoppingguide.ui.fragment.IndexTodayNewsArrivalFragment;
import com.elsadex.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.elsadex.shoppingguide.ui.fragment.view.FragmentView;
import com.elsadex.shoppingguide.ui.widget.tablayout.TabEntity;
import com.elsadex.shoppingguide.util.picload.PicLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页今日推荐：分类标签和页面、分类弹出层、热门搜索词、浮动广告
 */
public class TodayPresenter {
    private static final String NEW_ARRIVAL_TITLE = "今日上新";
    /**
     * The last loaded classify list, read by IndexTodayNewsFragment.showPushedClassify.
     */
    public static List<Today_Classify> todayClassifyList;
    private final FragmentView view;
    /**
     * Created on the first successful bind and kept; later binds only swap its data.
     */
    private BaseChildFragmentAdapter pagerAdapter;
    /**
     * pages.get(i) is the page for titles.get(i); bindPages replaces both lists together.
     */
    private List<Fragment> pages = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private BannerBean banner;

    public TodayPresenter(FragmentView view) {
        this.view = view;
    }

    /**
     * Loads the classify list; page 0 is the new arrivals, then one page per classify.
     */
    public void loadClassify() {
        // Hidden first so that a retry after a failure does not leave the old error showing.
        view.getErrorReloadLayout().setVisibility(View.GONE);
        ApiSubscriber.request(ApiServiceFactory.create(ApiServiceFactory.BASE_URL)
                .getClassify(RequestUtil.buildRequest(view.getHostActivity(), "index/classify")),
                new ApiSubscriber<List<Today_Classify>>() {
                    @Override
                    protected void onSuccess(List<Today_Classify> data) {
                        if (view.getViewPager() == null) {
                            return;
                        }
                        todayClassifyList = data;
                        bindPages(data);
                        // isFromPush is a static flag on IndexActivity; when it is set, the pushed
                        // classify is shown only after the pages exist.
                        if (IndexActivity.isFromPush) {
                            IndexTodayNewsFragment.showPushedClassify();
                        }
                    }

                    @Override
                    protected void onFailure() {
                        if (view.getErrorReloadLayout() == null) {
                            return;
                        }
                        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                        view.getErrorReloadLayout().findViewById(R.id.btn_error_reload)
                                .setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The retry goes through IndexTodayNewsFragment.reloadAll
                                        // rather than calling loadClassify directly.
                                        IndexTodayNewsFragment.reloadAll();
                                    }
                                });
                    }
                });
    }

    private void bindPages(List<Today_Classify> classifyList) {
        List<String> newTitles = new ArrayList<>();
        newTitles.add(NEW_ARRIVAL_TITLE);
        for (Today_Classify classify : classifyList) {
            newTitles.add(classify.getName());
        }
        // Unchanged titles keep the existing fragments, so a repeat load does not recreate pages.
        // Only names are compared, so a changed cid under the same name keeps the old page.
        if (pagerAdapter != null && newTitles.equals(titles)) {
            return;
        }
        titles = newTitles;
        pages = new ArrayList<>();
        // Page 0 is always the new arrivals, matching NEW_ARRIVAL_TITLE at title 0.
        pages.add(IndexTodayNewsArrivalFragment.newInstance("0", view.getFragment()));
        List<TabEntity> tabs = new ArrayList<>();
        for (int i = 0; i < titles.size(); i++) {
            // Title i > 0 comes from classifyList.get(i - 1), e.g. classifies A and B give titles
            // [今日上新, A, B] and three pages in the same order.
            if (i > 0) {
                Today_Classify classify = classifyList.get(i - 1);
                pages.add(IndexTodayCategoryFragment.newInstance(classify.getName(), classify.getCid()));
            }
            TabEntity tab = new TabEntity();
            tab.setTabTitle(titles.get(i));
            tabs.add(tab);
        }
        if (pagerAdapter == null) {
            pagerAdapter = new BaseChildFragmentAdapter(view.getFragment().getChildFragmentManager(), 0);
            view.getViewPager().setAdapter(pagerAdapter);
        }
        pagerAdapter.setData(titles, pages);
        // Tabs are rebuilt on every change so that their count matches the pages.
        view.getCustomTabLayout().setupWithViewPager(view.getViewPager(), tabs);
    }

    /**
     * The deploy grid: the new-arrivals entry, then every classify, so a grid position is a page.
     */
    public void bindClassifyGrid() {
        // The adapter holds the titles list as it is now. bindPages replaces the field with a new
        // list, so the grid shows new titles only after this is called again. Before the first
        // load the grid is empty.
        view.getGridDeploy().setAdapter(new ArrayAdapter<>(view.getHostActivity(),
                android.R.layout.simple_list_item_1, titles));
    }

    /**
     * Loads the shown page again.
     */
    public void refreshCurrentPage() {
        // There is nothing to refresh before the first successful load.
        if (pages.isEmpty()) {
            return;
        }
        // The pager index is also an index into pages, because both follow titles.
        Fragment page = pages.get(view.getViewPager().getCurrentItem());
        // A page whose view has not been created yet is skipped; every page must implement
        // OnRefreshListener or the cast fails.
        if (page.getView() != null) {
            ((OnRefreshListener) page).onRefresh();
        }
    }

    /**
     * Puts the first hot search word in the title bar.
     */
    public void initHotSearch() {
        ApiSubscriber.request(ApiServiceFactory.create(ApiServiceFactory.BASE_URL)
                .getSearchTags(RequestUtil.buildRequest(view.getHostActivity(), "search/tags")),
                new ApiSubscriber<SearchTagsBean>() {
                    @Override
                    protected void onSuccess(SearchTagsBean data) {
                        // An empty hot list leaves the title bar text unchanged.
                        if (view.getHotSearchDesc() != null && !data.getHot().isEmpty()) {
                            view.getHotSearchDesc().setText(data.getHot().get(0));
                        }
                    }

                    @Override
                    protected void onFailure() {
                    }
                });
    }

    public void toSearch() {
        // No keyword extra is passed, so the search screen opens without a prefilled box.
        view.getHostActivity().startActivity(new Intent(view.getHostActivity(), SearchActivity.class));
    }

    /**
     * Loads the float ad; with no banner it stays hidden.
     */
    public void loadBanner() {
        ApiSubscriber.request(ApiServiceFactory.create(ApiServiceFactory.BASE_URL)
                .getBanner(RequestUtil.buildRequest(view.getHostActivity(), "index/banner")),
                new ApiSubscriber<List<BannerBean>>() {
                    @Override
                    protected void onSuccess(List<BannerBean> data) {
                        // Only the first banner is used; an empty list clears any earlier banner,
                        // so showBanner hides the ad.
                        banner = data.isEmpty() ? null : data.get(0);
                        showBanner();
                    }

                    @Override
                    protected void onFailure() {
                    }
                });
    }

    /**
     * Shows the loaded float ad, loading it first when there is none yet.
     */
    public void bindBanner() {
        if (banner == null) {
            loadBanner();
        } else {
            showBanner();
        }
    }

    private void showBanner() {
        // Without the float view, the banner stays held for a later bindBanner.
        if (view.getDragFloatView() == null) {
            return;
        }
        if (banner == null) {
            view.getDragFloatView().setVisibility(View.GONE);
            return;
        }
        view.getDragFloatView().setVisibility(View.VISIBLE);
        PicLoader.loadImage(view.getHostActivity(), banner.getImage(), view.getFloatIndexAdImage());
        // The click listener reads the banner field when tapped, so it follows the latest loaded
        // link.
        view.getFloatIndexAdImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecGoodsListAdapter.openLink(view.getHostActivity(), banner.getLink());
            }
        });
    }
}
