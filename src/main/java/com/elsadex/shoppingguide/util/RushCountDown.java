/*
 * An abstract CountDownTimer that leaves onTick and onFinish to subclasses; its constructor only
 * forwards the duration and interval.
 */
package com.elsadex.shoppingguide.util;

import android.os.CountDownTimer;

/**
 * 抢购倒计时
 */
public abstract class RushCountDown extends CountDownTimer {

    public RushCountDown(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
