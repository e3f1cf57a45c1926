package com.ximalife.library.base;

import android.app.Application;

/**
 * Base application of the app; subclasses extend onCreate (calling super first).
 */
public abstract class BaseAppApplication extends Application {

    @Override
    public void onCreate() {
        // Subclasses call super.onCreate() before their own setup.
        super.onCreate();
    }
}
