// Stand-in for DanmakuFlameMaster's master.flame.danmaku.ui.widget.DanmakuView (library not served here).
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

/**
 * Shows danmaku lines over its area. {@link #prepare} reads the parser's lines and reports
 * {@link DrawHandler.Callback#prepared()}; after {@link #start()} the clock runs and each line is
 * placed in a free row once its time is due: scrolling lines cross the view in their duration,
 * fixed lines stay centred. Lines may be added from any thread.
 */
public class DanmakuView extends View {

    private static final long FRAME_MS = 16;

    /**
     * Frames run on the main looper here, unlike the library's DanmakuView, which drives its
     * DrawHandler on a background HandlerThread of its own.
     */
    private final DrawHandler mHandler = new DrawHandler();
    private final TextPaint mPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private final DanmakuTimer mTimer = new DanmakuTimer();
    /** Lines not yet placed, in time order; guarded by itself. */
    private final List<BaseDanmaku> mPending = new ArrayList<>();
    /** Lines on screen; main thread only. */
    private final List<Item> mShown = new ArrayList<>();

    private DanmakuContext mContext;
    private DrawHandler.Callback mCallback;
    private boolean mDrawingCache;
    private volatile boolean mPrepared;
    private volatile boolean mRunning;
    private boolean mFrameScheduled;
    private boolean mHadLines;
    /** Clock value when it last stopped, and the uptime at which it last started. */
    private long mBaseTime;
    private long mResumedAt;

    private final Runnable mFrame = new Runnable() {
        @Override
        public void run() {
            mFrameScheduled = false;
            frame();
        }
    };

    private static final class Item {
        final BaseDanmaku danmaku;
        final int row;
        final long start;
        float left;
        float top;
        Bitmap cache;

        Item(BaseDanmaku danmaku, int row, long start) {
            this.danmaku = danmaku;
            this.row = row;
            this.start = start;
        }
    }

