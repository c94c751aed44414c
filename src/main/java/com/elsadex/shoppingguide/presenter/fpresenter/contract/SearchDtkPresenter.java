/*
 * Declares search setup, a tag load, a history refresh, and a search taking a Goods_Search_Hot_New
 * item.
 */
package com.elsadex.shoppingguide.presenter.fpresenter.contract;

import com.elsadex.shoppingguide.model.db.Goods_Search_Hot_New;

/**
 * 搜索首页
 */
public interface SearchDtkPresenter {
    void initSearch();

    void loadSearchTags();

    void refreshSearchHistory();

    void search(Goods_Search_Hot_New item);
}
