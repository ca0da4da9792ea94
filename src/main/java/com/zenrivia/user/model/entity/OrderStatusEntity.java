/*
 * Server reply for an order's current state; data wraps one status string, kept as text and not
 * turned into a number or enum here.
 */
package com.zenrivia.user.model.entity;

import com.zenrivia.user.retorfit.BaseResponse;

/**
 * 订单当前状态
 */
public class OrderStatusEntity extends BaseResponse {
    private OrderStatus data;

    public OrderStatus getData() {
        return data;
    }

    public static class OrderStatus {
        private String status;

        public String getStatus() {
            return status;
        }
    }
}
