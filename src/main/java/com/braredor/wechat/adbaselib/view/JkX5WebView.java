package com.braredor.wechat.adbaselib.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView of the library's pages and dialogs, with JavaScript and DOM storage on. Links open
 * inside it unless a WebViewClient set later decides otherwise.
 */
public class JkX5WebView extends WebView {

    public JkX5WebView(Context context) {
        super(context);
        init();
    }

    public JkX5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public JkX5WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        setWebViewClient(new WebViewClient());
    }
}
