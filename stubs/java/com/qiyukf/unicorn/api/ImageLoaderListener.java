// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn.api), which is not served.
package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

/** Result of {@link UnicornImageLoader#loadImage}. */
public interface ImageLoaderListener {
    void onLoadComplete(Bitmap bitmap);

    void onLoadFailed(Throwable e);
}
