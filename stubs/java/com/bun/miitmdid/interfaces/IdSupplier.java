// Stand-in for the MSA device-identifier SDK (com.bun.miitmdid), which is not served.
// A plain stand-in: there is no MSA service, so InitSdk reports "not supported" with no supplier.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    boolean isSupported();

    String getOAID();
}
