/*
 * Touch listener for the lock handle of a SlideHorLockView, keeping all drag state in fields of
 * that view rather than in itself. On down it records the raw pointer position unless the view is
 * locked. On each move it measures the step since the previous event and reports it to the view's
 * TouchInterface, flagged true when the motion is more vertical than horizontal. On up it has the
 * view animate the handle either to the far end or back to zero, depending on where the pointer
 * was released.
 */
package com.braredor.wechat.adbaselib.view;

import android.view.MotionEvent;
import android.view.View;

public class OnTouchView implements View.OnTouchListener {

    public SlideHorLockView lockView;

    public OnTouchView(SlideHorLockView lockView) {
        this.lockView = lockView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Stops parent containers from intercepting the rest of the gesture, so a scrolling
        // ancestor cannot take over the drag partway through.
        v.getParent().requestDisallowInterceptTouchEvent(true);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (lockView.isLock) {
                    // Returning false while locked leaves the down event unconsumed by this
                    // listener, so no drag starts.
                    return false;
                }
                lockView.lastRawX = (int) event.getRawX();
                lockView.lastRawY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int lefts = v.getLeft();
                int rights = v.getRight();
                int count = 0;
                if (lefts < 0) {
                    count = v.getWidth();
                } else {
                    count = rights;
                }
                if (count > lockView.getWidth()) {
                    int width = lockView.getWidth() - (count - lockView.getWidth());
                    count = count - lockView.getWidth();
                    width = width;
                }
                // lastRawX and lastRawY are reset after each MOVE, so these are deltas since the
                // previous event. For example, raw X going from 300 to 312 gives 12.
                int deltaX = (int) event.getRawX() - lockView.lastRawX;
                int deltaY = (int) event.getRawY() - lockView.lastRawY;
                // Stored on the view so that the up branch can report the last horizontal step.
                lockView.lastMoveX = (int) (event.getRawX() - lockView.lastRawX);
                //上下滑动事件
                if (Math.abs(deltaY) > Math.abs(deltaX)) {
                    // When the motion is mostly vertical, the step is reported with true whatever
                    // its direction.
                    if (lockView.touchInterface != null) {
                        lockView.touchInterface.onTouch(lockView.lastMoveX, true);
                    }
                } else {
                    // When the motion is mostly horizontal, only rightward or zero steps are
                    // reported, with false; leftward steps are dropped.
                    if (lockView.touchInterface != null && lockView.lastMoveX >= 0) {
                        lockView.touchInterface.onTouch(lockView.lastMoveX, false);
                    }
                }
                lockView.lastRawX = (int) event.getRawX();
                lockView.lastRawY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                int width = lockView.getWidth() - v.getWidth();
                // Raw screen X is compared with the lock view's width: a quarter when isshow is
                // set, half otherwise. For example, with a width of 800 and isshow false, a
                // release past x = 400 slides the handle to the end.
                if (event.getRawX() > (lockView.isshow ? lockView.getWidth() / 4 : (lockView.getWidth() / 2))) {
                    // The end position is the lock width minus the handle width, and the duration
                    // scales with the distance left. For example, lock 800 and handle 200 give
                    // width 600; with the handle's right edge at 500, (800 - 500) * 500 / 600 =
                    // 250 ms.
                    lockView.setAnimator(v, (int) event.getRawX(), lockView.getWidth() - v.getWidth(), (lockView.getWidth() - v.getRight()) * 500 / width);
                } else {
                    // The handle returns to 0 in time proportional to its current left edge. For
                    // example, a left of 300 over a width of 600 takes 250 ms.
                    lockView.setAnimator(v, (int) event.getRawX(), 0, v.getLeft() * 500 / width);
                    if (lockView.touchInterface!=null){
                        lockView.touchInterface.onTouch(lockView.lastMoveX,true);
                    }
                }
                break;
        }
        // Every event other than a locked down is consumed.
        return true;
    }
}
