/*
 * Declares list setup, data loads keyed by an int code, and visible-position updates.
 */
package com.elsadex.shoppingguide.presenter.fpresenter.contract;

/**
 * 九块九商品列表
 */
public interface NineNineListPresenter {
    void initList();

    void loadData(int requestCode);

    void updateVisiblePosition(int position);
}
