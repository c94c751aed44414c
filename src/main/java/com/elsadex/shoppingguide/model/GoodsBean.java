/*
 * Holds the goods fields shared by lists, search and the daily rush, all read-only through
 * getters. RecGoodsListAdapter shows name, pic_url, sale_price and item_sold_num, and opens link
 * on a click.
 */
package com.elsadex.shoppingguide.model;

/**
 * 商品：列表、搜索和每日抢共用的字段
 */
public class GoodsBean {
    private String name;
    private String pic_url;
    /**
     * Kept as a double and turned into display text by PriceFormatter.
     */
    private double sale_price;
    private int item_sold_num;
    private String link;
    private String activity_type;
    private String yijuhua;
    private String hd_leixing;
    private String substract;

    public String getName() {
        return name;
    }

    public String getPic_url() {
        return pic_url;
    }

    public double getSale_price() {
        return sale_price;
    }

    public int getItem_sold_num() {
        return item_sold_num;
    }

    public String getLink() {
        return link;
    }

    public String getActivity_type() {
        return activity_type;
    }

    public String getYijuhua() {
        return yijuhua;
    }

    public String getHd_leixing() {
        return hd_leixing;
    }

    public String getSubstract() {
        return substract;
    }
}
