package com.jk.map.control.service;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 定位服务. Wraps one location client created with the application context. Fixes are BD09LL and
 * carry an address (province, city, addrStr), which MainFragment needs to move the map.
 */
public class LocationService {
    private final LocationClient client;
    private final Object objLock = new Object();

    public LocationService(Context locationContext) {
        synchronized (objLock) {
            client = new LocationClient(locationContext);
            client.setLocOption(getDefaultLocationClientOption());
        }
    }

    /**
     * 注册监听. Returns false for a null listener.
     */
    public boolean registerListener(BDAbstractLocationListener listener) {
        if (listener == null) {
            return false;
        }
        client.registerLocationListener(listener);
        return true;
    }

    /**
     * 注销监听
     */
    public void unregisterListener(BDAbstractLocationListener listener) {
        if (listener != null) {
            client.unRegisterLocationListener(listener);
        }
    }

    /**
     * 默认定位参数: BD09LL coordinates, with address, GPS allowed.
     */
    public LocationClientOption getDefaultLocationClientOption() {
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        return option;
    }

    /**
     * 开始定位. A client that is already running is left as it is.
     */
    public void start() {
        synchronized (objLock) {
            if (!client.isStarted()) {
                client.start();
            }
        }
    }

    /**
     * 停止定位
     */
    public void stop() {
        synchronized (objLock) {
            if (client.isStarted()) {
                client.stop();
            }
        }
    }

    /**
     * 重新定位: stops a running client and starts it again, so a fresh fix is delivered.
     */
    public void reStart() {
        synchronized (objLock) {
            client.restart();
        }
    }
}
