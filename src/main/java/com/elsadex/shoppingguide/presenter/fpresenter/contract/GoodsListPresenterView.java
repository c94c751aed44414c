/*
 * Declares list setup, data requests keyed by an int code, and position updates.
 */
package com.elsadex.shoppingguide.presenter.fpresenter.contract;

/**
 * 咚咚抢场次商品列表
 */
public interface GoodsListPresenterView {
    void initList();

    void requestData(int requestCode);

    void updatePosition(int position);
}
