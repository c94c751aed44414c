/*
 * Loads the rush-buy rounds for a DdqView. loadData shows the loading view and requests
 * ddq/rounds. On success it turns each round into a tab, hands the rounds and tabs to
 * IndexDdqFragment and selects the first tab. On failure the error layout appears with a reload
 * button that runs loadData again. onTabSelected only records the chosen round id.
 */
package com.elsadex.shoppingguide.presenter.fpresenter;

import android.view.View;

import com.elsadex.shoppingguide.model.RushBuyRoundBean;
import com.elsadex.shoppingguide.net.ApiServiceFactory;
import com.elsadex.shoppingguide.net.ApiSubscriber;
import com.elsadex.shoppingguide.net.RequestUtil;
import com.elsadex.shoppingguide.presenter.fpresenter.contract.DdqPresenter;
import com.elsadex.shoppingguide.ui.fragment.index.IndexDdqFragment;
import com.elsadex.shoppingguide.ui.fragment.view.DdqView;
import com.elsadex.shoppingguide.ui.widget.tablayout.TabEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 咚咚抢：场次标签和每场一页
 */
public class DdqPresenterImpl implements DdqPresenter {
    private final DdqView view;
    private String selectedRound;

    public DdqPresenterImpl(DdqView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        view.getLoadingView().setVisibility(View.VISIBLE);
        // Hides any earlier error, so a reload starts from the loading view alone.
        view.getErrorLayout().setVisibility(View.GONE);
        ApiSubscriber.request(ApiServiceFactory.create(ApiServiceFactory.BASE_URL)
                .getRushRounds(RequestUtil.buildRequest(view.getHostActivity(), "ddq/rounds")),
                new ApiSubscriber<List<RushBuyRoundBean>>() {
                    @Override
                    protected void onSuccess(List<RushBuyRoundBean> data) {
                        // A null loading view means the page's views are gone, so the answer is
                        // dropped.
                        if (view.getLoadingView() == null) {
                            return;
                        }
                        view.getLoadingView().setVisibility(View.GONE);
                        view.getTabBackground().setVisibility(View.VISIBLE);
                        view.getTabContainer().setVisibility(View.VISIBLE);
                        List<TabEntity> tabs = new ArrayList<>();
                        // Tabs keep the order of the rounds, so tab index i matches round i.
                        for (RushBuyRoundBean round : data) {
                            TabEntity tab = new TabEntity();
                            tab.setTabTitle(round.getRound_show());
                            tab.setTabId(round.getRound());
                            tabs.add(tab);
                        }
                        IndexDdqFragment.updateRushRounds(data, tabs);
                        // With no rounds no tab is selected and selectedRound stays as it was.
                        if (!tabs.isEmpty()) {
                            onTabSelected(0, tabs.get(0).getTabId());
                        }
                    }

                    @Override
                    protected void onFailure() {
                        if (view.getLoadingView() == null) {
                            return;
                        }
                        view.getLoadingView().setVisibility(View.GONE);
                        view.getErrorLayout().setVisibility(View.VISIBLE);
                        // Reloading goes through loadData, which shows the loading view and hides
                        // this error layout again.
                        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadData();
                            }
                        });
                    }
                });
    }

    /**
     * Remembers the chosen round; its page reports itself.
     */
    @Override
    public void onTabSelected(int position, String tabId) {
        // Overwritten on each selection; the first successful load sets it to the first round's
        // id.
        selectedRound = tabId;
    }
}
