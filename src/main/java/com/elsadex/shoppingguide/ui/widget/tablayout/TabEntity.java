/*
 * A plain mutable holder for a tab's title and id; CustomTabLayout reads only the title, to label
 * each tab.
 */
package com.elsadex.shoppingguide.ui.widget.tablayout;

/**
 * 标签：标题和 id
 */
public class TabEntity {
    private String tabTitle;
    private String tabId;

    public String getTabTitle() {
        return tabTitle;
    }

    public void setTabTitle(String tabTitle) {
        this.tabTitle = tabTitle;
    }

    public String getTabId() {
        return tabId;
    }

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }
}
