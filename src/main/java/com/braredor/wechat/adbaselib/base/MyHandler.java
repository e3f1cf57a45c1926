package com.braredor.wechat.adbaselib.base;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Main-thread handler for ad callbacks that arrive on SDK or worker threads. The Activity is held
 * weakly and may be null; subclasses override handleMessage.
 */
public class MyHandler extends Handler {

    private final WeakReference<Activity> mActivity;

    public MyHandler(Activity activity) {
        // Bound to the main looper whatever thread constructs it.
        super(Looper.getMainLooper());
        // Held weakly so pending messages do not keep a closed activity alive.
        mActivity = new WeakReference<>(activity);
    }

    public Activity getActivity() {
        // Returns null once the activity has been collected.
        return mActivity.get();
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
