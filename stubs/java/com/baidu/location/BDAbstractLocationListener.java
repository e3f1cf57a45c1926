// Stand-in for the Baidu location SDK (com.baidu.location), which is not served.
package com.baidu.location;

/** Receives fixes from a {@link LocationClient}. */
public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);

    public void onConnectHotSpotMessage(String connectWifiMac, int hotSpotState) {
    }

    public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
    }
}
