/*
 * Declares list setup, a data load, and updates of the visible position.
 */
package com.elsadex.shoppingguide.presenter.fpresenter.contract;

/**
 * 今日上新列表
 */
public interface IndexTodayNewsArrivalPresenter {
    void initList();

    void loadData();

    void updateVisiblePosition(int position);
}
