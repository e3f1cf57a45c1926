/*
 * Keeps the sheet's top between two offsets worked out on each layout: expandedOffset, where the
 * whole sheet fits, and collapsedOffset, where only the peek shows. Touch drags run through a
 * ViewDragHelper whose callback clamps the top to that range, while nested scrolls from the
 * tracked list move the sheet directly in onNestedPreScroll. Both paths finish in startSettling,
 * which either snaps to the target or animates through a SettleRunnable posted every frame until
 * the helper stops, and then commits the target state. Listener calls go through setStateInternal
 * and dispatchOnSlide, and the touch fields below carry state from one event to the next.
 */
package com.jk.maps.fystreetview.gaode;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import java.lang.ref.WeakReference;

/**
 * Bottom sheet with two resting positions, like the map app's panel: collapsed (only the peek
 * height shows) and expanded (the whole sheet, or as much as fits). It is dragged by touch or moved
 * by its nested scrolling child (the list given to setNestedScrollingChildRef) and settles at the
 * nearest position, or the one in the fling's direction. Every state change and every move is
 * reported through the BottomSheetCallback.
 * The peek height is a quarter of the parent, at least 64dp.
 */
public class GaoDeBottomSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {

    /** 用户正在向上或者向下拖动 */
    public static final int STATE_DRAGGING = 1;
    /** 视图从脱离手指自由滑动到最终停下的这一小段时间 */
    public static final int STATE_SETTLING = 2;
    /** 处于完全展开的状态 */
    public static final int STATE_EXPANDED = 3;
    /** 默认的折叠状态 */
    public static final int STATE_COLLAPSED = 4;

    /** Callback for state changes and moves of the sheet. */
    public abstract static class BottomSheetCallback {
        public abstract void onStateChanged(@NonNull View bottomSheet, int newState);

        /**
         * slideOffset is 0 when collapsed and 1 when expanded.
         */
        public abstract void onSlide(@NonNull View bottomSheet, float slideOffset);
    }

    private static final int PEEK_HEIGHT_MIN_DP = 64;
    /**
     * Marks that no pointer went down on the scrolling child in this gesture.
     */
    private static final int INVALID_POINTER = -1;

    /**
     * The first layout places the sheet at the offset for this state, so the sheet starts
     * collapsed.
     */
    private int state = STATE_COLLAPSED;
    /**
     * Both are tops in parent coordinates, and onLayoutChild keeps expandedOffset <=
     * collapsedOffset.
     */
    private int expandedOffset;
    private int collapsedOffset;

    private ViewDragHelper viewDragHelper;
    private WeakReference<V> viewRef;
    private WeakReference<View> nestedScrollingChildRef;
    private BottomSheetCallback callback;

    /**
     * Set when a gesture starts outside both the sheet and the list, so the rest of that gesture
     * is left to other views until up or cancel.
     */
    private boolean ignoreEvents;
    /**
     * True when the down lands on the list; tryCaptureView then refuses, so the list's nested
     * scrolling moves the sheet instead of a drag.
     */
    private boolean touchingScrollingChild;
    private int activePointerId = INVALID_POINTER;
    /**
     * Y of the last down, compared with the current y against the touch slop.
     */
    private int initialY;
    /**
     * The last dy and whether a pre-scroll ran; onStopNestedScroll uses them to choose the settle
     * direction.
     */
    private int lastNestedScrollDy;
    private boolean nestedScrolled;

    public GaoDeBottomSheetBehavior() {
    }

    public GaoDeBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The behaviour of a view laid out in a CoordinatorLayout with this behaviour.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public static <V extends View> GaoDeBottomSheetBehavior<V> from(@NonNull V view) {
        // Throws unless the view's CoordinatorLayout params carry this behaviour.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.Behavior<?> behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
        if (!(behavior instanceof GaoDeBottomSheetBehavior)) {
            throw new IllegalArgumentException("The view is not associated with GaoDeBottomSheetBehavior");
        }
        return (GaoDeBottomSheetBehavior<V>) behavior;
    }

    public void setBottomSheetCallback(BottomSheetCallback callback) {
        this.callback = callback;
    }

    /**
     * The list that scrolls together with the sheet: scrolling it up first expands the sheet, and
     * scrolling down at its top collapses the sheet. null goes back to the first scrolling child.
     */
    public void setNestedScrollingChildRef(View view) {
        nestedScrollingChildRef = view == null ? null : new WeakReference<>(view);
    }

