// Stand-in for DanmakuFlameMaster's master.flame.danmaku.danmaku.model.android.Danmakus (library not served here).
package master.flame.danmaku.danmaku.model.android;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;

/** Thread-safe {@link IDanmakus} kept in time order. */
public class Danmakus implements IDanmakus {

    private final List<BaseDanmaku> mItems = new ArrayList<>();

    @Override
    public synchronized boolean addItem(BaseDanmaku item) {
        if (item == null) {
            return false;
        }
        int index = mItems.size();
        while (index > 0 && mItems.get(index - 1).getTime() > item.getTime()) {
            index--;
        }
        // The same line added twice is stored twice here, unlike the library's time-sorted
        // TreeSet, which rejects an item already present.
        mItems.add(index, item);
        return true;
    }

    @Override
    public synchronized boolean removeItem(BaseDanmaku item) {
        return mItems.remove(item);
    }

    @Override
    public synchronized int size() {
        return mItems.size();
    }

    @Override
    public synchronized boolean isEmpty() {
        return mItems.isEmpty();
    }

    @Override
    public synchronized void clear() {
        mItems.clear();
    }

    @Override
    public synchronized List<BaseDanmaku> getItems() {
        return new ArrayList<>(mItems);
    }
}
