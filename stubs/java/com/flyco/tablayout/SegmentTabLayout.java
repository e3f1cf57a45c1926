// Stand-in for the FlycoTabLayout library's com.flyco.tablayout.SegmentTabLayout (library not served here).
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * A segmented control: a row of equal tabs in a rounded outline, the current one filled. Given
 * fragments, it adds them all to a container and shows only the current tab's one.
 */
public class SegmentTabLayout extends LinearLayout {

    private static final int COLOR_INDICATOR = Color.parseColor("#222831");
    private static final int COLOR_SELECTED_TEXT = Color.WHITE;

    private final ArrayList<TextView> mTabs = new ArrayList<>();
    private OnTabSelectListener mListener;
    private int mCurrentTab;

    private FragmentManager mFragmentManager;
    private ArrayList<Fragment> mFragments;

    public SegmentTabLayout(Context context) {
        this(context, null);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        // Colours, corner radius, padding and text size are fixed in this stub and attrs is never
        // read, whereas the library's SegmentTabLayout takes these from its own XML attributes.
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        int pad = dp(1);
        setPadding(pad, pad, pad, pad);
        GradientDrawable outline = new GradientDrawable();
        outline.setCornerRadius(dp(4));
        outline.setStroke(dp(1), COLOR_INDICATOR);
        outline.setColor(Color.TRANSPARENT);
        setBackground(outline);
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    /**
     * Sets the tab titles and the fragment of each tab: all fragments are added to
     * {@code containerViewId} of the activity and only the first tab's one is shown.
     */
    public void setTabData(String[] titles, FragmentActivity fa, int containerViewId, ArrayList<Fragment> fragments) {
        mFragmentManager = fa.getSupportFragmentManager();
        mFragments = fragments;
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        for (Fragment fragment : fragments) {
            if (!fragment.isAdded()) {
                transaction.add(containerViewId, fragment);
            }
            transaction.hide(fragment);
        }
        transaction.commitAllowingStateLoss();
        setTabData(titles);
    }

    private void setTabData(String[] titles) {
        removeAllViews();
        mTabs.clear();
        // An empty titles array simply leaves no tabs in this stub; the library's SegmentTabLayout
        // throws IllegalStateException for null or empty titles.
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tab.setPadding(dp(12), dp(4), dp(12), dp(4));
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClick(position);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            mTabs.add(tab);
        }
        mCurrentTab = Math.min(mCurrentTab, Math.max(0, titles.length - 1));
        updateTabs();
    }

    private void onTabClick(int position) {
        if (position == mCurrentTab) {
            if (mListener != null) {
                mListener.onTabReselect(position);
            }
            return;
        }
        setCurrentTab(position);
        if (mListener != null) {
            mListener.onTabSelect(position);
        }
    }

    public void setCurrentTab(int position) {
        if (position < 0 || position >= mTabs.size()) {
            return;
        }
        mCurrentTab = position;
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < mTabs.size(); i++) {
            TextView tab = mTabs.get(i);
            boolean selected = i == mCurrentTab;
            tab.setSelected(selected);
            tab.setTextColor(selected ? COLOR_SELECTED_TEXT : COLOR_INDICATOR);
            if (selected) {
                GradientDrawable fill = new GradientDrawable();
                fill.setCornerRadius(dp(3));
                fill.setColor(COLOR_INDICATOR);
                tab.setBackground(fill);
            } else {
                tab.setBackground(null);
            }
        }
        if (mFragmentManager != null && mFragments != null && !mFragments.isEmpty()) {
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            for (int i = 0; i < mFragments.size(); i++) {
                if (i == mCurrentTab) {
                    transaction.show(mFragments.get(i));
                } else {
                    transaction.hide(mFragments.get(i));
                }
            }
            transaction.commitAllowingStateLoss();
        }
    }
}
