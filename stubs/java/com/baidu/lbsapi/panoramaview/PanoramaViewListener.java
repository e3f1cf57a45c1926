// Stand-in for the Baidu panorama SDK (com.baidu.lbsapi), which is not served.
package com.baidu.lbsapi.panoramaview;

public interface PanoramaViewListener {
    void onDescriptionLoadEnd(String description);

    void onLoadPanoramaBegin();

    void onLoadPanoramaEnd(String json);

    void onLoadPanoramaError(String error);

    void onMessage(String msgName, int msgType);

    void onCustomMarkerClick(String key);

    void onMoveStart();

    void onMoveEnd();
}
