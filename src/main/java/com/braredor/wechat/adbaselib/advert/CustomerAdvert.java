/*
 * Renders an ad described by the app's own config as a card: a picture, plus a title and a text
 * when they are non-empty. No ad SDK is involved. The card goes into the container at once.
 * Exposure is counted only when Glide delivers the picture: saveJGTime and MoveActionClick code
 * "0" fire, and the container becomes visible at the same moment. A click reports "1" and opens
 * linkUrl through JkUtils.jmupToApp.
 */
package com.braredor.wechat.adbaselib.advert;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.braredor.wechat.adbaselib.click.MoveActionClick;
import com.braredor.wechat.adbaselib.utils.DensityUtil;
import com.braredor.wechat.adbaselib.utils.JkUtils;
import com.braredor.wechat.adbaselib.utils.LogUtil;

/**
 * Own (platform "0") ads: a picture card with title and text that opens its link on click.
 */
public class CustomerAdvert {

    /**
     * Ad type that MoveActionClick receives for this card's exposure and click.
     */
    private static final String AD_TYPE_FEED = "xinxiliu";

    private Activity mActivity;

    public CustomerAdvert(Activity activity) {
        this.mActivity = activity;
    }

    private boolean isGone() {
        return mActivity == null || mActivity.isFinishing()
                || (Build.VERSION.SDK_INT >= 17 && mActivity.isDestroyed());
    }

    /**
     * Renders the card into container; the container is shown once the picture has loaded and
     * hidden when it fails.
     */
    public void loadOwnXinxisAd(final ViewGroup container, final String title, String picUrl, final String linkUrl,
                                String text, final String wlid) {
        // A null container or a finishing Activity ends the call with no callback and no change to
        // the container.
        if (container == null || isGone()) {
            return;
        }
        LinearLayout card = new LinearLayout(mActivity);
        card.setOrientation(LinearLayout.VERTICAL);
        int padding = DensityUtil.dip2px(mActivity, 8);
        card.setPadding(padding, padding, padding, padding);
        final ImageView image = new ImageView(mActivity);
        image.setAdjustViewBounds(true);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        card.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        if (!JkUtils.isEmpty(title)) {
            TextView titleView = new TextView(mActivity);
            titleView.setTextColor(Color.BLACK);
            titleView.setText(title);
            card.addView(titleView);
        }
        if (!JkUtils.isEmpty(text)) {
            TextView textView = new TextView(mActivity);
            textView.setTextColor(Color.GRAY);
            textView.setText(text);
            card.addView(textView);
        }
        // The listener sits on the whole card, so the picture and both texts all open the link.
        card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MoveActionClick.getInstance().advertClick(mActivity, AD_TYPE_FEED, "1", wlid);
                JkUtils.jmupToApp(linkUrl, mActivity, title);
            }
        });
        // The previous contents are replaced here, but visibility is left unchanged. A container
        // that was already visible therefore shows the card before its picture arrives.
        container.removeAllViews();
        container.addView(card);

        Glide.with(mActivity).asBitmap().load(picUrl).into(new ImageViewTarget<Bitmap>(image) {
            @Override
            protected void setResource(Bitmap resource) {
                // A null bitmap leaves the container as it was and counts no exposure.
                if (resource == null) {
                    return;
                }
                image.setImageBitmap(resource);
                container.setVisibility(View.VISIBLE);
                // This stores the exposure time under wlid. It is the same key that LoadAdvert's
                // interval check reads for the entry id.
                JkUtils.saveJGTime(mActivity, wlid);
                MoveActionClick.getInstance().advertClick(mActivity, AD_TYPE_FEED, "0", wlid);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                LogUtil.show("CustomerAdvert：图片加载失败 " + wlid);
                // Clearing and hiding the container means a broken picture never leaves an empty
                // card on screen.
                container.removeAllViews();
                container.setVisibility(View.GONE);
            }
        });
    }
}
