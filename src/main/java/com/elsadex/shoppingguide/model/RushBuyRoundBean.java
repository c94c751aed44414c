/*
 * One rush round: DdqPresenterImpl uses round as the tab id and round_show as the tab title; it is
 * Serializable for Java serialization.
 */
package com.elsadex.shoppingguide.model;

import java.io.Serializable;

/**
 * 咚咚抢场次
 */
public class RushBuyRoundBean implements Serializable {
    private String round;
    private String round_show;

    public String getRound() {
        return round;
    }

    public String getRound_show() {
        return round_show;
    }
}
