// Stand-in for the FlycoTabLayout library's com.flyco.tablayout.listener.OnTabSelectListener (library not served here).
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    /** A different tab was clicked and is now the current one. */
    void onTabSelect(int position);

    /** The current tab was clicked again. */
    void onTabReselect(int position);
}
