/*
 * Holds one invoice's detail as strings with getters only: status and type, an email for one type,
 * and receiver, mobile, area and address for the other, plus tax number, title, content, times and
 * amount. Nothing here checks type against the contact fields, so a reader must pick the fields by
 * type. The codes are strings, so callers compare them with equals.
 */
package com.zenrivia.user.model.bean;

/**
 * 发票详情。invStatus "1" 待开票；type "1" 电子发票（邮箱），"2" 纸质
 */
public class InvoiceDetailVo {
    private String invStatus;
    private String type;
    private String email;
    private String receiver;
    private String mobile;
    private String area;
    private String address;
    private String taxno;
    private String title;
    private String content;
    private String invTime;
    private String amount;
    private String orderFinishTime;

    public String getInvStatus() {
        return invStatus;
    }

    public String getType() {
        return type;
    }

    public String getEmail() {
        return email;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getMobile() {
        return mobile;
    }

    public String getArea() {
        return area;
    }

    public String getAddress() {
        return address;
    }

    public String getTaxno() {
        return taxno;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getInvTime() {
        return invTime;
    }

    public String getAmount() {
        return amount;
    }

    public String getOrderFinishTime() {
        return orderFinishTime;
    }
}
