/*
 * Callback that passes back an index together with its item as an Object.
 */
package com.dalrolor.marquee_lib.interfaces;

public interface CallBackItem {
    /**
     *  回调index
     * @param index
     */
    void callBackPosition(int index, Object item);
}
