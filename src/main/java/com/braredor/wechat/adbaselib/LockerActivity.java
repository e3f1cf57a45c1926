package com.braredor.wechat.adbaselib;

import android.app.Activity;

/**
 * Lock-screen page, named by JkConstant.JK_OPNE_LOCK and TouchView; nothing in the app starts it.
 */
public class LockerActivity extends Activity {
}
