/*
 * Represents one row of the business booking list: id, time text and status as strings, plus a
 * list of Info entries, each giving a car picture and a car count as strings. There are only
 * getters, and list starts as an empty ArrayList rather than null.
 */
package com.zenrivia.user.model.bean;

import java.util.ArrayList;

/**
 * 企业约车单列表的一行
 */
public class BizOrderListVo {
    private String orderId;
    private String viewtime;
    private String status;
    private ArrayList<Info> list = new ArrayList<>();

    public String getOrderId() {
        return orderId;
    }

    public String getViewtime() {
        return viewtime;
    }

    public String getStatus() {
        return status;
    }

    public ArrayList<Info> getList() {
        return list;
    }

    /**
     * 单里的一种车：图片和数量
     */
    public static class Info {
        private String carImg;
        private String carNum;

        public String getCarImg() {
            return carImg;
        }

        public String getCarNum() {
            return carNum;
        }
    }
}
