/*
 * Declares list and order-view setup, data requests keyed by an int code, and position updates.
 */
package com.elsadex.shoppingguide.presenter.fpresenter.contract;

/**
 * 今日分类商品列表
 */
public interface GoodsListPresenterCategory {
    void initList();

    void initOrderView();

    void requestData(int requestCode);

    void updatePosition(int position);
}
