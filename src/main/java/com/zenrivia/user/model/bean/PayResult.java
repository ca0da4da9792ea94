/*
 * Copies three values out of a string map passed once to the constructor. A missing key leaves
 * that field null, and a null map throws NullPointerException. There are no setters, so a result
 * cannot change after construction.
 */
package com.zenrivia.user.model.bean;

import java.util.Map;

/**
 * 支付宝返回结果。resultStatus "9000" 为支付成功，"4000" 为未安装支付宝钱包
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
