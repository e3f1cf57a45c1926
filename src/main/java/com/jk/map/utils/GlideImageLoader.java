package com.jk.map.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.api.UnicornImageLoader;

/**
 * Image loading for the customer-service SDK, done with Glide. A width or height of 0 or less
 * loads the original size.
 */
public class GlideImageLoader implements UnicornImageLoader {
    private final Context context;

    public GlideImageLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Glide cannot block the main thread, so on it this returns null and the SDK falls back to
     * loadImage. On other threads it waits for the image; null if it fails.
     */
    @Override
    public Bitmap loadImageSync(String uri, int width, int height) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return null;
        }
        try {
            return Glide.with(context).asBitmap().load(uri)
                    .submit(size(width), size(height)).get();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void loadImage(String uri, int width, int height, final ImageLoaderListener listener) {
        Glide.with(context).asBitmap().load(uri)
                .into(new CustomTarget<Bitmap>(size(width), size(height)) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource,
                                                @Nullable Transition<? super Bitmap> transition) {
                        if (listener != null) {
                            listener.onLoadComplete(resource);
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        if (listener != null) {
                            listener.onLoadFailed(new Exception("image load failed: " + uri));
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    private static int size(int value) {
        return value > 0 ? value : Target.SIZE_ORIGINAL;
    }
}
