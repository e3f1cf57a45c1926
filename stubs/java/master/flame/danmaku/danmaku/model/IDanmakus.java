// Stand-in for DanmakuFlameMaster's master.flame.danmaku.danmaku.model.IDanmakus (library not served here).
package master.flame.danmaku.danmaku.model;

import java.util.List;

/** A set of danmaku lines ordered by time. */
public interface IDanmakus {

    boolean addItem(BaseDanmaku item);

    boolean removeItem(BaseDanmaku item);

    int size();

    boolean isEmpty();

    void clear();

    /** A copy of the lines, ordered by time. */
    List<BaseDanmaku> getItems();
}
