// Stand-in for DanmakuFlameMaster's master.flame.danmaku.danmaku.model.DanmakuTimer (library not served here).
package master.flame.danmaku.danmaku.model;

/** The clock of a danmaku view, in milliseconds since it was started. */
public class DanmakuTimer {

    public long currMillisecond;

    public long update(long curr) {
        long delta = curr - currMillisecond;
        currMillisecond = curr;
        return delta;
    }
}
