/*
 * Logs debug messages under the tag AdLoad, but only while JkKeepAliveManager.DEBUGE is true.
 */
package com.braredor.wechat.adbaselib.utils;

import android.util.Log;

import com.braredor.wechat.adbaselib.keepalive.JkKeepAliveManager;

public class LogUtil {

    public static void show(String msg){

        if(JkKeepAliveManager.DEBUGE == true){
            Log.d("AdLoad",msg);
        }
    }


}
