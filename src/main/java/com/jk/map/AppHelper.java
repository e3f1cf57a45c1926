/*
 * Lazily built singleton: the nested holder creates the one instance on the first getInstance
 * call, and the constructor runs initThreeSdk.
 */
package com.jk.map;

public class AppHelper {

    private static class AppHelperHolder{
        private static AppHelper INSTANCE = new AppHelper();
    }
    public static AppHelper getInstance(){ return AppHelperHolder.INSTANCE; }

    private static String TAG = "AppHelper";
    private AppHelper(){
        initThreeSdk();
    }

    private void initThreeSdk(){
    }
}
