package com.braredor.wechat.adbaselib.countdowntimer;

/**
 * @描述 计时器状态
 */
public enum TimerState {

    /**
     * The only states a timer can be in. Cancel and reset have no state of their own.
     */
    START,  //开始

    PAUSE,  //暂停

    FINISH; //完成
}
