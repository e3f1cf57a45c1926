package com.jk.map.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * TextView that lets touches through to the views below it until someone gives it a click
 * listener. The splash screen's skip view: the ad code sets the listener when it takes the view.
 */
public class ClickThroughTextView extends TextView {

    public ClickThroughTextView(Context context) {
        super(context);
    }

    public ClickThroughTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickThroughTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the touch unconsumed, so it reaches the views underneath. Once a
        // listener is set, the normal TextView handling applies, clicks included.
        if (!hasOnClickListeners()) {
            return false;
        }
        return super.onTouchEvent(event);
    }
}
