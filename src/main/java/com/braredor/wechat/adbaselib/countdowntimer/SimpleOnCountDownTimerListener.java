/*
 * All three callbacks do nothing, and the class is abstract, so it is used through a subclass that
 * overrides only the callbacks it needs.
 */
package com.braredor.wechat.adbaselib.countdowntimer;

/**
 * 简单计时器监听，此类为适配器，通过它你可选择做重写监听的方法
 */
public abstract class SimpleOnCountDownTimerListener implements OnCountDownTimerListener {

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onFinish() {

    }
}
