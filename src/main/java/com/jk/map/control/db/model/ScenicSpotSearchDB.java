package com.jk.map.control.db.model;

/**
 * One search-history entry: the picked place's name and position, and its scope
 * (isTerritory 0 domestic, 1 abroad).
 */
public class ScenicSpotSearchDB {

    private long id;
    private String scenicSpotName;
    private int isTerritory;
    private double lat;
    private double lng;
    private long time;

    public ScenicSpotSearchDB() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getScenicSpotName() {
        return scenicSpotName;
    }

    public void setScenicSpotName(String scenicSpotName) {
        this.scenicSpotName = scenicSpotName;
    }

    public void setIsTerritory(int isTerritory) {
        this.isTerritory = isTerritory;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    /** When the entry was last picked (ms since epoch). */
    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
