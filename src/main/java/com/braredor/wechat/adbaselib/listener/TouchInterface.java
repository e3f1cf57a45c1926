package com.braredor.wechat.adbaselib.listener;

/**
 * Slide events of SlideHorLockView: position is the horizontal move, isChange a vertical or
 * returning move.
 */
public interface TouchInterface {
    void onTouch(int position, boolean isChange);

    /**
     * isSkip true means the slider reached the end of its track (see Anima).
     */
    void onSkip(boolean isSkip);
}
