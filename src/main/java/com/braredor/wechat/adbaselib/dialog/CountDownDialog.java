/*
 * Shows a centered dialog that fills itself with one native advert loaded through NativeUnifiedAD
 * for the given app and position ids. init sets up the window before inflating the layout, then
 * creates the ad manager with a listener, sets the video options and requests data. When ads
 * arrive, the listener fills the image, title, description and call-to-action views from the first
 * ad, binds it to its container, and starts a five-second countdown. The close text accepts a tap
 * only after the countdown shows "X".
 */
package com.braredor.wechat.adbaselib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.braredor.wechat.adbaselib.R;
import com.braredor.wechat.adbaselib.utils.DensityUtil;
import com.braredor.wechat.adbaselib.utils.UIUtils;
import com.braredor.wechat.adbaselib.view.JkCornerTransform;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class CountDownDialog extends Dialog {
    private Context context = null;
    private LayoutInflater layoutInflater = null;
    private AQuery mAQuery;
    private NativeUnifiedAD mAdManager;
    /**
     * Formats the countdown as the rounded number of seconds left, printed as a bare integer.
     */
    private static final String SKIP_TEXT = "%d";

    private void initWindow() {

        requestWindowFeature(Window.FEATURE_NO_TITLE);  //去除标题
        setCanceledOnTouchOutside(false);   //设置弹窗外触摸不消失

        Window window = getWindow();
        //去除dialog默认的padding
        window.getDecorView().setPadding(0, 0, 0, 0);

        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.CENTER);// 居中显示
        WindowManager.LayoutParams lp = window.getAttributes();
        // For a 720×1280 screen this gives 720*6/7 = 617 wide and 1280*7/10 = 896 high, because
        // the multiplication comes before the integer division.
        lp.width = UIUtils.getScreenWidth(getContext()) * 6 / 7;     //设置宽度
        lp.height = UIUtils.getScreenHeight(getContext()) * 7 / 10;
        window.setAttributes(lp);
    }


    public CountDownDialog(Context context, String appId,String pos_id) {
        super(context);

        this.context = context;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        init(appId,pos_id);
    }

    private void init(String appId,String pos_id) {
        // initWindow runs first because requestWindowFeature must come before setContentView.
        initWindow();
        View view = layoutInflater.inflate(R.layout.layout_count_dialog, null); // 得到加载view
        setContentView(view);// 设置布局
        mAdManager = new NativeUnifiedAD(context, appId, pos_id, new NativeADUnifiedListener() {

            // With no ad, nothing is filled in, and txt_delete gets no click listener, since that
            // is wired only in onADLoaded.
            @Override
            public void onNoAD(AdError adError) {

            }

            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                // A null or empty list is ignored, and of a non-empty list only the first ad is
                // shown.
                if (list != null && list.size() > 0) {
                    NativeUnifiedADData ad = list.get(0);

                    NativeAdContainer mContainer = view.findViewById(R.id.mContainer);
                    ImageView image_logo = view.findViewById(R.id.image_logo);
                    TextView txt_delete = view.findViewById(R.id.txt_delete);
                    // The corner radius is 10 dp, converted to pixels for this context.
                    JkCornerTransform transformation = new JkCornerTransform(context,DensityUtil.dip2px(context,10));
                    transformation.setExceptCorner(false,false, false, false);
                    RequestOptions options = new RequestOptions()
                            .transform(transformation);
                    Glide.with(context).asBitmap().load(ad.getImgUrl()).apply(options).into(new ImageViewTarget<Bitmap>(image_logo) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            if (resource!=null){
                                image_logo.setImageBitmap(resource);
                            }
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                        }
                    });

                    // AQuery is rooted at layout_show, so the title, description and
                    // call-to-action ids are looked up inside that view.
                    mAQuery = new AQuery(view.findViewById(R.id.layout_show));
                    mAQuery.id(R.id.txt_title).text(ad.getTitle());
                    mAQuery.id(R.id.txt_desc).text(ad.getDesc());
                    mAQuery.id(R.id.txt_desc1).text(ad.getCTAText());

                    // Only layout2 is passed as a clickable view when the ad is bound to
                    // mContainer, and the layout params argument is null.
                    List<View> clickableViews = new ArrayList<View>();
                    clickableViews.add(view.findViewById(R.id.layout2));
                    ad.bindAdToView(context, mContainer, null, clickableViews);

                    // All four event callbacks are empty, so exposure, errors, clicks and status
                    // changes cause nothing here.
                    ad.setNativeAdEventListener(new NativeADEventListener() {

                        @Override
                        public void onADExposed() {

                        }

                        @Override
                        public void onADError(AdError adError) {

                        }

                        @Override
                        public void onADClicked() {

                        }

                        @Override
                        public void onADStatusChanged() {

                        }

                    });

                    // The countdown starts when the ad data arrives, not when the dialog is shown.
                    // Each tick rounds to whole seconds: 4987 ms left gives 4.987 and shows 5, and
                    // 3020 ms shows 3.
                    new CountDownTimer(5000, 1000) {
                        // 5S倒计时
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // 显示剩余秒数
                            txt_delete.setText(String.format(SKIP_TEXT, Math.round(millisUntilFinished / 1000.0f)));
                        }

                        @Override
                        public void onFinish() {
                            // Replacing the number with "X" is what makes the close tap below take
                            // effect.
                            txt_delete.setText("X");
                        }

                    }.start();

                    txt_delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A tap before onFinish sees a number and does nothing. Once the text
                            // equals "X", the dialog is dismissed.
                            if (txt_delete.getText().equals("X")) {
                                dismiss();
                            }

                        }
                    });
                }
            }
        });
        // 视频播放策略：自动播放
        mAdManager.setVideoPlayPolicy(1);
        // 视频容器由SDK渲染
        mAdManager.setVideoADContainerRender(1);

        if (mAdManager != null) {
            // This request is made after the video settings are set, and its results come back
            // through the listener's onADLoaded or onNoAD.
            mAdManager.loadData(1);
        }
    }
}
