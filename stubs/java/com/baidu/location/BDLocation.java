// Stand-in for the Baidu location SDK (com.baidu.location), which is not served.
package com.baidu.location;

/** One location fix. */
public class BDLocation {
    /** Fix from satellites. */
    public static final int TypeGpsLocation = 61;
    /** Fix from the network. */
    public static final int TypeNetWorkLocation = 161;
    /** No fix could be made. */
    public static final int TypeServerError = 167;

    private double latitude;
    private double longitude;
    private float radius;
    private String coorType;
    private int locType;
    private String province;
    private String city;
    private String addrStr;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    /** "bd09ll", "bd09" or "gcj02". */
    public String getCoorType() {
        return coorType;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public int getLocType() {
        return locType;
    }

    public void setLocType(int locType) {
        this.locType = locType;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /** The full address, or null when the client was not asked for addresses. */
    public String getAddrStr() {
        return addrStr;
    }

    public void setAddrStr(String addrStr) {
        this.addrStr = addrStr;
    }
}
