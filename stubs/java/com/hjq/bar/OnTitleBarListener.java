// Stand-in for the TitleBar library's com.hjq.bar.OnTitleBarListener (library not served here).
package com.hjq.bar;

import android.view.View;

/** Clicks on the three parts of a {@link TitleBar}. */
public interface OnTitleBarListener {

    default void onLeftClick(View view) {
    }

    default void onTitleClick(View view) {
    }

    default void onRightClick(View view) {
    }
}
