// Stand-in for DanmakuFlameMaster's master.flame.danmaku.controller.DrawHandler (library not served here).
package master.flame.danmaku.controller;

import android.os.Handler;
import android.os.Looper;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;

/** Main-thread handler that drives the frames of a danmaku view. */
public class DrawHandler extends Handler {

    /** Events of a danmaku view, all delivered on the main thread. */
    public interface Callback {
        /** The view has parsed its data; it may now be started. */
        void prepared();

        /** Called once per frame with the view's clock. */
        void updateTimer(DanmakuTimer timer);

        /** A line has just been placed on screen. */
        void danmakuShown(BaseDanmaku danmaku);

        /** Every line has left the screen and none is waiting. */
        void drawingFinished();
    }

    public DrawHandler() {
        // Always the main looper in this stub; DanmakuFlameMaster by default runs this handler on
        // a drawing thread of its own.
        super(Looper.getMainLooper());
    }
}
