// Stand-in for the XBanner library's com.stx.xhb.xbanner.XBanner (library not served here).
package com.stx.xhb.xbanner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * An image carousel: one ImageView page per model, filled by the {@link XBannerAdapter} given to
 * {@link #loadImage}, with point indicators along the bottom. With auto play on, the pages turn
 * every few seconds and wrap around.
 */
public class XBanner extends FrameLayout {

    /** Fills a page's view (an ImageView) from its model. */
    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    private static final long AUTO_PLAY_INTERVAL = 5000;

    private final ViewPager mViewPager;
    private final LinearLayout mPointContainer;
    private final List<SimpleBannerInfo> mModels = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private XBannerAdapter mAdapter;
    private boolean mAutoPlayAble;
    private boolean mAutoPlaying;

    private final Runnable mAutoPlayTask = new Runnable() {
        @Override
        public void run() {
            mAutoPlaying = false;
            int count = mModels.size();
            if (count > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % count, true);
            }
            startAutoPlay();
        }
    };

    public XBanner(Context context) {
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only FrameLayout receives attrs; the library reads XBanner's own XML attributes from them
     * (auto play, interval, point settings), but this stub ignores them, so auto play stays off
     * until setAutoPlayAble(true), the interval is fixed at AUTO_PLAY_INTERVAL, and the points
     * have a fixed size, colour and bottom placement.
     */
    public XBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        mViewPager.setAdapter(new BannerPagerAdapter());
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updatePoints();
            }
        });
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mPointContainer = new LinearLayout(context);
        mPointContainer.setOrientation(LinearLayout.HORIZONTAL);
        mPointContainer.setGravity(Gravity.CENTER);
        int margin = dp(8);
        LayoutParams pointParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM);
        pointParams.bottomMargin = margin;
        addView(mPointContainer, pointParams);
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Sets how each page's view is filled; pages already made are filled again. */
    public void loadImage(XBannerAdapter adapter) {
        mAdapter = adapter;
        refreshPages();
    }

    public void setBannerData(List<? extends SimpleBannerInfo> models) {
        mModels.clear();
        if (models != null) {
            mModels.addAll(models);
        }
        refreshPages();
        buildPoints();
        stopAutoPlay();
        startAutoPlay();
    }

    public void setAutoPlayAble(boolean autoPlayAble) {
        mAutoPlayAble = autoPlayAble;
        stopAutoPlay();
        startAutoPlay();
    }

    public void setPointsIsVisible(boolean visible) {
        mPointContainer.setVisibility(visible ? VISIBLE : GONE);
    }

    private void refreshPages() {
        PagerAdapter adapter = mViewPager.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void buildPoints() {
        mPointContainer.removeAllViews();
        int size = dp(6);
        for (int i = 0; i < mModels.size(); i++) {
            View point = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = size / 2;
            params.rightMargin = size / 2;
            mPointContainer.addView(point, params);
        }
        updatePoints();
    }

    private void updatePoints() {
        int current = mViewPager.getCurrentItem();
        for (int i = 0; i < mPointContainer.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == current ? Color.WHITE : Color.parseColor("#80FFFFFF"));
            mPointContainer.getChildAt(i).setBackground(dot);
        }
    }

    private void startAutoPlay() {
        if (mAutoPlayAble && !mAutoPlaying && mModels.size() > 1 && isAttachedToWindow()) {
            mAutoPlaying = true;
            mHandler.postDelayed(mAutoPlayTask, AUTO_PLAY_INTERVAL);
        }
    }

    private void stopAutoPlay() {
        mAutoPlaying = false;
        mHandler.removeCallbacks(mAutoPlayTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE) {
            startAutoPlay();
        } else {
            stopAutoPlay();
        }
    }

    private final class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mModels.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setTag(position);
            if (mAdapter != null) {
                mAdapter.loadBanner(XBanner.this, mModels.get(position), imageView, position);
            }
            container.addView(imageView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Pages are rebuilt whenever the data or the loader changes.
            return POSITION_NONE;
        }
    }
}
