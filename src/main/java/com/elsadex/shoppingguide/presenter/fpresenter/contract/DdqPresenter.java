/*
 * Declares a data load and a tab selection given by its position and id.
 */
package com.elsadex.shoppingguide.presenter.fpresenter.contract;

/**
 * 咚咚抢
 */
public interface DdqPresenter {
    void loadData();

    void onTabSelected(int position, String tabId);
}