    public int getState() {
        return state;
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull V child, int layoutDirection) {
        // Gives the sheet the parent's fitsSystemWindows so window insets reach it the same way.
        if (ViewCompat.getFitsSystemWindows(parent) && !ViewCompat.getFitsSystemWindows(child)) {
            child.setFitsSystemWindows(true);
        }
        // Read before the parent lays the child out, because that layout moves the child's top.
        int savedTop = child.getTop();
        parent.onLayoutChild(child, layoutDirection);
        int parentHeight = parent.getHeight();
        // A quarter of the parent shows, at least 64dp.
        int peek = Math.max(dp(parent.getContext(), PEEK_HEIGHT_MIN_DP), parentHeight / 4);
        // E.g. parent 2000px, sheet 1500px, density 3: expandedOffset 500, peek max(192, 500) =
        // 500, collapsedOffset 1500. A 300px sheet gives expandedOffset 1700 and collapsedOffset
        // max(1500, 1700) = 1700, so the range is 0.
        expandedOffset = Math.max(0, parentHeight - child.getHeight());
        collapsedOffset = Math.max(parentHeight - peek, expandedOffset);
        // During a drag or settle the pre-layout position is put back, so a relayout does not make
        // the sheet jump; otherwise it snaps to the offset of its state.
        if (state == STATE_DRAGGING || state == STATE_SETTLING) {
            ViewCompat.offsetTopAndBottom(child, savedTop - child.getTop());
        } else {
            ViewCompat.offsetTopAndBottom(child, offsetFor(state) - child.getTop());
        }
        // Created once, on the first layout, bound to this parent.
        if (viewDragHelper == null) {
            viewDragHelper = ViewDragHelper.create(parent, dragCallback);
        }
        viewRef = new WeakReference<>(child);
        // The list is searched for only when none was set or the old one has been
        // garbage-collected.
        if (nestedScrollingChildRef == null || nestedScrollingChildRef.get() == null) {
            View scrolling = findScrollingChild(child);
            nestedScrollingChildRef = scrolling == null ? null : new WeakReference<>(scrolling);
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull CoordinatorLayout parent, @NonNull V child,
                                         @NonNull MotionEvent event) {
        // A sheet that is not shown takes no touches, and the gesture is marked as ignored.
        if (!child.isShown()) {
            ignoreEvents = true;
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // A new gesture starts with no recorded pointer.
            reset();
        }
        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchingScrollingChild = false;
                activePointerId = INVALID_POINTER;
                if (ignoreEvents) {
                    ignoreEvents = false;
                    return false;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                int initialX = (int) event.getX();
                initialY = (int) event.getY();
                View scroll = scrollingChild();
                // A down on the list is recorded only while not settling; its pointer id is what
                // tryCaptureView compares later.
                if (state != STATE_SETTLING && scroll != null
                        && parent.isPointInChildBounds(scroll, initialX, initialY)) {
                    activePointerId = event.getPointerId(event.getActionIndex());
                    touchingScrollingChild = true;
                }
                // Ignored only when the down hit neither the list nor the sheet.
                ignoreEvents = activePointerId == INVALID_POINTER
                        && !parent.isPointInChildBounds(child, initialX, initialY);
                break;
            default:
                break;
        }
        // Intercepts whenever the drag helper would begin a drag from this event.
        if (!ignoreEvents && viewDragHelper != null && viewDragHelper.shouldInterceptTouchEvent(event)) {
            return true;
        }
        View scroll = scrollingChild();
        // Also intercepts a move that is now outside the list and beyond the touch slop from the
        // down, as long as the sheet is not already being dragged.
        return action == MotionEvent.ACTION_MOVE && scroll != null && !ignoreEvents
                && state != STATE_DRAGGING
                && !parent.isPointInChildBounds(scroll, (int) event.getX(), (int) event.getY())
                && viewDragHelper != null
                && Math.abs(initialY - event.getY()) > viewDragHelper.getTouchSlop();
    }

    @Override
    public boolean onTouchEvent(@NonNull CoordinatorLayout parent, @NonNull V child, @NonNull MotionEvent event) {
        if (!child.isShown()) {
            return false;
        }
        int action = event.getActionMasked();
        // A new finger during a drag is consumed without reaching the helper.
        if (state == STATE_DRAGGING && action == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (viewDragHelper != null) {
            // Every event reaches the helper so it can track pointers and velocity for the
            // release.
            viewDragHelper.processTouchEvent(event);
        }
        if (action == MotionEvent.ACTION_DOWN) {
            reset();
        }
        // The drag helper captures the sheet by itself only on a touch that starts on it.
        if (action == MotionEvent.ACTION_MOVE && !ignoreEvents && viewDragHelper != null
                && viewDragHelper.getViewDragState() != ViewDragHelper.STATE_DRAGGING
                && Math.abs(initialY - event.getY()) > viewDragHelper.getTouchSlop()) {
            // captureChildView does not consult tryCaptureView, so this grabs the sheet even when
            // a drag was not started by the helper itself.
            viewDragHelper.captureChildView(child, event.getPointerId(event.getActionIndex()));
        }
        // Returning true keeps the rest of the gesture coming here unless it is ignored.
        return !ignoreEvents;
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull V child,
                                       @NonNull View directTargetChild, @NonNull View target,
                                       int axes, int type) {
        // Fresh per nested scroll so onStopNestedScroll sees only this scroll's movement.
        lastNestedScrollDy = 0;
        nestedScrolled = false;
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull V child,
                                  @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        // Fling-driven scrolls and scrolls from any other view leave the sheet where it is.
        if (type == ViewCompat.TYPE_NON_TOUCH || target != scrollingChild()) {
            return;
        }
        int currentTop = child.getTop();
        // Positive dy is an upward finger move, which lowers the sheet's top.
        int newTop = currentTop - dy;
        if (dy > 0) {
            // Upward: the sheet rises before the list scrolls.
            if (newTop < expandedOffset) {
                // E.g. top 600, expandedOffset 500, dy 150: newTop 450 is past the limit, so 100
                // is consumed to stop at 500 and the other 50 is left for the list.
                consumed[1] = currentTop - expandedOffset;
                ViewCompat.offsetTopAndBottom(child, -consumed[1]);
                setStateInternal(STATE_EXPANDED);
            } else {
                consumed[1] = dy;
                ViewCompat.offsetTopAndBottom(child, -dy);
                setStateInternal(STATE_DRAGGING);
            }
        } else if (dy < 0) {
            // Downward: the sheet falls only once the list is at its top.
            if (!target.canScrollVertically(-1)) {
                // E.g. top 1450, collapsedOffset 1500, dy -80: newTop 1530 is past the limit, so
                // only -50 is consumed and the sheet stops at 1500.
                if (newTop <= collapsedOffset) {
                    consumed[1] = dy;
                    ViewCompat.offsetTopAndBottom(child, -dy);
                    setStateInternal(STATE_DRAGGING);
                } else {
                    consumed[1] = currentTop - collapsedOffset;
                    ViewCompat.offsetTopAndBottom(child, -consumed[1]);
                    setStateInternal(STATE_COLLAPSED);
                }
            }
        }
        // Runs after every touch pre-scroll from the list, even one where the sheet did not move.
        dispatchOnSlide(child.getTop());
        lastNestedScrollDy = dy;
        nestedScrolled = true;
    }

    @Override
    public void onStopNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull V child,
                                   @NonNull View target, int type) {
        // Already fully open: only the state is set, with no settle.
        if (child.getTop() == expandedOffset) {
            setStateInternal(STATE_EXPANDED);
            return;
        }
        if (target != scrollingChild() || !nestedScrolled) {
            return;
        }
        nestedScrolled = false;
        // An upward last scroll (dy > 0) gives direction -1, which targetState turns into
        // expanded.
        int direction = lastNestedScrollDy > 0 ? -1 : lastNestedScrollDy < 0 ? 1 : 0;
        // released is false because the helper did not capture the sheet, so smoothSlideViewTo is
        // used.
        startSettling(child, targetState(child.getTop(), direction), false);
    }

    @Override
    public boolean onNestedPreFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull V child,
                                    @NonNull View target, float velocityX, float velocityY) {
        if (target == scrollingChild()) {
            // While the sheet is not fully open, a fling moves the sheet, not the list.
            return state != STATE_EXPANDED
                    || super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
        }
        return false;
    }

