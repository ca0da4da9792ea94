/*
 * Holds a point's id and coordinates, all mutable strings. A caller that needs numbers must parse
 * latitude and longitude, and text that is not a number fails that parse.
 */
package com.zenrivia.user.model.bean;

/**
 * 一个坐标点（司机或物流点），经纬度是字符串
 */
public class LatLngVo {
    private String duserId;
    private String latitude;
    private String longitude;

    public String getDuserId() {
        return duserId;
    }

    public void setDuserId(String duserId) {
        this.duserId = duserId;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
