/*
 * Holds the search page's hot words and category words; either list is null when the answer leaves
 * it out.
 */
package com.elsadex.shoppingguide.model;

import java.util.List;

/**
 * 搜索页的热门词和分类词
 */
public class SearchTagsBean {
    private List<String> hot;
    private List<String> category;

    public List<String> getHot() {
        return hot;
    }

    public List<String> getCategory() {
        return category;
    }
}
