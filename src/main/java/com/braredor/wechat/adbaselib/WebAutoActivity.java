/*
 * Builds an in-app browser page entirely in code: a 48dp title bar, a 2dp horizontal progress bar
 * and a web view below them. The web view client keeps http(s) navigation inside the page and
 * hands every other scheme to Intent.ACTION_VIEW. The chrome client drives the progress value and
 * can supply the title. initView depends on initDataFromIntent having filled linkTitle and
 * linkPath first, and on onCreate having created webView. Back presses walk the web history before
 * the page is left, and onDestroy detaches and destroys the web view.
 */
package com.braredor.wechat.adbaselib;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.braredor.wechat.adbaselib.base.JkBaseActivity;
import com.braredor.wechat.adbaselib.model.JkConstant;
import com.braredor.wechat.adbaselib.utils.DensityUtil;
import com.braredor.wechat.adbaselib.utils.JkUtils;
import com.braredor.wechat.adbaselib.utils.LogUtil;
import com.braredor.wechat.adbaselib.view.CustomeTitleBar;
import com.braredor.wechat.adbaselib.view.JkX5WebView;

/**
 * In-app browser for ad links. Extras: "link_path" the URL, "link_title" the title,
 * "link_adv_id" the ad entry the link belongs to. http(s) pages load here; other schemes are
 * handed to the app that handles them.
 */
public class WebAutoActivity extends JkBaseActivity {

    private JkX5WebView webView;
    private ProgressBar progressBar;
    private String linkPath;
    private String linkTitle;
    private String linkAdvId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        CustomeTitleBar titleBar = new CustomeTitleBar(this);
        titleBar.setId(View.generateViewId());
        // The title bar has no id from an XML layout, so a generated id is handed to the inherited
        // customeTitleBarResId field.
        customeTitleBarResId = titleBar.getId();
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtil.dip2px(this, 48)));

        progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        root.addView(progressBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtil.dip2px(this, 2)));

        webView = new JkX5WebView(this);
        // A height of 0 with weight 1 gives the web view all the height left below the title bar
        // and the progress bar.
        root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        setContentView(root);
    }

    @Override
    protected void initDataFromIntent() {
        // A missing intent and an intent without extras are handled alike: the fields stay null,
        // and initView then shows an empty title and loads nothing.
        Bundle extras = getIntent() == null ? null : getIntent().getExtras();
        if (extras != null) {
            linkPath = extras.getString(JkConstant.LINK_PATH);
            linkTitle = extras.getString(JkConstant.LINK_TITLE);
            linkAdvId = extras.getString(JkConstant.LINK_ADV_ID);
        }
    }

    @Override
    public void initView() {
        setTitle(JkUtils.isEmpty(linkTitle) ? "" : linkTitle);
        LogUtil.show("WebAutoActivity：" + linkAdvId + " " + linkPath);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url == null) {
                    return false;
                }
                // Returning false lets the WebView load web pages itself.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    return false;
                }
                // Any other scheme goes to whichever app handles it. When none does, startActivity
                // throws, and the error is only logged. True is returned in both cases, so the
                // WebView never tries to load a non-web URL.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    LogUtil.show("WebAutoActivity：无法打开 " + url);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The bar stays visible from each page start until onPageFinished hides it, and it
                // also reappears for redirects.
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // A page title is used only when the intent gave no title, so a title extra always
                // wins.
                if (JkUtils.isEmpty(linkTitle) && title != null) {
                    setTitle(title);
                }
            }
        });
        if (!JkUtils.isEmpty(linkPath)) {
            webView.loadUrl(linkPath);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the pages visited inside the web view, and only then closes the
        // activity.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The web view is removed from its parent before destroy(). The field is then nulled,
            // so the null check in onBackPressed skips it.
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
