/*
 * Carries two double amounts that default to 0.0 until set; being binary floating point, sums of
 * them may not be exact in decimal.
 */
package com.zenrivia.user.model.bean;

public class MoneyInfoVo {
    private double balance;
    private double cashMoney;

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public double getCashMoney() {
        return cashMoney;
    }

    public void setCashMoney(double cashMoney) {
        this.cashMoney = cashMoney;
    }


}
