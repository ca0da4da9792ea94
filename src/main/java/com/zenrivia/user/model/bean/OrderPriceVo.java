/*
 * Holds amount and tbMoney as Strings with pass-through accessors; arithmetic on them needs
 * parsing first.
 */
package com.zenrivia.user.model.bean;

public class OrderPriceVo {
    private String amount;
    private String tbMoney;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTbMoney() {
        return tbMoney;
    }

    public void setTbMoney(String tbMoney) {
        this.tbMoney = tbMoney;
    }
}
