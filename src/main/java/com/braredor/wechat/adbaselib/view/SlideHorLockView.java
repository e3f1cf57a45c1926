/*
 * RelativeLayout that inflates a layout containing a draggable lock handle (ll_lock) inside a root
 * container (rl_root), and attaches an OnTouchView to the handle. Its public drag fields are
 * written by that listener. The view itself positions the root container through its left margin
 * in setChange and runs the bounce animations the listener asks for. isshow, set through setTop,
 * switches both the margin mode and the release threshold the listener uses.
 */
package com.braredor.wechat.adbaselib.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.RelativeLayout;

import com.braredor.wechat.adbaselib.R;
import com.braredor.wechat.adbaselib.listener.TouchInterface;
import com.braredor.wechat.adbaselib.utils.DensityUtil;
import com.braredor.wechat.adbaselib.utils.DimenUtils;

public class SlideHorLockView extends RelativeLayout {
    public ViewGroup lockLayout;
    public ViewGroup rootLayout;
    /**
     * When true, OnTouchView refuses to start a new drag.
     */
    public boolean isLock = false;
    /**
     * lastRawX, lastMoveX and lastRawY are written by OnTouchView as the drag proceeds.
     */
    public int lastRawX;
    public int lastMoveX;
    public int lastRawY;
    /**
     * Starts as 50 dp and is converted to pixels in the constructor.
     */
    public int height = 50;
    public boolean isshow;
    public TouchInterface touchInterface;

    public SlideHorLockView(Context context) {
        this(context, null);
    }

    public SlideHorLockView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The margin depends on the handle's measured width, so it is recomputed on each size
        // change.
        setChange();
    }


    public void setOnLockListener(TouchInterface touchInterface) {
        this.touchInterface = touchInterface;
    }

    public void setTop(boolean show) {
        this.isshow = show;
        // The cast relies on lockLayout's parent being a RelativeLayout.
        LayoutParams layoutParams = (LayoutParams) lockLayout.getLayoutParams();
        if (isshow) {
            // The rule is only ever added, so calling setTop(false) after setTop(true) leaves the
            // left alignment in place.
            layoutParams.addRule(ALIGN_PARENT_LEFT);
        }
        setChange();
        lockLayout.setLayoutParams(layoutParams);
    }

    public SlideHorLockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as the root is what allows the findViewById calls below to find the
        // children.
        inflate(context, R.layout.view_lock_hor_slide, this);
        lockLayout = findViewById(R.id.ll_lock);
        rootLayout = findViewById(R.id.rl_root);
        height = dipPx(context, height);
        // Must run after lockLayout has been looked up.
        setTouch();
    }


    private void setTouch() {
        lockLayout.setOnTouchListener(new OnTouchView(this));
    }

    public void setChange() {
        int WindowWidth = DimenUtils.getScreenWidth(getContext());
        if (!isshow) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) rootLayout.getLayoutParams();
            // Centres the handle on the screen. For example, a screen width of 1080 and a handle
            // width of 200 give 540 - 100 = 440.
            params.setMargins((WindowWidth) / 2 - lockLayout.getMeasuredWidth() / 2, 0, 0, 0);
            rootLayout.setLayoutParams(params);
        } else {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) rootLayout.getLayoutParams();
            // In isshow mode a fixed 10 dp left margin is used instead.
            params.setMargins(DensityUtil.dip2px(getContext(), 10), 0, 0, 0);
            rootLayout.setLayoutParams(params);
        }
    }

    public void setAnimator(View v, int start, int end, int times) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(start, end);
        valueAnimator.removeAllListeners();
        valueAnimator.setInterpolator(new BounceInterpolator());//设置回弹效果
        valueAnimator.addUpdateListener(new Anima(this));
        // Negative durations, which arise when the handle already lies past the target, are
        // clamped to 0.
        valueAnimator.setDuration(Math.max(times, 0));
        valueAnimator.start();
    }

    public int dipPx(Context context, float dip) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel. For example, 50 dp at density 2.75 gives 137.5 +
        // 0.5, which is 138.
        return (int) (dip * scale + 0.5f);
    }
}
