// Stand-in for the Baidu panorama indoor-album plugin, which is not served.
package com.baidu.pano.platform.plugin.indooralbum;

public final class IndoorAlbumPlugin {
    private static final IndoorAlbumPlugin INSTANCE = new IndoorAlbumPlugin();

    private boolean initialized;

    private IndoorAlbumPlugin() {
    }

    public static IndoorAlbumPlugin getInstance() {
        return INSTANCE;
    }

    public void init() {
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }
}
