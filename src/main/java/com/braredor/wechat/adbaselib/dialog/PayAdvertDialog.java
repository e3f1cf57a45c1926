/*
 * Shows a self-hosted ad dialog: an image from adImg, an optional custom close icon from
 * imgCancle, and a tappable banner area. Images with a .gif or .Gif suffix load as animated
 * drawables; all others load as bitmaps with no memory or disk cache. Each successful image load
 * records an exposure ("0") under "tanchuang" and wlid. A tap on the banner records a click ("1"),
 * opens adUrl through JkUtils.jmupToApp and dismisses. The constructor starts the loads but never
 * calls show(), so the caller must show the dialog. A static helper, big, scales a bitmap to exact
 * pixel sizes.
 */
package com.braredor.wechat.adbaselib.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.braredor.wechat.adbaselib.R;
import com.braredor.wechat.adbaselib.click.MoveActionClick;
import com.braredor.wechat.adbaselib.utils.JkUtils;
import com.braredor.wechat.adbaselib.utils.UIUtils;

public class PayAdvertDialog extends Dialog {
    private Activity activity = null;
    private LayoutInflater layoutInflater = null;
    /**
     * View fields bound in init from dialog_pay_advert; they are used by the Glide callbacks after
     * the constructor returns.
     */
    ImageView imageView;
    ViewGroup bannerContainer;
    ImageView cancel_btn;

    public void setOnState(OnState onState) {
        this.onState = onState;
    }

    /**
     * Only the non-GIF image path reports failure here. The load starts in the constructor, so a
     * setter called afterwards only hears about later failures.
     */
    OnState onState;
    int width ;
    /**
     * Loads begin immediately, but the dialog stays hidden until the caller calls show().
     */
    public PayAdvertDialog(Activity context, final String name, final String img, final String adImg, final String adUrl, String imgCancle, int hei2,final String wlid) {
        super(context);
        activity = context;

        width = hei2;
        layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        init(name, img, adImg, adUrl,imgCancle,wlid);
    }

    private void initWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 无标题
        setCanceledOnTouchOutside(false);// 设置触摸对话框意外的地方不取消对话框
        Window win = getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);
        win.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);// 设置全屏
        win.setBackgroundDrawableResource(android.R.color.transparent);
        win.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = win.getAttributes();
        // Same sizing as the other ad dialog: a 1080 px wide screen gives 925 px, and a 1920 px
        // tall screen gives 1344 px.
        lp.width = (UIUtils.getScreenWidth(getContext()) * 6/7); // 宽度设置为屏幕的6/7
        lp.height = (UIUtils.getScreenHeight(getContext()) * 7/10); // 高度设置为屏幕的0.7
        win.setAttributes(lp);
    }

    private void init(final String name, String img, String adImg, final String adUrl, String imgCancle, final String wlid) {
        initWindow();
        View view = layoutInflater.inflate(R.layout.dialog_pay_advert, null);
        setContentView(view);
        
        imageView = findViewById(R.id.image);
        bannerContainer = findViewById(R.id.bannerContainer);
        cancel_btn = findViewById(R.id.cancel_btn);
        // Only these two exact suffixes pick the animated path; any other spelling or letter case
        // takes the bitmap path below.
        if (adImg.endsWith(".gif") || adImg.endsWith(".Gif")) {
            Glide.with(activity).load(adImg).into(new SimpleTarget<Drawable>() {
                   @Override
                   public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                       // The exposure is recorded before the type check, so it is counted even
                       // when the result is not a GifDrawable and nothing is shown.
                       MoveActionClick.getInstance().advertClick(activity,"tanchuang", "0", wlid);
                       if (resource instanceof GifDrawable) {
                           GifDrawable drawable = (GifDrawable) resource;
                           imageView.setImageDrawable(drawable);
                       }
                   }

               });
        } else {
            // Skipping both caches means each dialog downloads the image again.
            RequestOptions options = new RequestOptions()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(activity).asBitmap().load(adImg).apply(options)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            // A failure in the GIF branch above is not reported, only this bitmap
                            // failure.
                            if (onState != null) {
                                onState.onFaile("图片加载失败");
                            }
                        }
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            if (resource != null) {
                                MoveActionClick.getInstance().advertClick(activity,"tanchuang", "0", wlid);
                                imageView.setImageBitmap(resource);
                            }
                        }
                    });
        }


        // On failure Glide passes this error drawable to onLoadFailed below, which does not set
        // it, so the button keeps its layout image.
        RequestOptions options = new RequestOptions()
                .error(R.drawable.icon_feed_back_cancle);
                options.skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
                // With an empty imgCancle no request is made and the layout's own close icon
                // stays.
                if(!JkUtils.isEmpty(imgCancle)){
                    Glide.with(activity).asBitmap().load(imgCancle).apply(options)
                    .into(new SimpleTarget<Bitmap>() {

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);

                        }

                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            if (resource != null) {
                                cancel_btn.setImageBitmap(resource);
                            }
                        }
                    });
                }



        // Order matters: the click is recorded before jumping, and the dialog is dismissed last.
        bannerContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MoveActionClick.getInstance().advertClick(activity,"tanchuang", "1", wlid);
                JkUtils.jmupToApp(adUrl,activity,name);
                dismiss();
            }
        });

        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    //修改图片大小
    public static Bitmap big(Bitmap bitmap, float targetWidth, float targetHeight) {
        // Target sizes in pixels, not factors. A 200x100 bitmap with targetWidth=400 and
        // targetHeight=50 gets factors 2.0 and 0.5 and becomes 400x50.
        int bitmapWidth = bitmap.getWidth();
        int bitmapHight = bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(targetWidth/bitmapWidth, targetHeight/bitmapHight);// 长和宽放大缩小的比例
        // The whole source area is used, and filtering is on, so scaled pixels are smoothed
        // instead of sampled nearest-neighbour.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth,bitmapHight, matrix, true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false for every key without calling Dialog's handler, so no key press is acted
        // on here.
        return false;
    }

    /**
     * Single callback for an ad image load failure, carrying a short message.
     */
    public interface OnState {
        void onFaile(String string);
    }


    public interface Itemclick {
        void onOk();
        void onCancle();
    }
}
