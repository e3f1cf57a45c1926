// Stand-in for the XTabLayout library's com.androidkun.xtablayout.XTabLayout (library not served here).
package com.androidkun.xtablayout;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of text tabs with an indicator line under the selected one. Tabs are added by hand or
 * taken from a ViewPager's page titles ({@link #setupWithViewPager}), in which case the tab and
 * the page follow each other.
 */
public class XTabLayout extends HorizontalScrollView {

    /** Tabs keep their own width and the row scrolls. */
    public static final int MODE_SCROLLABLE = 0;
    /** Tabs share the width equally. */
    public static final int MODE_FIXED = 1;

    /**
     * This stub fixes the text and indicator colors, unlike the XTabLayout library, which lets
     * layouts set them through its styled attributes.
     */
    private static final int COLOR_NORMAL = Color.parseColor("#666666");
    private static final int COLOR_SELECTED = Color.parseColor("#222222");

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    /** One tab of the layout. */
    public static final class Tab {
        private final XTabLayout mParent;
        private final TextView mView;
        private CharSequence mText;
        private int mPosition = -1;

        Tab(XTabLayout parent) {
            mParent = parent;
            mView = new TextView(parent.getContext());
            mView.setGravity(Gravity.CENTER);
            mView.setSingleLine(true);
            mView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mView.setTextColor(COLOR_NORMAL);
            int pad = parent.dp(12);
            mView.setPadding(pad, 0, pad, 0);
            mView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select();
                }
            });
        }

        public Tab setText(CharSequence text) {
            mText = text;
            mView.setText(text);
            return this;
        }

        public CharSequence getText() {
            return mText;
        }

        /** Index in the layout, or -1 when not added. */
        public int getPosition() {
            return mPosition;
        }

        public void select() {
            mParent.selectTab(this);
        }

        public boolean isSelected() {
            return mParent.mSelectedTab == this;
        }
    }

    private final LinearLayout mStrip;
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mIndicatorHeight;
    private final ArrayList<Tab> mTabs = new ArrayList<>();
    private final List<OnTabSelectedListener> mListeners = new ArrayList<>();
    private Tab mSelectedTab;
    private int mMode = MODE_FIXED;

    private ViewPager mViewPager;
    private PagerAdapter mPagerAdapter;
    private ViewPager.OnPageChangeListener mPageListener;
    private OnTabSelectedListener mPagerTabListener;
    private final DataSetObserver mAdapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            populateFromPagerAdapter();
        }

        @Override
        public void onInvalidated() {
            populateFromPagerAdapter();
        }
    };

    public XTabLayout(Context context) {
        this(context, null);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attrs and defStyleAttr values are passed only to HorizontalScrollView. Tab mode, colors
     * and indicator are not read from them, as the library would, so every layout starts in
     * MODE_FIXED with the colors above.
     */
    public XTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        mStrip = new LinearLayout(context);
        mStrip.setOrientation(LinearLayout.HORIZONTAL);
        addView(mStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicatorHeight = dp(2);
        mIndicatorPaint.setColor(COLOR_SELECTED);
        setWillNotDraw(false);
    }

    int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setTabMode(int mode) {
        mMode = mode;
        for (Tab tab : mTabs) {
            tab.mView.setLayoutParams(tabParams());
        }
    }

    private LinearLayout.LayoutParams tabParams() {
        return mMode == MODE_FIXED
                ? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f)
                : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
    }

    public Tab newTab() {
        return new Tab(this);
    }

    /** Adds the tab at the end; the first tab added to an empty layout is selected. */
    public void addTab(Tab tab) {
        addTab(tab, mTabs.isEmpty());
    }

    public void addTab(Tab tab, boolean setSelected) {
        if (tab.mParent != this) {
            throw new IllegalArgumentException("Tab belongs to a different XTabLayout.");
        }
        tab.mPosition = mTabs.size();
        mTabs.add(tab);
        mStrip.addView(tab.mView, tabParams());
        if (setSelected) {
            selectTab(tab);
        }
    }

    public Tab getTabAt(int index) {
        return index >= 0 && index < mTabs.size() ? mTabs.get(index) : null;
    }

    public int getTabCount() {
        return mTabs.size();
    }

    public void removeAllTabs() {
        for (Tab tab : mTabs) {
            tab.mPosition = -1;
        }
        mTabs.clear();
        mStrip.removeAllViews();
        mSelectedTab = null;
        invalidate();
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    void selectTab(Tab tab) {
        if (tab == null || tab.mPosition < 0) {
            return;
        }
        List<OnTabSelectedListener> listeners = new ArrayList<>(mListeners);
        if (tab == mSelectedTab) {
            for (OnTabSelectedListener listener : listeners) {
                listener.onTabReselected(tab);
            }
            return;
        }
        Tab previous = mSelectedTab;
        mSelectedTab = tab;
        updateTabViews();
        if (previous != null) {
            for (OnTabSelectedListener listener : listeners) {
                listener.onTabUnselected(previous);
            }
        }
        for (OnTabSelectedListener listener : listeners) {
            listener.onTabSelected(tab);
        }
    }

    private void updateTabViews() {
        for (Tab tab : mTabs) {
            boolean selected = tab == mSelectedTab;
            tab.mView.setSelected(selected);
            tab.mView.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
        }
        if (mSelectedTab != null) {
            final View view = mSelectedTab.mView;
            post(new Runnable() {
                @Override
                public void run() {
                    int target = view.getLeft() - (getWidth() - view.getWidth()) / 2;
                    smoothScrollTo(Math.max(0, target), 0);
                }
            });
        }
        invalidate();
    }

    /**
     * Takes the tabs from the pager's adapter titles and links both ways: choosing a tab shows its
     * page, and turning a page selects its tab. Null unlinks.
     */
    public void setupWithViewPager(ViewPager viewPager) {
        if (mViewPager != null) {
            if (mPageListener != null) {
                mViewPager.removeOnPageChangeListener(mPageListener);
            }
            if (mPagerAdapter != null) {
                mPagerAdapter.unregisterDataSetObserver(mAdapterObserver);
            }
        }
        if (mPagerTabListener != null) {
            mListeners.remove(mPagerTabListener);
            mPagerTabListener = null;
        }
        mViewPager = viewPager;
        mPagerAdapter = null;
        if (viewPager == null) {
            return;
        }
        final ViewPager pager = viewPager;
        mPageListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                Tab tab = getTabAt(position);
                if (tab != null && tab != mSelectedTab) {
                    selectTab(tab);
                }
            }
        };
        pager.addOnPageChangeListener(mPageListener);
        mPagerTabListener = new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                if (pager.getCurrentItem() != tab.getPosition()) {
                    pager.setCurrentItem(tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(Tab tab) {
            }

            @Override
            public void onTabReselected(Tab tab) {
            }
        };
        mListeners.add(mPagerTabListener);
        mPagerAdapter = pager.getAdapter();
        if (mPagerAdapter != null) {
            mPagerAdapter.registerDataSetObserver(mAdapterObserver);
        }
        populateFromPagerAdapter();
    }

    private void populateFromPagerAdapter() {
        removeAllTabs();
        if (mPagerAdapter == null || mViewPager == null) {
            return;
        }
        int count = mPagerAdapter.getCount();
        for (int i = 0; i < count; i++) {
            addTab(newTab().setText(mPagerAdapter.getPageTitle(i)), false);
        }
        if (count > 0) {
            int current = mViewPager.getCurrentItem();
            selectTab(getTabAt(Math.max(0, Math.min(current, count - 1))));
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mSelectedTab != null && mSelectedTab.mView.getParent() == mStrip) {
            View view = mSelectedTab.mView;
            float left = mStrip.getLeft() + view.getLeft() + view.getWidth() / 4f;
            float right = mStrip.getLeft() + view.getRight() - view.getWidth() / 4f;
            float bottom = getHeight() - getPaddingBottom();
            canvas.drawRect(left, bottom - mIndicatorHeight, right, bottom, mIndicatorPaint);
        }
    }
}
