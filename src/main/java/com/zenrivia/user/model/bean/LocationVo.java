/*
 * Stores one end of a route: coordinates as doubles, province, city, district, a full address and
 * two display lines, each with a getter and setter. Latitude and longitude default to 0.0 until
 * set, which is a real map point, so an unset location cannot be told from one at 0,0 by the
 * numbers alone. The string fields start null. Unlike LatLngVo, the coordinates here are numbers
 * and need no parsing when read.
 */
package com.zenrivia.user.model.bean;

/**
 * 路线的起点或终点。address1 是标题（地点名或区），address2 是详细地址
 */
public class LocationVo {
    private double latitude;
    private double longitude;
    private String province;
    private String city;
    private String district;
    private String address;
    private String address1;
    private String address2;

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

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }
}