    private final ViewDragHelper.Callback dragCallback = new ViewDragHelper.Callback() {
        // Decides whether a touch may start a drag of the sheet.
        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            // No capture while a drag is running or when the gesture began on the list.
            if (state == STATE_DRAGGING || touchingScrollingChild) {
                return false;
            }
            // When expanded with the list scrolled away from its top, the touch scrolls the list
            // instead of dragging the sheet.
            if (state == STATE_EXPANDED && activePointerId == pointerId) {
                View scroll = scrollingChild();
                if (scroll != null && scroll.canScrollVertically(-1)) {
                    return false;
                }
            }
            // Only the sheet from the latest layout can be captured.
            return viewRef != null && viewRef.get() == child;
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            dispatchOnSlide(top);
        }

        @Override
        public void onViewDragStateChanged(int dragState) {
            if (dragState == ViewDragHelper.STATE_DRAGGING) {
                setStateInternal(STATE_DRAGGING);
            }
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            // Negative yvel is an upward fling, so the sheet settles expanded.
            int direction = yvel < 0 ? -1 : yvel > 0 ? 1 : 0;
            startSettling(releasedChild, targetState(releasedChild.getTop(), direction), true);
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            // Keeps the top within [expandedOffset, collapsedOffset]; e.g. with 500 and 1500, a
            // drag to 300 stays at 500.
            return Math.max(expandedOffset, Math.min(top, collapsedOffset));
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            // Keeps the current left so the sheet never moves sideways.
            return child.getLeft();
        }

