package com.braredor.wechat.adbaselib.listener;

import java.util.List;

/**
 * Feed ads loaded without a container are handed over as a list.
 */
public interface XinxiliuBackInterface {
    /**
     * Untyped list; its elements are whatever the loading platform returns.
     */
    void onSuccess(List list);

    void onFaile();
}
