/*
 * findViewById wrappers for a view or an activity that return null when the container is null; the
 * generic return type lets callers assign the result without a cast.
 */
package com.braredor.wechat.adbaselib.view;

import android.app.Activity;
import android.view.View;

public class ViewUtils {
    public static <T extends View> T get(View view, int rid) {
        if (view == null)
            return null;
        return view.findViewById(rid);
    }

    public static <T extends View> T get(Activity activity, int rid) {
        if (activity == null)
            return null;
        return activity.findViewById(rid);
    }
}
