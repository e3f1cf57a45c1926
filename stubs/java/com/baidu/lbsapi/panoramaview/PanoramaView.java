// Stand-in for the Baidu panorama SDK (com.baidu.lbsapi), which is not served.
// A plain View in place of the panorama renderer (native code): it draws nothing and records what
// the app asks it to show, readable through the getters.
package com.baidu.lbsapi.panoramaview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PanoramaView extends View {

    public enum ImageDefinition {
        ImageDefinitionLow,
        ImageDefinitionMiddle,
        ImageDefinitionHigh
    }

    private ImageDefinition imageDefinition = ImageDefinition.ImageDefinitionMiddle;
    private String panoramaUid;
    private int panoramaType;
    private boolean paused;
    private boolean destroyed;

    public PanoramaView(Context context) {
        super(context);
    }

    public PanoramaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PanoramaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPanoramaImageLevel(ImageDefinition definition) {
        imageDefinition = definition;
    }

    public void setPanoramaZoomLevel(int level) {
    }

    public void setArrowTextureByUrl(String url) {
    }

    /** Asks for the panorama with this uid; type is the SDK's panorama kind code. */
    public void setPanoramaByUid(String uid, int type) {
        panoramaUid = uid;
        panoramaType = type;
    }

    /**
     * The listener is dropped, so no load, error or move callback ever arrives. The SDK view
     * reports these through it.
     */
    public void setPanoramaViewListener(PanoramaViewListener listener) {
    }

    public void onPause() {
        paused = true;
    }

    public void onResume() {
        paused = false;
    }

    public void destroy() {
        destroyed = true;
    }

    public ImageDefinition getPanoramaImageLevel() {
        return imageDefinition;
    }

    public String getPanoramaUid() {
        return panoramaUid;
    }

    public int getPanoramaType() {
        return panoramaType;
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
