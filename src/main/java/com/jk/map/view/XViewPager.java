/*
 * Plain ViewPager subclass: both constructors pass straight to ViewPager and nothing is
 * overridden.
 */
package com.jk.map.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager used by ScenicFragment's tabs.
 */
public class XViewPager extends ViewPager {

    public XViewPager(Context context) {
        super(context);
    }

    public XViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
