/*
 * Holds the image and link of a home page floating ad, with getters only; the fields are filled
 * when answers are parsed.
 */
package com.elsadex.shoppingguide.model;

/**
 * 首页浮动广告
 */
public class BannerBean {
    private String image;
    private String link;

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }
}
