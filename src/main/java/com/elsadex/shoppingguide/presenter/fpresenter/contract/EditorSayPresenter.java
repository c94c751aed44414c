/*
 * Declares web view setup, a load, a refresh and back-key handling that returns a boolean.
 */
package com.elsadex.shoppingguide.presenter.fpresenter.contract;

import android.view.KeyEvent;

/**
 * 小编说
 */
public interface EditorSayPresenter {
    void initWebView();

    void loadData();

    void refreshData();

    boolean handleBackKey(int keyCode, KeyEvent event);
}
