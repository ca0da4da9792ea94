/*
 * Represents a money record with type, fare and finish time as strings; fare is text, not a
 * number, so any sum needs parsing first.
 */
package com.zenrivia.user.model.bean;

/**
 * 一条资金记录。type "i" 为入账，其它为出账
 */
public class MoneyVo {
    private String type;
    private String fare;
    private String finishtime;

    public String getType() {
        return type;
    }

    public String getFare() {
        return fare;
    }

    public String getFinishtime() {
        return finishtime;
    }
}
