/*
 * Plain mutable bean with four String and two Integer properties, each exposed by a getter and
 * setter that read or store the field unchanged.
 */
package com.zenrivia.user.model.bean;

public class ConsignorVo {

    private String entimg;

    private String entname;

    private String eusermobile;

    /**
     * Boxed Integer rather than int, so this and daynum stay null until set; unboxing a null value
     * into an int throws NullPointerException.
     */
    private Integer ordernum;

    private Integer daynum;

    /**
     * Kept as a String, so any arithmetic on the amount needs parsing first.
     */
    private String orderamount;

    public String getEntimg() {
        return entimg;
    }

    public void setEntimg(String entimg) {
        this.entimg = entimg;
    }

    public String getEntname() {
        return entname;
    }

    public void setEntname(String entname) {
        this.entname = entname;
    }

    public String getEusermobile() {
        return eusermobile;
    }

    public void setEusermobile(String eusermobile) {
        this.eusermobile = eusermobile;
    }

    public Integer getOrdernum() {
        return ordernum;
    }

    public void setOrdernum(Integer ordernum) {
        this.ordernum = ordernum;
    }

    public Integer getDaynum() {
        return daynum;
    }

    public void setDaynum(Integer daynum) {
        this.daynum = daynum;
    }

    public String getOrderamount() {
        return orderamount;
    }

    public void setOrderamount(String orderamount) {
        this.orderamount = orderamount;
    }
}
