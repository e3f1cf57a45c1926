/*
 * Builds a centred dialog that asks the com.qq.e native unified ad SDK for one ad and shows itself
 * only once that ad's main image has loaded. The constructor sizes the window and inflates the
 * layout, then init creates the NativeUnifiedAD with an inline listener and starts the load. When
 * an ad arrives, the listener fills the title and description views and starts three Glide loads:
 * an animated hint icon, the app icon and the main image. When the main image arrives, the show
 * time is saved and the dialog appears. If the main image fails or the SDK reports an error,
 * adInfoInterface is told once. Exposures and clicks are reported to MoveActionClick under the
 * same adsType and wlid, with "0" for an exposure and "1" for a click.
 */
package com.braredor.wechat.adbaselib.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.braredor.wechat.adbaselib.R;
import com.braredor.wechat.adbaselib.click.MoveActionClick;
import com.braredor.wechat.adbaselib.listener.AdInfoInterface;
import com.braredor.wechat.adbaselib.utils.DensityUtil;
import com.braredor.wechat.adbaselib.utils.JkUtils;
import com.braredor.wechat.adbaselib.utils.LogUtil;
import com.braredor.wechat.adbaselib.utils.UIUtils;
import com.braredor.wechat.adbaselib.view.JkCornerTransform;
import com.braredor.wechat.adbaselib.view.RoundImage;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

//插屏广告
public class GDTCusDialog extends Dialog {
    /**
     * Ad loader created in init; its listener holds every later step of the dialog's life.
     */
    private NativeUnifiedAD mAdManager;
    /**
     * Kept as a plain Context but cast to Activity when an ad arrives, so it must really be an
     * Activity.
     */
    private Context activity = null;
    private LayoutInflater layoutInflater = null;

    /**
     * One-shot failure callback: both failure paths call onFaile and then null it, so it fires at
     * most once. The load starts inside the constructor, so a listener set afterwards only hears
     * about failures that come after the setter runs.
     */
    private AdInfoInterface adInfoInterface;

    public void setAdInfoInterface(AdInfoInterface adInfoInterface) {
        this.adInfoInterface = adInfoInterface;
    }

    /**
     * The context is later cast to Activity in onADLoaded, so callers must pass an Activity.
     */
    public GDTCusDialog(Context context, final String adsType, final String wlid, final String gdt_placeid, final String gdt_appid) {
        super(context);
        activity = context;
        layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Running init here means the ad request is already in flight when the constructor
        // returns.
        init(adsType, wlid, gdt_placeid, gdt_appid);
    }

