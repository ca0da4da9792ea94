/*
 * Represents one invoice-history row: id, date, status, type, vehicle type and amount, all strings
 * with getters only. Status and type are compared as text by whoever reads them.
 */
package com.zenrivia.user.model.bean;

/**
 * 开票记录的一行
 */
public class InvoiceHistoryVo {
    private String invId;
    private String invDate;
    private String invStatus;
    private String type;
    private String carType;
    private String amount;

    public String getInvId() {
        return invId;
    }

    public String getInvDate() {
        return invDate;
    }

    public String getInvStatus() {
        return invStatus;
    }

    public String getType() {
        return type;
    }

    public String getCarType() {
        return carType;
    }

    public String getAmount() {
        return amount;
    }
}
