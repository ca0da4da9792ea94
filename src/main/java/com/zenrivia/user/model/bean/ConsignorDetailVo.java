/*
 * Wraps orderList, a list of Info rows, each with an order id, vehicle type, amount and status
 * kept as strings. The list starts as an empty ArrayList, and getOrderList hands out that same
 * list rather than a copy.
 */
package com.zenrivia.user.model.bean;

import java.util.ArrayList;

/**
 * 货主的返现订单
 */
public class ConsignorDetailVo {
    private ArrayList<Info> orderList = new ArrayList<>();

    public ArrayList<Info> getOrderList() {
        return orderList;
    }

    public static class Info {
        private String orderId;
        private String carType;
        private String amount;
        private String status;

        public String getOrderId() {
            return orderId;
        }

        public String getCarType() {
            return carType;
        }

        public String getAmount() {
            return amount;
        }

        public String getStatus() {
            return status;
        }
    }
}