    private void initWindow() {
        // requestWindowFeature must come before setContentView, which is why init calls initWindow
        // before inflating the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 无标题
        setCanceledOnTouchOutside(false);// 设置触摸对话框意外的地方不取消对话框
        Window win = getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);
        win.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);// 设置全屏
        win.setBackgroundDrawableResource(android.R.color.transparent);
        win.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = win.getAttributes();
        // Multiplying before dividing keeps integer precision: a 1080 px wide screen gives
        // 1080*6/7 = 925 px.
        lp.width = (UIUtils.getScreenWidth(getContext()) * 6 / 7); // 宽度设置为屏幕的6/7
        // For example, a 1920 px tall screen gives 1920*7/10 = 1344 px.
        lp.height = (UIUtils.getScreenHeight(getContext()) * 7 / 10); // 高度设置为屏幕的0.7
        win.setAttributes(lp);
    }

    private void init(final String adsType, final String wlid, final String gdt_placeid, final String gdt_appid) {
        initWindow();
        // Inflated with no parent, so the dialog's size comes from the window attributes set in
        // initWindow.
        View view = layoutInflater.inflate(R.layout.dialog_gdt_cus2, null);
        setContentView(view);
        mAdManager = new NativeUnifiedAD(activity,gdt_appid, gdt_placeid,
                new NativeADUnifiedListener() {
                    @Override
                    public void onADLoaded(List<NativeUnifiedADData> list)
                    {
                        // A null or empty list does nothing at all: the dialog is never shown and
                        // adInfoInterface is not told.
                        if (list != null && list.size() > 0)
                        {

                            // Activity.isDestroyed only exists from API 17, so on older devices
                            // this check is skipped. It stops Glide loads and show() from running
                            // against an Activity that is already gone.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && ((Activity) activity).isDestroyed()) {
                                return;
                            }

                            // Only the first ad is used, which matches the single ad requested by
                            // loadData(1).
                            final NativeUnifiedADData dataNative = list.get(0);

                            // These lookups search the content view set in init, so the ids must
                            // exist in dialog_gdt_cus2.
                            final ImageView cancelBtn = findViewById(R.id.cancel_btn);

                            NativeAdContainer contain = findViewById(R.id.mContainer);

                            final RoundImage image_Ad = findViewById(R.id.image);
                            final TextView app_content = findViewById(R.id.app_content);
                            final TextView txt_content = findViewById(R.id.txt_content);
                            final ImageView app_logo = findViewById(R.id.app_logo);
                            final ImageView txt_show = findViewById(R.id.txt_show);
                            txt_content.setText(dataNative.getTitle());
                            app_content.setText(dataNative.getDesc());


                            // Only a GifDrawable result is used, and a loop count of -1 makes it
                            // loop forever. Any other drawable type leaves txt_show as the layout
                            // drew it.
                            Glide.with(activity)
                                    .load(R.drawable.icon_alert_dialog)
                                    .into(new SimpleTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                            if (resource != null) {
                                                if (resource instanceof GifDrawable) {
                                                    GifDrawable drawable = (GifDrawable) resource;
                                                    drawable.setLoopCount(-1);
                                                    drawable.start();
                                                    txt_show.setImageDrawable(drawable);
                                                }
                                            }
                                        }
                                    });

                            JkCornerTransform transformation = new JkCornerTransform(activity, DensityUtil.dip2px(activity, 5f));
                            transformation.setExceptCorner(false, false, false, false);

                            // Resizes the icon to 40 dp square, turned into pixels for this
                            // screen, and applies the corner transform above.
                            final RequestOptions appOptions = new RequestOptions()
                                    .transform(transformation)
                                    .override(DensityUtil.dip2px(activity, 40f), DensityUtil.dip2px(activity, 40f));

                            // A failed icon load is ignored: it neither blocks showing the dialog
                            // nor reports a failure.
                            Glide.with(activity).asBitmap().load(dataNative.getIconUrl()).apply(appOptions)

                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onLoadFailed(Drawable errorDrawable) {
                                            super.onLoadFailed(errorDrawable);
                                        }

                                        @Override
                                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                            if (resource != null) {
                                                app_logo.setImageBitmap(resource);
                                            }
                                        }
                                    });

                            //原生插屏关闭
                            cancelBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dismiss();
                                }
                            });

                            JkCornerTransform transformation2 = new JkCornerTransform(activity, DensityUtil.dip2px(activity, 5f));
                            transformation2.setExceptCorner(false, false, true, true);

                            final RequestOptions options = new RequestOptions()
                                    .transform(transformation2)
                                    .override(DensityUtil.dip2px(activity, 40f), DensityUtil.dip2px(activity, 40f));

                            // This load decides whether the dialog ever appears: success shows it,
                            // and failure reports to adInfoInterface instead.
                            Glide.with(activity).asBitmap().load(dataNative.getImgUrl())
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onLoadFailed(Drawable errorDrawable) {
                                            super.onLoadFailed(errorDrawable);
                                            LogUtil.show("Ad_loadAlert：加载广点通弹窗图片失败");
                                            // Null check and reset keep onFaile to one call,
                                            // shared with onADError below.
                                            if (adInfoInterface != null) {
                                                adInfoInterface.onFaile("失败");
                                                adInfoInterface = null;
                                            }
                                        }

                                        // This is the only place the dialog is shown, and the show
                                        // time is saved under wlid first.
                                        @Override
                                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                            if (resource != null) {
                                                LogUtil.show("Ad_loadAlert：加载广点通弹窗图片成功");
                                                image_Ad.setImageBitmap(resource);
                                                JkUtils.saveJGTime(activity, wlid);
                                                show();
                                            }
                                        }
                                    });

                            // Only layout_show is registered as clickable, so only taps on it
                            // reach the SDK and come back as onADClicked.
                            List<View> clickableViews = new ArrayList<>();
                            clickableViews.add(view.findViewById(R.id.layout_show));

                            // Binds the ad to the container so the SDK can track exposure and
                            // clicks on the registered views.
                            dataNative.bindAdToView(activity, contain, null, clickableViews);
                            dataNative.setNativeAdEventListener(new NativeADEventListener() {
                                @Override
                                public void onADExposed() {

                                    // "0" records an exposure for this placement and wlid.
                                    MoveActionClick.getInstance().advertClick(activity, adsType, "0", wlid);
                                }

                                @Override
                                public void onADClicked() {
                                    // "1" records a click; the dialog then closes so the opened ad
                                    // is not hidden behind it.
                                    MoveActionClick.getInstance().advertClick(activity, adsType, "1", wlid);
                                    dismiss();
                                }

                                @Override
                                public void onADError(AdError adError) {
                                    // An SDK error after binding also uses the one-shot callback,
                                    // so a second failure stays silent.
                                    if (adInfoInterface != null) {
                                        adInfoInterface.onFaile("失败");
                                        adInfoInterface = null;
                                    }
                                }

                                @Override
                                public void onADStatusChanged() {

                                }
                            });
                        }
                    }

                    // When no ad is returned nothing happens: no dialog and no failure callback.
                    @Override
                    public void onNoAD(AdError adError) {

                    }
                });
        // 视频播放策略
        mAdManager.setVideoPlayPolicy(1);
        // 视频容器渲染方式
        mAdManager.setVideoADContainerRender(1);
        if (mAdManager != null) {
            // Asks for one ad; the result comes back asynchronously in the listener above.
            mAdManager.loadData(1);
        }
    }

}
