/*
 * Adds daily rush fields to GoodsBean. The round tag, start time and server time are read-only,
 * while countTime and countTag also have setters, so callers can update the countdown state on the
 * same object.
 */
package com.elsadex.shoppingguide.model;

/**
 * 每日抢商品：开抢时间、服务器时间（秒）和倒计时（秒）
 */
public class EveryRushGoodsBean extends GoodsBean {
    private String rushRoundTag;
    private String start_time;
    private long server_time;
    private long countTime;
    private int countTag;

    public String getRushRoundTag() {
        return rushRoundTag;
    }

    public String getStart_time() {
        return start_time;
    }

    public long getServer_time() {
        return server_time;
    }

    public long getCountTime() {
        return countTime;
    }

    public void setCountTime(long countTime) {
        this.countTime = countTime;
    }

    public int getCountTag() {
        return countTag;
    }

    public void setCountTag(int countTag) {
        this.countTag = countTag;
    }
}
