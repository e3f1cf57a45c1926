// Stand-in for DanmakuFlameMaster's master.flame.danmaku.danmaku.model.android.DanmakuContext (library not served here).
package master.flame.danmaku.danmaku.model.android;

import java.util.HashMap;
import java.util.Map;

import master.flame.danmaku.danmaku.model.IDisplayer;

/** Settings of a danmaku view, set through a chain of calls. */
public class DanmakuContext {

    public final DanmakuFactory mDanmakuFactory = new DanmakuFactory();

    private int mDanmakuStyle = IDisplayer.DANMAKU_STYLE_DEFAULT;
    private float mDanmakuStyleValue;
    private boolean mDuplicateMergingEnabled;
    private float mScaleTextSize = 1f;
    private BaseCacheStuffer mCacheStuffer = new SpannedCacheStuffer();
    private final Map<Integer, Integer> mMaximumLines = new HashMap<>();
    private final Map<Integer, Boolean> mPreventOverlapping = new HashMap<>();

    public static DanmakuContext create() {
        return new DanmakuContext();
    }

    /** @param values the stroke width (STROKEN) or shadow radius (SHADOW) */
    public DanmakuContext setDanmakuStyle(int style, float... values) {
        mDanmakuStyle = style;
        mDanmakuStyleValue = values != null && values.length > 0 ? values[0] : 0f;
        return this;
    }

    /** When on, a line whose text is already on screen is not shown again. */
    public DanmakuContext setDuplicateMergingEnabled(boolean enabled) {
        mDuplicateMergingEnabled = enabled;
        return this;
    }

    /** A larger factor makes scrolling lines slower. */
    public DanmakuContext setScrollSpeedFactor(float factor) {
        if (factor > 0) {
            mDanmakuFactory.updateDurationFactor(factor);
        }
        return this;
    }

    public DanmakuContext setScaleTextSize(float scale) {
        mScaleTextSize = scale;
        return this;
    }

    public DanmakuContext setCacheStuffer(BaseCacheStuffer cacheStuffer, BaseCacheStuffer.Proxy proxy) {
        if (cacheStuffer != null) {
            mCacheStuffer = cacheStuffer;
        }
        mCacheStuffer.setProxy(proxy);
        return this;
    }

    /** Per type, the number of lines (rows) it may use; a missing or non-positive value means no limit. */
    public DanmakuContext setMaximumLines(Map<Integer, Integer> maxLinesPair) {
        mMaximumLines.clear();
        if (maxLinesPair != null) {
            mMaximumLines.putAll(maxLinesPair);
        }
        return this;
    }

    /** Per type, true keeps lines of that type from being drawn over one another. */
    public DanmakuContext preventOverlapping(Map<Integer, Boolean> preventPair) {
        mPreventOverlapping.clear();
        if (preventPair != null) {
            mPreventOverlapping.putAll(preventPair);
        }
        return this;
    }

    public int getDanmakuStyle() {
        return mDanmakuStyle;
    }

    public float getDanmakuStyleValue() {
        return mDanmakuStyleValue;
    }

    public boolean isDuplicateMergingEnabled() {
        return mDuplicateMergingEnabled;
    }

    public float getScaleTextSize() {
        return mScaleTextSize;
    }

    public BaseCacheStuffer getCacheStuffer() {
        return mCacheStuffer;
    }

    /** The line limit for a type, or 0 for none. */
    public int getMaximumLines(int type) {
        Integer lines = mMaximumLines.get(type);
        return lines == null || lines <= 0 ? 0 : lines;
    }

    public boolean isPreventOverlapping(int type) {
        return Boolean.TRUE.equals(mPreventOverlapping.get(type));
    }
}
