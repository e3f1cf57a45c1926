package com.braredor.wechat.adbaselib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.braredor.wechat.adbaselib.R;
import com.braredor.wechat.adbaselib.pay.JkPaySetInfo;
import com.braredor.wechat.adbaselib.utils.JkToastUtils;
import com.braredor.wechat.adbaselib.utils.JkUtils;
import com.braredor.wechat.adbaselib.utils.UIUtils;
import com.braredor.wechat.adbaselib.view.JkX5WebView;

public class QQCustomDialog extends Dialog {
    private Context context = null;
    private LayoutInflater layoutInflater = null;
    private String url;
    JkX5WebView webview;

    public QQCustomDialog(Context context, String url) {
        super(context);
        this.context = context;
        this.url = url;
        layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        init();
    }

    private void initWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);//无标题
        setCanceledOnTouchOutside(false);//设置触摸对话框意外的地方不取消对话框
        // The back key can close the dialog, but touches outside it cannot.
        setCancelable(true);
        Window win = getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);
        win.setBackgroundDrawableResource(R.drawable.white_sty2);
        win.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置全屏
        win.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = win.getAttributes();
        // For example, a 1080 px wide screen gives 1080*5/6 = 900 px; the height is left at its
        // default.
        lp.width = (UIUtils.getScreenWidth(getContext()) * 5 / 6); // 宽度设置为屏幕的5/6
        win.setAttributes(lp);
    }

    private void init() {
        initWindow();
        View view = layoutInflater.inflate(R.layout.dialog_qq_custom, null);
        setContentView(view);
        webview = view.findViewById(R.id.webview);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Acts only on a page whose URL contains the scheme, and only when
                // JkUtils.isFastClick returns false.
                if (url.indexOf("mqqwpa://") != -1 && !JkUtils.isFastClick()) {
                    // Saving the URL into the shared static lets the next dialog take the
                    // direct-launch branch below.
                    JkPaySetInfo.QQurl=url;
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        context.startActivity(intent);
                        dismiss();
                    } catch (Exception e) {
                        JkToastUtils.showLongToast("请检查客户端是否安装!",context);
                        dismiss();
                    }
                }
            }
        });

        // The direct path never calls show(), so the dialog stays hidden while the external app
        // opens.
        if(JkPaySetInfo.QQurl.contains("mqqwpa://")){
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(JkPaySetInfo.QQurl));
                context.startActivity(intent);
            } catch (Exception e) {
                JkToastUtils.showLongToast("请检查客户端是否安装!",context);
            }
        }else{
            // The page loads asynchronously after show(), so the dialog first appears empty.
            webview.loadUrl(JkPaySetInfo.QQurl);
            show();
        }

    }

}
