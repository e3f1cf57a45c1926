// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn.api), which is not served.
package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

/** Image loader the host app hands to the customer-service SDK. */
public interface UnicornImageLoader {
    /** Returns the image at once if it can, otherwise null. */
    Bitmap loadImageSync(String uri, int width, int height);

    /** Loads the image and reports through the listener. */
    void loadImage(String uri, int width, int height, ImageLoaderListener listener);
}
