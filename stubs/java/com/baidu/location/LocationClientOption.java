// Stand-in for the Baidu location SDK (com.baidu.location), which is not served.
package com.baidu.location;

public class LocationClientOption {
    private String coorType = "gcj02";
    private boolean isNeedAddress;

    public LocationClientOption() {
    }

    public LocationClientOption(LocationClientOption other) {
        coorType = other.coorType;
        isNeedAddress = other.isNeedAddress;
    }

    /** "bd09ll", "bd09" or "gcj02". */
    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public String getCoorType() {
        return coorType;
    }

    /** Whether fixes carry an address (province, city, addrStr). */
    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public boolean isNeedAddress() {
        return isNeedAddress;
    }

    /**
     * Ignored here; the real option turns GPS on.
     */
    public void setOpenGps(boolean openGps) {
    }
}
