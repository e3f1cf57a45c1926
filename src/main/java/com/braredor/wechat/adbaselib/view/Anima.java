package com.braredor.wechat.adbaselib.view;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

/**
 * Moves the slider (ll_lock) of a SlideHorLockView to the animated x. When the animation ends at
 * the far end of the track, the slide counts as done and onSkip(true) is reported.
 */
public class Anima implements ValueAnimator.AnimatorUpdateListener {

    public SlideHorLockView lockView;

    public Anima(SlideHorLockView lockView) {
        this.lockView = lockView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ViewGroup slider = lockView.lockLayout;
        if (slider == null) {
            return;
        }
        // The animated value must be an Integer, so the animator has to be built with ofInt.
        int x = (Integer) animation.getAnimatedValue();
        int max = Math.max(0, lockView.getWidth() - slider.getWidth());
        // Clamped to the track, from 0 to the lockView width minus the slider width: 600 - 120
        // gives 480.
        x = Math.max(0, Math.min(x, max));
        // x is a position inside lockView, while translation is relative to the laid-out left,
        // hence the subtraction.
        slider.setTranslationX(x - slider.getLeft());
        // The lock state is decided only on the last frame.
        if (animation.getAnimatedFraction() >= 1f) {
            // A zero-length track never counts as done.
            boolean done = max > 0 && x >= max;
            lockView.isLock = done;
            if (done && lockView.touchInterface != null) {
                lockView.touchInterface.onSkip(true);
            }
        }
    }
}
