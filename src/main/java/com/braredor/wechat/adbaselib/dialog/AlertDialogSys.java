/*
 * Shows a centered overlay dialog with one advert image loaded by Glide from a URL. It reports to
 * MoveActionClick with "0" when the image is ready and with "1" when it is tapped. The constructor
 * stores the context and inflater. init then sets up the window before inflating the layout, picks
 * a GIF or bitmap load path by the URL ending, and wires the banner and cancel clicks. A bitmap
 * load failure goes to the optional onState listener.
 */
package com.braredor.wechat.adbaselib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Build;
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

public class AlertDialogSys extends Dialog {
    private Context activity = null;
    private LayoutInflater layoutInflater = null;
    ImageView imageView;
    ViewGroup bannerContainer;
    ImageView cancel_btn;

    public  interface Itemclick {
        void onOk();

        void onCancle();
    }


    private void initWindow() {

        // requestWindowFeature must run before any content is added, which is why init calls
        // initWindow before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);  //去除标题
        setCanceledOnTouchOutside(false);   //设置弹窗外触摸不消失
        Window window = getWindow();
        //去除dialog默认的padding
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.CENTER);// 居中显示
        // From Android O on, overlay windows must use TYPE_APPLICATION_OVERLAY, and older versions
        // use TYPE_SYSTEM_ALERT. Either way this is a system overlay window rather than one
        // attached to an activity.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            //noinspection deprecation
            getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        } else {
            //noinspection deprecation
            getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        }

        WindowManager.LayoutParams lp = window.getAttributes();


        // Multiplication comes before integer division, so a 1080×2340 screen gives 1080*6/7 = 925
        // wide and 2340*7/10 = 1638 high.
        lp.width = UIUtils.getScreenWidth(getContext()) * 6 / 7;     //设置宽度
        lp.height = UIUtils.getScreenHeight(getContext()) * 7 / 10;
        // A zero dim amount leaves whatever is behind the dialog undimmed.
        lp.dimAmount = 0.0f;
        window.setAttributes(lp);

    }

    public AlertDialogSys(Context context , String appName,String msg, String imgUrl, String linkUrl,String wliid) {
        super(context);
        activity = context;
        layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        init(appName,msg, imgUrl, linkUrl,wliid);
    }

    /**
     * onState is read inside the failure callback, so setting it after construction still works if
     * done before the image fails.
     */
    public void setOnState(PayAdvertDialog.OnState onState) {
        this.onState = onState;
    }

    PayAdvertDialog.OnState onState;

    public interface OnState {
        void onFaile(String cause);
    }

    private void init(String appName,String msg,  String imgUrl,  String linkUrl, String wliid) {
        initWindow();
        View view = layoutInflater.inflate(R.layout.dialog_pay_advert, null); // 得到加载view
        setContentView(view);// 设置布局
        imageView = findViewById(R.id.image);
        bannerContainer= findViewById(R.id.bannerContainer);
        cancel_btn= findViewById(R.id.cancel_btn);
        // Only the ".gif" and ".Gif" endings select this branch. Any other URL, including one
        // ending ".GIF", takes the bitmap path.
        if (imgUrl.endsWith(".gif")||imgUrl.endsWith(".Gif")){
            Glide.with(activity).load(imgUrl).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    // The "0" report is sent when any drawable arrives, but the image view is set
                    // only when Glide returns a GifDrawable.
                    MoveActionClick.getInstance().advertClick(activity, "tanchuang", "0", wliid);
                    if (resource instanceof GifDrawable) {
                        GifDrawable drawable = (GifDrawable)resource;
                        imageView.setImageDrawable(drawable);
                    }
                }
            });
        }else {
            // Memory and disk caching are both off, so each dialog fetches the image from imgUrl
            // again.
            RequestOptions options = new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(activity).asBitmap().load(imgUrl).apply(options).into(new SimpleTarget<Bitmap>() {

                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    if (resource!=null){
                        MoveActionClick.getInstance().advertClick(activity, "tanchuang", "0", wliid);
                        imageView.setImageBitmap(resource);//设置Bitmap
                    }
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    // Failures reach onState only on this bitmap path, because the GIF target does
                    // not override onLoadFailed.
                    if (onState != null) {
                        onState.onFaile("图片加载失败");
                    }
                }
            });
        }

        bannerContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order is: report "1", open linkUrl through JkUtils.jmupToApp, then close the
                // dialog.
                MoveActionClick.getInstance().advertClick(activity, "tanchuang", "1", wliid);
                JkUtils.jmupToApp(linkUrl,activity,appName);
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


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Returns false without calling the superclass, so this override handles no key itself.
        return false;
    }
    /**
     * Scales bitmap to targetWidth×targetHeight pixels. For example, 200×100 with targetWidth=400,
     * targetHeight=300 uses scale factors 2 and 3.
     */
    public static Bitmap big(Bitmap bitmap, float targetWidth, float targetHeight) {
        int with = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix m = new Matrix();
        float x=targetWidth/with;
        float y=targetHeight/height;
        m.postScale(x, y);
        return Bitmap.createBitmap(bitmap, 0, 0, with, height, m, true);
    }
}
