// Stand-in for DanmakuFlameMaster's master.flame.danmaku.danmaku.model.IDisplayer (library not served here).
package master.flame.danmaku.danmaku.model;

/** Text styles of the danmaku displayer. */
public interface IDisplayer {
    int DANMAKU_STYLE_DEFAULT = -1;
    int DANMAKU_STYLE_NONE = 0;
    /** Shadow around the text; value: radius in px. */
    int DANMAKU_STYLE_SHADOW = 1;
    /** Outline around the text; value: stroke width in px. */
    int DANMAKU_STYLE_STROKEN = 2;
}
