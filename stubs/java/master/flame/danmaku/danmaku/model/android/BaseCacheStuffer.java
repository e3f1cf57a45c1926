// Stand-in for DanmakuFlameMaster's master.flame.danmaku.danmaku.model.android.BaseCacheStuffer (library not served here).
package master.flame.danmaku.danmaku.model.android;

import android.graphics.Canvas;
import android.text.TextPaint;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

/** Measures and draws danmaku lines. */
public abstract class BaseCacheStuffer {

    /** Hooks around the drawing (cache) of each line. */
    public abstract static class Proxy {
        /** Called before a line is measured and drawn for the first time. */
        public abstract void prepareDrawing(BaseDanmaku danmaku, boolean fromWorkerThread);

        /** Called when a line leaves the screen and its drawing is dropped. */
        public abstract void releaseResource(BaseDanmaku danmaku);
    }

    protected Proxy mProxy;

    public void setProxy(Proxy proxy) {
        mProxy = proxy;
    }

    public Proxy getProxy() {
        return mProxy;
    }

    /**
     * Sets {@link BaseDanmaku#paintWidth} and {@link BaseDanmaku#paintHeight}.
     * {@code paint} already carries the line's text size and colour.
     */
    public abstract void measure(BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread);

    /**
     * Draws a measured line with its box's top-left corner at (left, top).
     *
     * @param style       one of the IDisplayer.DANMAKU_STYLE_* values
     * @param styleValue  the stroke width or shadow radius of that style
     */
    public abstract void drawDanmaku(BaseDanmaku danmaku, Canvas canvas, float left, float top,
                                     boolean fromWorkerThread, TextPaint paint, int style, float styleValue);

    /** Drops whatever the stuffer keeps for the line. */
    public void clearCache(BaseDanmaku danmaku) {
        danmaku.obj = null;
    }
}
