// Stand-in for DanmakuFlameMaster's master.flame.danmaku.danmaku.model.BaseDanmaku (library not served here).
package master.flame.danmaku.danmaku.model;

/** One danmaku line: its text, look and the time it is due on screen. */
public abstract class BaseDanmaku {

    /** Scrolls from right to left. */
    public static final int TYPE_SCROLL_RL = 1;
    /** Scrolls from left to right. */
    public static final int TYPE_SCROLL_LR = 6;
    /** Stays centred near the bottom. */
    public static final int TYPE_FIX_BOTTOM = 4;
    /** Stays centred near the top. */
    public static final int TYPE_FIX_TOP = 5;

    public CharSequence text;
    /** Space between the text and the edge of its box, in px. */
    public int padding;
    /** Text size in px. */
    public float textSize = -1;
    public int textColor;
    /** Colour of the stroke or shadow; 0 draws none. */
    public int textShadowColor;
    /** Size of the measured box (text plus padding), -1 until measured. */
    public float paintWidth = -1;
    public float paintHeight = -1;
    /** Free slot for the cache stuffer (e.g. the laid-out text). */
    public Object obj;
    public Object tag;

    private long time;
    private long duration;

    protected BaseDanmaku(long duration) {
        this.duration = duration;
    }

    public abstract int getType();

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /** How long the line stays on screen, in ms. */
    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public boolean isMeasured() {
        return paintWidth >= 0 && paintHeight >= 0;
    }
}
