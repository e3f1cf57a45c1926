/*
 * TouchInterface implementation holding a LockerActivity whose callbacks both do nothing, so it
 * accepts drag reports without reacting to them.
 */
package com.braredor.wechat.adbaselib.view;

import com.braredor.wechat.adbaselib.LockerActivity;
import com.braredor.wechat.adbaselib.listener.TouchInterface;

public class TouchView implements TouchInterface {
    public LockerActivity lockerActivity;

    public TouchView(LockerActivity lockerActivity) {
        this.lockerActivity = lockerActivity;

    }

    @Override
    public void onTouch(int position,boolean isChange) {
    }

    @Override
    public void onSkip(boolean isSkip) {

    }

}
