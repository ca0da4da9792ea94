/*
 * Holds one order's full detail as strings with getters only. It covers status and vehicle type,
 * the driver's picture, name, mobile and car, the order amounts and contacts, and the goods. It
 * also holds each end of the route with its district, address, place and coordinates, plus
 * distance, amount and the plusprice list. Unlike in LocationVo, the coordinates stay strings, so
 * a map caller must parse them. Only the nested Info is Serializable, so the outer class cannot be
 * put into a Bundle as it stands, while its plusprice entries can.
 */
package com.zenrivia.user.model.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 订单详情：司机、车辆、起终点、货物和金额，短途单还有加价记录 plusprice
 */
public class OrderDetailVo {
    private String status;
    private String carType;
    private String duserImg;
    private String duserName;
    private String duserMobile;
    private String duserCarNo;
    private String duserCarColor;
    private String duserCarType;
    private String book;
    private String orderamount;
    private String vote;
    private String cname;
    private String rname;
    private String rphone;
    private String goodsType;
    private String goodsWeight;
    private String goodsNum;
    private String goodsVolume;
    private String cDistrict;
    private String cAddress;
    private String startPlace;
    private String latitude;
    private String longitude;
    private String rDistrict;
    private String rAddress;
    private String endPlace;
    private String elatitude;
    private String elongitude;
    private String distance;
    private String amount;
    /**
     * Starts as an empty ArrayList instead of null; each Info gives one increase's count and
     * amount, also as strings.
     */
    private ArrayList<Info> plusprice = new ArrayList<>();

    public String getStatus() {
        return status;
    }

    public String getCarType() {
        return carType;
    }

    public String getDuserImg() {
        return duserImg;
    }

    public String getDuserName() {
        return duserName;
    }

    public String getDuserMobile() {
        return duserMobile;
    }

    public String getDuserCarNo() {
        return duserCarNo;
    }

    public String getDuserCarColor() {
        return duserCarColor;
    }

    public String getDuserCarType() {
        return duserCarType;
    }

    public String getBook() {
        return book;
    }

    public String getOrderamount() {
        return orderamount;
    }

    public String getVote() {
        return vote;
    }

    public String getCname() {
        return cname;
    }

    public String getRname() {
        return rname;
    }

    public String getRphone() {
        return rphone;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public String getGoodsWeight() {
        return goodsWeight;
    }

    public String getGoodsNum() {
        return goodsNum;
    }

    public String getGoodsVolume() {
        return goodsVolume;
    }

    public String getcDistrict() {
        return cDistrict;
    }

    public String getcAddress() {
        return cAddress;
    }

    public String getStartPlace() {
        return startPlace;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getrDistrict() {
        return rDistrict;
    }

    public String getrAddress() {
        return rAddress;
    }

    public String getEndPlace() {
        return endPlace;
    }

    public String getElatitude() {
        return elatitude;
    }

    public String getElongitude() {
        return elongitude;
    }

    public String getDistance() {
        return distance;
    }

    public String getAmount() {
        return amount;
    }

    public ArrayList<Info> getPlusprice() {
        return plusprice;
    }

    /**
     * 一次加价：第几次和金额
     */
    public static class Info implements Serializable {
        /**
         * Both values are strings, so ordering or summing the increases needs parsing, and a
         * non-numeric value fails at that point.
         */
        private String times;
        private String price;

        public String getTimes() {
            return times;
        }

        public String getPrice() {
            return price;
        }
    }
}
