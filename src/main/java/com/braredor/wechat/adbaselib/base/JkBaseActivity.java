/*
 * Base activity that registers itself with AppManager in onCreate and hands itself back in
 * onDestroy. Both setContentView overloads end in one path that binds the optional custom title
 * bar, then reads intent data, then calls the subclass's initView, always in that order. One
 * ProgressDialog is created lazily and shared by the loading methods, and onDestroy dismisses it
 * and drops it.
 */
package com.braredor.wechat.adbaselib.base;

import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewManager;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.braredor.wechat.adbaselib.view.CustomeTitleBar;

public abstract class JkBaseActivity extends AppCompatActivity {

    public ProgressDialog dlg = null;
    /**
     * -1 means there is no custom title bar; a subclass must set a real view id before calling
     * setContentView, because initPersonTitleBar reads it only at that point.
     */
    protected int customeTitleBarResId = -1;
    private CustomeTitleBar customeTitleBar;
    private ViewManager viewManager;

    public CustomeTitleBar getCustomeTitleBar() {
        return customeTitleBar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflating with a null parent and forwarding to the View overload makes layout-id calls
        // run the same init hooks; without a parent, the root's layout_ attributes are ignored.
        LayoutInflater mLayoutInflater = LayoutInflater.from(this);
        View content = mLayoutInflater.inflate(layoutResID, null);
        setContentView(content);
    }

    @Override
    public void setContentView(View contentView) {
        super.setContentView(contentView);

        // The title bar is bound first so initView and setTitle can use it, and intent data is
        // read before initView so view setup can rely on it.
        initPersonTitleBar();
        initDataFromIntent();
        initView();
    }

    protected void initParam() {

    }

    protected void initPersonTitleBar() {
        if (customeTitleBarResId != -1) {
            customeTitleBar = findViewById(customeTitleBarResId);
        }
    }

    protected void initDataFromIntent() {
    }

    public abstract void initView();

    protected void initData() {

    }


    public void showLoadingDialog(String tip) {
        // The dialog is built only on the first call and made non-cancelable; later calls reuse it
        // and change only the message.
        if (dlg == null) {
            dlg = new ProgressDialog(this);
            dlg.setCancelable(false);
            dlg.setCanceledOnTouchOutside(false);
        }

        dlg.setMessage(tip);
        if (dlg != null)
            dlg.show();
    }

    /**
     * 设置标题名称
     *
     * @param title
     */
    @Override
    public void setTitle(CharSequence title) {
        // The custom title bar is updated only when it was found; the system title is set either
        // way.
        if (customeTitleBar != null)
            customeTitleBar.getTitleView().setText(title);

        super.setTitle(title);
    }

    protected void setRightTitleAndShow(String right) {
        if (customeTitleBar != null) {
            customeTitleBar.getRightGeneralButton().setVisibility(View.VISIBLE);
            customeTitleBar.getRightGeneralButton().setText(right);
        }
    }

    /**
     * Unlike setRightTitleAndShow, this leaves the button's visibility as it is.
     */
    protected void setRightTitle(String title) {
        if (customeTitleBar != null) {
            customeTitleBar.getRightGeneralButton().setText(title);
        }
    }

    public void showLoadingDialog(String tip, boolean cancelable) {
        // cancelable takes effect only when this call creates the dialog; if an earlier call
        // already built it, the existing setting stays.
        if (dlg == null) {
            dlg = new ProgressDialog(this);
            dlg.setCancelable(cancelable);
            dlg.setCanceledOnTouchOutside(false);
        }

        dlg.setMessage(tip);
        if (dlg != null)
            dlg.show();
    }

    public void dismissDialog() {
        if (dlg != null && dlg.isShowing())
            dlg.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dlg != null) {
            dlg.dismiss();
            // Clearing the reference means a later showLoadingDialog builds a new dialog.
            dlg = null;
        }
        AppManager.getAppManager().finishActivity(this);

    }

    //权限相关
    public boolean hasAllPermissionsGranted(@NonNull int[] grantResults) {
        // An empty result array means the request was interrupted, so nothing was granted.
        if (grantResults.length == 0) {
            return false;
        }
        // A single denial fails the whole set; for example {GRANTED, DENIED} returns false.
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    public void showMissingPermissionDialog() {
    }

    private static final int PERMISSION_REQUEST_CODE = 0;
    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * 设置屏幕背景透明
     *
     * @param bgAlpha
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // alpha runs from 0 (transparent) to 1 (opaque) and applies to the whole window, content
        // included.
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

}
