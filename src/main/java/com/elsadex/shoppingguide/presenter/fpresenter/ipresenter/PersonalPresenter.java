/*
 * Declares data loading, opening pages and order pages by code, cache clearing, sharing, and an
 * update check.
 */
package com.elsadex.shoppingguide.presenter.fpresenter.ipresenter;

/**
 * 个人中心
 */
public interface PersonalPresenter {
    void loadData();

    void openPage(int pageCode);

    void openOrderPage(int pageCode);

    void clearCache();

    void share();

    void checkUpdate();
}
