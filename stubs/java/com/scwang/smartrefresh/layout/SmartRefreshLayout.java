// Stand-in for SmartRefreshLayout v1's com.scwang.smartrefresh.layout.SmartRefreshLayout (library not served here).
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * A pull-to-refresh / load-more host for one list child. Pulling down while the child is at its
 * top (or {@link #autoRefresh()}) starts a refresh; pulling up while it is at its end (or
 * {@link #autoLoadMore()}) starts a load. Each stays in progress until the matching finish call.
 * After {@link #finishLoadMoreWithNoMoreData()} no load starts until {@link #resetNoMoreData()} or a
 * finished refresh.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private OnRefreshLoadMoreListener mListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private boolean mRefreshing;
    private boolean mLoading;
    private boolean mNoMoreData;

    private final int mTouchSlop;
    private float mDownY;
    private boolean mDragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        mRefreshing = false;
        // A finished refresh starts the list again from its first page, so loading more can start again.
        mNoMoreData = false;
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        mLoading = false;
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        mLoading = false;
        mNoMoreData = true;
        return this;
    }

    @Override
    public SmartRefreshLayout resetNoMoreData() {
        mNoMoreData = false;
        return this;
    }

    /** Starts a refresh as if the user pulled down; false when refresh is off or already busy. */
    @Override
    public boolean autoRefresh() {
        if (!mEnableRefresh || mRefreshing || mLoading) {
            return false;
        }
        // The listener is called at once here, with no header shown; the library first animates
        // its header down and calls onRefresh after that.
        mRefreshing = true;
        if (mListener != null) {
            mListener.onRefresh(this);
        }
        return true;
    }

    /** Starts a load as if the user pulled up; false when off, busy or out of data. */
    @Override
    public boolean autoLoadMore() {
        if (!mEnableLoadMore || mNoMoreData || mLoading || mRefreshing) {
            return false;
        }
        mLoading = true;
        if (mListener != null) {
            mListener.onLoadMore(this);
        }
        return true;
    }

    @Override
    public boolean isRefreshing() {
        return mRefreshing;
    }

    @Override
    public boolean isLoading() {
        return mLoading;
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                View content = content();
                if (dy > mTouchSlop && mEnableRefresh && (content == null || !content.canScrollVertically(-1))) {
                    mDragging = true;
                } else if (dy < -mTouchSlop && mEnableLoadMore && !mNoMoreData
                        && (content == null || !content.canScrollVertically(1))) {
                    mDragging = true;
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            // The content does not follow the finger in this stub, while the library drags it and
            // shows a header or footer.
            case MotionEvent.ACTION_UP:
                float dy = ev.getY() - mDownY;
                mDragging = false;
                // A pull of a sixth of the height (at least 3 touch slops) counts.
                float needed = Math.max(mTouchSlop * 3f, getHeight() / 6f);
                if (dy > needed) {
                    autoRefresh();
                } else if (dy < -needed) {
                    autoLoadMore();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                return true;
            default:
                return true;
        }
    }
}