        @Override
        public int getViewVerticalDragRange(@NonNull View child) {
            // A value above zero marks the sheet as vertically draggable for the helper's
            // touch-slop check.
            return collapsedOffset;
        }
    };

    /**
     * The resting state for a sheet whose top is at top. direction -1 (moving up) picks expanded,
     * 1 (moving down) collapsed, 0 the nearest.
     */
    private int targetState(int top, int direction) {
        // Any movement direction wins over distance.
        if (direction != 0) {
            return direction < 0 ? STATE_EXPANDED : STATE_COLLAPSED;
        }
        // A tie goes to collapsed; e.g. offsets 500 and 1500 with top 1000 gives 500 against 500,
        // so collapsed.
        return Math.abs(top - expandedOffset) < Math.abs(top - collapsedOffset) ? STATE_EXPANDED : STATE_COLLAPSED;
    }

    private int offsetFor(int targetState) {
        switch (targetState) {
            case STATE_EXPANDED:
                return expandedOffset;
            case STATE_COLLAPSED:
            // DRAGGING and SETTLING also map to collapsedOffset.
            default:
                return collapsedOffset;
        }
    }

    private void startSettling(View child, int targetState, boolean released) {
        int top = offsetFor(targetState);
        // settleCapturedViewAt works on the captured view with the release velocity,
        // smoothSlideViewTo on any view; either returns false when the view is already at top.
        boolean moving = viewDragHelper != null && (released
                ? viewDragHelper.settleCapturedViewAt(child.getLeft(), top)
                : viewDragHelper.smoothSlideViewTo(child, child.getLeft(), top));
        if (moving) {
            setStateInternal(STATE_SETTLING);
            ViewCompat.postOnAnimation(child, new SettleRunnable(child, targetState));
        } else {
            // No animation is needed: the sheet is snapped to its target, the move reported and
            // the state set straight away.
            if (child.getTop() != top) {
                ViewCompat.offsetTopAndBottom(child, top - child.getTop());
                dispatchOnSlide(top);
            }
            setStateInternal(targetState);
        }
    }

    private void setStateInternal(int newState) {
        // Repeated states are not reported again.
        if (state == newState) {
            return;
        }
        state = newState;
        View sheet = viewRef == null ? null : viewRef.get();
        if (sheet != null && callback != null) {
            callback.onStateChanged(sheet, newState);
        }
    }

    private void dispatchOnSlide(int top) {
        View sheet = viewRef == null ? null : viewRef.get();
        if (sheet == null || callback == null) {
            return;
        }
        int range = collapsedOffset - expandedOffset;
        // E.g. offsets 500 and 1500 with top 1000: (1500 - 1000) / 1000 = 0.5; an empty range
        // reports 0.
        callback.onSlide(sheet, range == 0 ? 0f : (float) (collapsedOffset - top) / range);
    }

    private View scrollingChild() {
        return nestedScrollingChildRef == null ? null : nestedScrollingChildRef.get();
    }

    private void reset() {
        activePointerId = INVALID_POINTER;
    }

    private View findScrollingChild(View view) {
        // Depth-first, the sheet itself included: the first view with nested scrolling enabled
        // wins.
        if (ViewCompat.isNestedScrollingEnabled(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View scrolling = findScrollingChild(group.getChildAt(i));
                if (scrolling != null) {
                    return scrolling;
                }
            }
        }
        return null;
    }

    private static int dp(Context context, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    private class SettleRunnable implements Runnable {
        private final View view;
        private final int targetState;

        SettleRunnable(View view, int targetState) {
            this.view = view;
            this.targetState = targetState;
        }

        @Override
        public void run() {
            // Reposts itself every animation frame while the helper is still moving the sheet.
            if (viewDragHelper != null && viewDragHelper.continueSettling(true)) {
                ViewCompat.postOnAnimation(view, this);
            } else if (state == STATE_SETTLING) {
                setStateInternal(targetState);
            }
        }
    }
}
