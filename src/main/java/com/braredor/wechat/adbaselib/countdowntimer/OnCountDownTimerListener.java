package com.braredor.wechat.adbaselib.countdowntimer;

/**
 * 倒计时监听
 */
public interface OnCountDownTimerListener {

    /**
     * 计时中
     *
     * @param millisUntilFinished 提供离完成任务剩余的毫秒数的毫秒
     */
    void onTick(long millisUntilFinished);

    /**
     * 取消
     */
    void onCancel();

    /**
     * 完成
     */
    void onFinish();
}
