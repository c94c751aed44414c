/*
 * Declares a search-data load and two searches, one plain and one for the clipboard, each taking a
 * Goods_Search_Hot_New item.
 */
package com.elsadex.shoppingguide.presenter.fpresenter.contract;

import com.elsadex.shoppingguide.model.db.Goods_Search_Hot_New;

/**
 * 搜索结果页
 */
public interface SearchAllPresenter {
    void loadSearchData();

    void search(Goods_Search_Hot_New item);

    void searchFromClipboard(Goods_Search_Hot_New item);
}
