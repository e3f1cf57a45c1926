// Stand-in for DanmakuFlameMaster's master.flame.danmaku.danmaku.model.android.DanmakuFactory (library not served here).
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

/** Makes danmaku lines with the durations of its {@link DanmakuContext}. */
public class DanmakuFactory {

    /** Time a line needs to cross the screen at speed factor 1, and time a fixed line stays. */
    public static final long COMMON_DANMAKU_DURATION = 3800;

    private long mScrollDuration = COMMON_DANMAKU_DURATION;

    /** A larger factor makes scrolling lines slower. */
    void updateDurationFactor(float factor) {
        mScrollDuration = (long) (COMMON_DANMAKU_DURATION * factor);
    }

    /** A new line of the given type, or null for an unknown type. */
    public BaseDanmaku createDanmaku(int type) {
        switch (type) {
            case BaseDanmaku.TYPE_SCROLL_RL:
            case BaseDanmaku.TYPE_SCROLL_LR:
                return new TypedDanmaku(type, mScrollDuration);
            case BaseDanmaku.TYPE_FIX_TOP:
            case BaseDanmaku.TYPE_FIX_BOTTOM:
                return new TypedDanmaku(type, COMMON_DANMAKU_DURATION);
            default:
                return null;
        }
    }

    private static final class TypedDanmaku extends BaseDanmaku {
        private final int mType;

        TypedDanmaku(int type, long duration) {
            super(duration);
            mType = type;
        }

        @Override
        public int getType() {
            return mType;
        }
    }
}
