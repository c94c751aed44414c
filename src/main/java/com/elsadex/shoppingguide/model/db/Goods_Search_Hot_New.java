/*
 * Records one search: act, name and describe have setters, but only name can be read back.
 */
package com.elsadex.shoppingguide.model.db;

/**
 * 一次搜索：关键词及其来源
 */
public class Goods_Search_Hot_New {
    private int act;
    private String name;
    private String describe;

    public void setAct(int act) {
        this.act = act;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }
}
