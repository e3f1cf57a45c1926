/*
 * A mutable holder that pairs an ad View with a FrameLayout and an image URL. The fields are
 * package-private, so classes in the same package can read and write them directly without the
 * setters.
 */
package com.braredor.wechat.adbaselib.model.bean;

import android.view.View;
import android.widget.FrameLayout;

public class DrawAdModel {
    View view;
    FrameLayout frameLayout;
    String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public FrameLayout getFrameLayout() {
        return frameLayout;
    }

    public void setFrameLayout(FrameLayout frameLayout) {
        this.frameLayout = frameLayout;
    }
}
