// Stand-in for the Baidu location SDK (com.baidu.location), which is not served.
// There is no positioning device: the position comes from a test (setTestLocation) or from the
// System properties "jk.location.lat", "jk.location.lng", "jk.location.addr",
// "jk.location.province", "jk.location.city" (and optionally "jk.location.radius"); a test's
// position wins. The position is taken to be BD09LL. start() delivers one fix to the registered
// listeners on the main thread; with no position set it delivers nothing.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static final String TAG = "LocationClient";

    private static BDLocation testLocation;

    private final Context context;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    public LocationClient(Context context, LocationClientOption option) {
        this(context);
        setLocOption(option);
    }

    /** Sets the position every client reports from now on (for tests). */
    public static synchronized void setTestLocation(double latitude, double longitude, String addr,
                                                    String province, String city) {
        BDLocation location = new BDLocation();
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAddrStr(addr);
        location.setProvince(province);
        location.setCity(city);
        testLocation = location;
    }

    /** Forgets the test position; the System properties apply again. */
    public static synchronized void clearTestLocation() {
        testLocation = null;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener == null) {
            throw new IllegalStateException("please set a non-null listener");
        }
        synchronized (listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option == null ? new LocationClientOption() : new LocationClientOption(option);
    }

    public boolean isStarted() {
        return started;
    }

    /** Starts the client; the fix follows on the main thread. Starting a started client does nothing. */
    public void start() {
        if (started) {
            return;
        }
        started = true;
        final BDLocation location = currentLocation();
        if (location == null) {
            Log.i(TAG, "no position set, nothing to deliver");
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                List<BDAbstractLocationListener> copy;
                synchronized (listeners) {
                    copy = new ArrayList<>(listeners);
                }
                for (BDAbstractLocationListener listener : copy) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }

    public void restart() {
        stop();
        start();
    }

    /** Builds the fix from the test position or the System properties; null if neither is set. */
    private BDLocation currentLocation() {
        BDLocation base;
        synchronized (LocationClient.class) {
            base = testLocation;
        }
        String addr;
        String province;
        String city;
        double lat;
        double lng;
        float radius = 0f;
        if (base != null) {
            lat = base.getLatitude();
            lng = base.getLongitude();
            addr = base.getAddrStr();
            province = base.getProvince();
            city = base.getCity();
        } else {
            String latText = System.getProperty("jk.location.lat");
            String lngText = System.getProperty("jk.location.lng");
            if (latText == null || lngText == null) {
                return null;
            }
            try {
                lat = Double.parseDouble(latText.trim());
                lng = Double.parseDouble(lngText.trim());
                String radiusText = System.getProperty("jk.location.radius");
                if (radiusText != null) {
                    radius = Float.parseFloat(radiusText.trim());
                }
            } catch (NumberFormatException e) {
                Log.e(TAG, "bad jk.location.* value", e);
                return null;
            }
            addr = System.getProperty("jk.location.addr");
            province = System.getProperty("jk.location.province");
            city = System.getProperty("jk.location.city");
        }
        BDLocation location = new BDLocation();
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setRadius(radius);
        // The fix is always labelled bd09ll, whatever coorType the option asks for; the real SDK
        // converts fixes to the requested type.
        location.setCoorType("bd09ll");
        // Every fix is typed as a network fix, never a GPS fix.
        location.setLocType(BDLocation.TypeNetWorkLocation);
        if (option.isNeedAddress()) {
            location.setAddrStr(addr == null ? "" : addr);
            location.setProvince(province);
            location.setCity(city);
        }
        return location;
    }
}
