/*
 * Measures and places children in rows: onMeasure walks the visible children adding their widths
 * and margins, starting a new row when the next one would overflow the inner width, and onLayout
 * repeats the same walk to set each child's position. Single-line mode stops that walk at the
 * first overflow, so later children add no size and are laid out empty. A click listener shared by
 * all children maps the tapped view back to its current index. Layout params are always turned
 * into MarginLayoutParams, which both passes cast to.
 */
package com.jk.map.view.autoflowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Flow (tag) layout: children are placed left to right and wrap onto new lines. In single-line
 * mode only the children that fit on the first line are shown. A tap on a child reports
 * onItemClick(index of the child, child), however the child was added.
 */
public class AutoFlowLayout extends ViewGroup {
    private boolean singleLine;
    private OnItemClickListener onItemClickListener;

    /**
     * The index is looked up at click time, so it stays correct after children are added, removed
     * or reordered; a view no longer in the layout gives -1 and is ignored.
     */
    private final OnClickListener childClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            int index = indexOfChild(v);
            if (onItemClickListener != null && index >= 0) {
                onItemClickListener.onItemClick(index, v);
            }
        }
    };

    public AutoFlowLayout(Context context) {
        super(context);
    }

    public AutoFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * true shows only the first line; false wraps onto as many lines as needed.
     */
    public void setSingleLine(boolean singleLine) {
        // Layout is requested only when the mode actually changes.
        if (this.singleLine != singleLine) {
            this.singleLine = singleLine;
            requestLayout();
        }
    }

    // Every addView overload ends here, so each child gets the click listener.
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        child.setOnClickListener(childClickListener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // With an UNSPECIFIED width there is no limit, so every child goes on a single row.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();

        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int totalHeight = 0;
        // Set only when single-line mode breaks out of the loop, since the first row's width and
        // height have already been added by then.
        boolean firstLineDone = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Each child is measured against the full parent specs with no used space subtracted,
            // so its size does not depend on its place in the row.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // lineWidth > 0 keeps a child wider than the limit on its own row instead of leaving
            // an empty row. E.g. limit 300 and widths 120, 120, 120: the third gives 240 + 120 >
            // 300, so the first row closes at width 240 and the third starts a second row.
            if (lineWidth > 0 && lineWidth + childWidth > maxLineWidth) {
                usedWidth = Math.max(usedWidth, lineWidth);
                totalHeight += lineHeight;
                if (singleLine) {
                    firstLineDone = true;
                    break;
                }
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
        // Adds the last open row, which is also the only row when nothing wrapped.
        if (!firstLineDone) {
            usedWidth = Math.max(usedWidth, lineWidth);
            totalHeight += lineHeight;
        }
        int width = usedWidth + getPaddingLeft() + getPaddingRight();
        int height = totalHeight + getPaddingTop() + getPaddingBottom();
        // resolveSize keeps the size within an AT_MOST limit and replaces it with an EXACTLY size.
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Right edge in the layout's own coordinates, which is where the children are placed.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        boolean hideRest = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // x > getPaddingLeft() is the same guard as lineWidth > 0 in onMeasure: the first
            // child on a row is never wrapped.
            if (!hideRest && x > getPaddingLeft() && x + childWidth > maxRight) {
                if (singleLine) {
                    hideRest = true;
                } else {
                    x = getPaddingLeft();
                    y += lineHeight;
                    lineHeight = 0;
                }
            }
            if (hideRest) {
                // Past the first line in single-line mode: laid out with no size, so not shown.
                child.layout(0, 0, 0, 0);
                continue;
            }
            // The margins shift the child inside the slot that childWidth and childHeight reserve
            // for it.
            int left = x + lp.leftMargin;
            int top = y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }

    /**
     * Returning MarginLayoutParams from every generator lets the casts in onMeasure and onLayout
     * succeed for any child.
     */
    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        if (p instanceof MarginLayoutParams) {
            return new MarginLayoutParams((MarginLayoutParams) p);
        }
        return new MarginLayoutParams(p);
    }

    /**
     * When this returns false, addView converts the params through
     * generateLayoutParams(LayoutParams), so a child added with plain LayoutParams gets zero
     * margins.
     */
    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    /**
     * position counts every child, GONE ones included, as indexOfChild does.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }
}
