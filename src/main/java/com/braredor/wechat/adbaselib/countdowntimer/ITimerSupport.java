package com.braredor.wechat.adbaselib.countdowntimer;

/**
 * 计时器支持方法
 */
public interface ITimerSupport {

    /**
     * 开始
     */
    void start();

    /**
     * 暂停
     */
    void pause();

    /**
     * 恢复
     */
    void resume();

    /**
     * 重置
     */
    void reset();

    /**
     * 停止
     */
    void stop();

}