    public DanmakuView(Context context) {
        this(context, null);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DanmakuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** When on, each line is drawn once into a bitmap that is reused while it moves. */
    public void enableDanmakuDrawingCache(boolean enable) {
        mDrawingCache = enable;
    }

    public void setCallback(DrawHandler.Callback callback) {
        mCallback = callback;
    }

    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        mContext = config != null ? config : DanmakuContext.create();
        mTimer.update(0);
        mBaseTime = 0;
        if (parser != null) {
            parser.setConfig(mContext);
            synchronized (mPending) {
                // The parser is read at once on the calling thread here, unlike the library, which
                // parses it later on its drawing thread.
                for (BaseDanmaku danmaku : parser.getDanmakus().getItems()) {
                    insertPending(danmaku);
                }
            }
        }
        mPrepared = true;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mPrepared && mCallback != null) {
                    mCallback.prepared();
                }
            }
        });
    }

    public boolean isPrepared() {
        return mPrepared;
    }

    /** Starts the clock from 0. */
    public void start() {
        start(0);
    }

    public void start(long position) {
        if (!mPrepared) {
            return;
        }
        mBaseTime = position;
        mResumedAt = SystemClock.uptimeMillis();
        mRunning = true;
        scheduleFrame();
    }

    public void pause() {
        if (mRunning) {
            mBaseTime = getCurrentTime();
            mRunning = false;
        }
    }

    public void resume() {
        if (mPrepared && !mRunning) {
            mResumedAt = SystemClock.uptimeMillis();
            mRunning = true;
            scheduleFrame();
        }
    }

    public boolean isPaused() {
        // Before any start this stub reports paused, unlike the library, which returns false while
        // no handler has been prepared.
        return !mRunning;
    }

    /** The clock: ms of running time since start. */
    public long getCurrentTime() {
        return mRunning ? mBaseTime + SystemClock.uptimeMillis() - mResumedAt : mBaseTime;
    }

    /** Queues a line; it shows once the clock reaches its time. Safe from any thread. */
    public void addDanmaku(BaseDanmaku danmaku) {
        if (danmaku == null || !mPrepared) {
            return;
        }
        synchronized (mPending) {
            insertPending(danmaku);
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                scheduleFrame();
            }
        });
    }

    private void insertPending(BaseDanmaku danmaku) {
        int index = mPending.size();
        while (index > 0 && mPending.get(index - 1).getTime() > danmaku.getTime()) {
            index--;
        }
        mPending.add(index, danmaku);
    }

    /** Stops and drops every line. */
    public void release() {
        mPrepared = false;
        mRunning = false;
        mHandler.removeCallbacksAndMessages(null);
        mFrameScheduled = false;
        synchronized (mPending) {
            mPending.clear();
        }
        for (Item item : mShown) {
            dropItem(item);
        }
        mShown.clear();
        invalidate();
    }

    private void scheduleFrame() {
        if (mRunning && !mFrameScheduled) {
            mFrameScheduled = true;
            mHandler.postDelayed(mFrame, FRAME_MS);
        }
    }

    private void frame() {
        if (!mRunning || mContext == null) {
            return;
        }
        long now = getCurrentTime();
        mTimer.update(now);
        if (mCallback != null) {
            mCallback.updateTimer(mTimer);
        }
        // Lines that have left the screen.
        Iterator<Item> it = mShown.iterator();
        while (it.hasNext()) {
            Item item = it.next();
            if (now - item.start >= item.danmaku.getDuration()) {
                dropItem(item);
                it.remove();
            }
        }
        placeDueLines(now);
        for (Item item : mShown) {
            position(item, now);
        }
        invalidate();
        boolean waiting;
        synchronized (mPending) {
            waiting = !mPending.isEmpty();
        }
        if (!mShown.isEmpty() || waiting) {
            mHadLines = true;
            scheduleFrame();
        } else if (mHadLines) {
            mHadLines = false;
            if (mCallback != null) {
                mCallback.drawingFinished();
            }
        }
    }

    private void placeDueLines(long now) {
        List<BaseDanmaku> due = new ArrayList<>();
        synchronized (mPending) {
            for (BaseDanmaku danmaku : mPending) {
                if (danmaku.getTime() > now) {
                    break;
                }
                due.add(danmaku);
            }
        }
        BaseCacheStuffer stuffer = mContext.getCacheStuffer();
        for (BaseDanmaku danmaku : due) {
            if (now - danmaku.getTime() >= danmaku.getDuration() || isDuplicate(danmaku)) {
                removePending(danmaku);
                continue;
            }
            if (getWidth() == 0 || getHeight() == 0) {
                continue;
            }
            if (!danmaku.isMeasured()) {
                BaseCacheStuffer.Proxy proxy = stuffer.getProxy();
                if (proxy != null) {
                    proxy.prepareDrawing(danmaku, false);
                }
                setupPaint(danmaku);
                stuffer.measure(danmaku, mPaint, false);
            }
            int row = findRow(danmaku);
            if (row < 0) {
                continue;
            }
            removePending(danmaku);
            Item item = new Item(danmaku, row, now);
            position(item, now);
            mShown.add(item);
            if (mCallback != null) {
                mCallback.danmakuShown(danmaku);
            }
        }
    }

    private void removePending(BaseDanmaku danmaku) {
        synchronized (mPending) {
            mPending.remove(danmaku);
        }
    }

    private boolean isDuplicate(BaseDanmaku danmaku) {
        if (!mContext.isDuplicateMergingEnabled() || danmaku.text == null) {
            return false;
        }
        String text = danmaku.text.toString();
        for (Item item : mShown) {
            if (item.danmaku.text != null && text.equals(item.danmaku.text.toString())) {
                return true;
            }
        }
        return false;
    }

    private boolean isScrolling(int type) {
        return type == BaseDanmaku.TYPE_SCROLL_RL || type == BaseDanmaku.TYPE_SCROLL_LR;
    }

    /** A free row for the line, or -1 to let it wait. */
    private int findRow(BaseDanmaku danmaku) {
        int type = danmaku.getType();
        float rowHeight = Math.max(1f, danmaku.paintHeight);
        int rows = Math.max(1, (int) (getHeight() / rowHeight));
        int limit = mContext.getMaximumLines(type);
        if (limit > 0) {
            rows = Math.min(rows, limit);
        }
        int best = -1;
        float bestSpace = -Float.MAX_VALUE;
        for (int row = 0; row < rows; row++) {
            float space = freeSpace(type, row);
            if (space >= 0) {
                return row;
            }
            if (space > bestSpace) {
                bestSpace = space;
                best = row;
            }
        }
        return mContext.isPreventOverlapping(type) ? -1 : best;
    }

    /** How much room the row has for a new line of the type: negative when it would overlap. */
    private float freeSpace(int type, int row) {
        float space = Float.MAX_VALUE;
        for (Item item : mShown) {
            if (item.row != row || item.danmaku.getType() != type) {
                continue;
            }
            if (isScrolling(type)) {
                float gap = type == BaseDanmaku.TYPE_SCROLL_RL
                        ? getWidth() - (item.left + item.danmaku.paintWidth)
                        : item.left;
                space = Math.min(space, gap);
            } else {
                space = -1;
            }
        }
        return space;
    }

    private void position(Item item, long now) {
        BaseDanmaku danmaku = item.danmaku;
        float progress = Math.min(1f, Math.max(0f, (now - item.start) / (float) danmaku.getDuration()));
        float width = getWidth();
        float rowHeight = Math.max(1f, danmaku.paintHeight);
        switch (danmaku.getType()) {
            case BaseDanmaku.TYPE_SCROLL_LR:
                item.left = -danmaku.paintWidth + progress * (width + danmaku.paintWidth);
                item.top = item.row * rowHeight;
                break;
            case BaseDanmaku.TYPE_FIX_TOP:
                item.left = (width - danmaku.paintWidth) / 2f;
                item.top = item.row * rowHeight;
                break;
            case BaseDanmaku.TYPE_FIX_BOTTOM:
                item.left = (width - danmaku.paintWidth) / 2f;
                item.top = getHeight() - (item.row + 1) * rowHeight;
                break;
            default:
                item.left = width - progress * (width + danmaku.paintWidth);
                item.top = item.row * rowHeight;
                break;
        }
    }

    private void setupPaint(BaseDanmaku danmaku) {
        float size = danmaku.textSize > 0 ? danmaku.textSize : 25f * getResources().getDisplayMetrics().density;
        mPaint.setTextSize(size * mContext.getScaleTextSize());
        mPaint.setColor(danmaku.textColor);
        mPaint.setStyle(TextPaint.Style.FILL);
    }

    private void dropItem(Item item) {
        if (item.cache != null) {
            item.cache.recycle();
            item.cache = null;
        }
        if (mContext != null) {
            BaseCacheStuffer stuffer = mContext.getCacheStuffer();
            BaseCacheStuffer.Proxy proxy = stuffer.getProxy();
            if (proxy != null) {
                proxy.releaseResource(item.danmaku);
            }
            stuffer.clearCache(item.danmaku);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mContext == null) {
            return;
        }
        BaseCacheStuffer stuffer = mContext.getCacheStuffer();
        int style = mContext.getDanmakuStyle();
        float styleValue = mContext.getDanmakuStyleValue();
        for (Item item : mShown) {
            BaseDanmaku danmaku = item.danmaku;
            if (mDrawingCache && danmaku.paintWidth >= 1 && danmaku.paintHeight >= 1) {
                if (item.cache == null) {
                    item.cache = Bitmap.createBitmap((int) Math.ceil(danmaku.paintWidth),
                            (int) Math.ceil(danmaku.paintHeight), Bitmap.Config.ARGB_8888);
                    setupPaint(danmaku);
                    stuffer.drawDanmaku(danmaku, new Canvas(item.cache), 0, 0, false, mPaint, style, styleValue);
                }
                canvas.drawBitmap(item.cache, item.left, item.top, null);
            } else {
                setupPaint(danmaku);
                stuffer.drawDanmaku(danmaku, canvas, item.left, item.top, false, mPaint, style, styleValue);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mHandler.removeCallbacks(mFrame);
        mFrameScheduled = false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleFrame();
    }
}
