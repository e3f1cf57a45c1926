/*
 * Shows a payment dialog with a price line, a VIP line and a QR image loaded from a URL, and
 * displays itself as soon as it is constructed. Its "paid" and "cancel" buttons each call the
 * matching CancelListener method and then dismiss. Any key press hides the QR area instead of
 * taking the usual dialog action.
 */
package com.braredor.wechat.adbaselib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.braredor.wechat.adbaselib.R;
import com.braredor.wechat.adbaselib.utils.UIUtils;

public class JkQrcodeDialog extends Dialog {
    private Context activity = null;
    private LayoutInflater layoutInflater = null;

    private TextView priceTv;
    private TextView vipTv;
    private ImageView qrcodeIv;
    private LinearLayout qrcodeLayout;
    private TextView cancel_btn;
    private TextView txt_is_pay;

    private CancelListener listener;

    /**
     * The listener is called with no null check, so it must not be null. Callers must not call
     * show() again, because init already does.
     */
    public JkQrcodeDialog(Context context, final String price, final String vip, String url, CancelListener listener) {
        super(context);
        activity = context;
        layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.listener = listener;
        init(price, vip, url);
    }

    private void initWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);//无标题
        setCanceledOnTouchOutside(false);//设置触摸对话框意外的地方不取消对话框
        Window win = getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);
        win.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置全屏
        win.setBackgroundDrawableResource(android.R.color.transparent);
        win.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = win.getAttributes();
        // Only the width is set, to the full screen width; the height keeps the window's default.
        lp.width = (int) (UIUtils.getScreenWidth(getContext())); // 宽度设置为屏幕宽度
        win.setAttributes(lp);
    }

    private void init(String price, String vip, String url) {
        initWindow();
        View view = layoutInflater.inflate(R.layout.dialog_qrcode, null);
        setContentView(view);
        priceTv = (TextView) findViewById(R.id.price_tv);
        vipTv = (TextView) findViewById(R.id.vip_tv);
        qrcodeIv = (ImageView) findViewById(R.id.qrcode_iv);
        qrcodeLayout=(LinearLayout)findViewById(R.id.qrcode_layout);

        cancel_btn = (TextView) findViewById(R.id.cancel_btn);
        txt_is_pay = (TextView) findViewById(R.id.txt_is_pay);

        priceTv.setText(price);
        vipTv.setText(vip);
        //已支付
        txt_is_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller is told before the dialog closes, so it can still read dialog state
                // if it needs to.
                listener.onPay();
                dismiss();
            }
        });

        //取消
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancel();
                dismiss();
            }
        });

        RequestOptions options = new RequestOptions();
        // The QR image loads asynchronously into qrcodeIv, so the dialog may appear before the
        // code is drawn.
        Glide.with(activity).asBitmap().load(url).apply(options).into(qrcodeIv);

        // Showing at the end of construction means every view and listener is already set up.
        show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Runs for every key, not just back, and Dialog's own onKeyDown is never called. Returning
        // false marks the key as not handled here.
        qrcodeLayout.setVisibility(View.GONE);
        return false;
    }

    public interface CancelListener {
        void onCancel();

        void onPay();

    }
}
