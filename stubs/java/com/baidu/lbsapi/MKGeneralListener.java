// Stand-in for the Baidu panorama SDK (com.baidu.lbsapi), which is not served.
package com.baidu.lbsapi;

/** Told the result of the SDK's key check; 0 means the key was accepted. */
public interface MKGeneralListener {
    void onGetPermissionState(int iError);
}
