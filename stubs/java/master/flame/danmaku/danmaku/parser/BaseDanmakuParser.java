// Stand-in for DanmakuFlameMaster's master.flame.danmaku.danmaku.parser.BaseDanmakuParser (library not served here).
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;

/** Source of the lines a danmaku view starts with. */
public abstract class BaseDanmakuParser {

    protected DanmakuContext mContext;
    private IDanmakus mDanmakus;

    public BaseDanmakuParser setConfig(DanmakuContext config) {
        mContext = config;
        return this;
    }

    /** The parsed lines; {@link #parse()} runs once. */
    public IDanmakus getDanmakus() {
        if (mDanmakus == null) {
            IDanmakus parsed = parse();
            mDanmakus = parsed != null ? parsed : new Danmakus();
        }
        return mDanmakus;
    }

    protected abstract IDanmakus parse();

    public void release() {
        mDanmakus = null;
    }
}
