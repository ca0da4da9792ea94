/*
 * Represents a trip row with order id, time, vehicle type, both places and amount as read-only
 * strings. flag is the only field with a setter and starts false; it lets a list screen mark rows
 * as picked without touching the other fields.
 */
package com.zenrivia.user.model.bean;

/**
 * 可开票的行程。flag 是本地的选中状态
 */
public class TripVo {
    private String orderId;
    private String orderTime;
    private String carType;
    private String startPlace;
    private String endPlace;
    private String amount;
    private boolean flag;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getCarType() {
        return carType;
    }

    public String getStartPlace() {
        return startPlace;
    }

    public String getEndPlace() {
        return endPlace;
    }

    public String getAmount() {
        return amount;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
