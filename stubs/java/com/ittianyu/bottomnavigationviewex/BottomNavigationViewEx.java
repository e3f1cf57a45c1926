// Stand-in for the BottomNavigationViewEx library's com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx (library not served here).
package com.ittianyu.bottomnavigationviewex;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/** Material's BottomNavigationView with switches for its shifting behaviour. */
public class BottomNavigationViewEx extends BottomNavigationView {

    public BottomNavigationViewEx(Context context) {
        super(context);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The stand-in has no extra animation to turn off. */
    public BottomNavigationViewEx enableAnimation(boolean enable) {
        // The argument is ignored, whereas the library's enableAnimation(false) turns off the item
        // animation.
        return this;
    }

    /** Off: every item always shows its label. On: only the selected item does. */
    public BottomNavigationViewEx enableShiftingMode(boolean enable) {
        setLabelVisibilityMode(enable ? LABEL_VISIBILITY_SELECTED : LABEL_VISIBILITY_LABELED);
        return this;
    }

    /** Off: items keep their place when selected. On: the selected item shifts sideways. */
    public BottomNavigationViewEx enableItemShiftingMode(boolean enable) {
        setItemHorizontalTranslationEnabled(enable);
        return this;
    }
}
