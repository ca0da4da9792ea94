/*
 * Server reply with the payment parameters for an order; data holds them as one orderStr string,
 * read through Pay.getOrderStr.
 */
package com.zenrivia.user.model.entity;

import com.zenrivia.user.retorfit.BaseResponse;

/**
 * 支付宝支付参数
 */
public class PayEntity extends BaseResponse {
    private Pay data;

    public Pay getData() {
        return data;
    }

    public static class Pay {
        private String orderStr;

        public String getOrderStr() {
            return orderStr;
        }
    }
}
