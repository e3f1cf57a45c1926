/*
 * Each display overload sends a Glide request that caches at every disk level and centre-crops,
 * then shows the result in the given ImageView. With a null view, or a null context in the third
 * overload, it returns before Glide is touched.
 */
package com.ximalife.library.util.glide

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

/**
 * Loads images into ImageViews with Glide (disk cache on, centre-cropped). A null view or
 * context loads nothing.
 */
object ImageLoaderUtils {

    /**
     * This is a getter, so every call builds a fresh RequestOptions instead of sharing one
     * instance.
     */
    private val options: RequestOptions
        get() = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop()

    @JvmStatic
    fun display(imageView: ImageView?, url: String?) {
        if (imageView == null) return
        Glide.with(imageView).load(url).apply(options).into(imageView)
    }

    @JvmStatic
    fun display(imageView: ImageView?, resId: Int) {
        if (imageView == null) return
        Glide.with(imageView).load(resId).apply(options).into(imageView)
    }

    @JvmStatic
    fun display(context: Context?, imageView: ImageView?, url: String?) {
        if (context == null || imageView == null) return
        Glide.with(context).load(url).apply(options).into(imageView)
    }
}
