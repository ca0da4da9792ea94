/*
 * Server reply to placing an order; its data carries only the new order's id, read through
 * Order.getOrderId.
 */
package com.zenrivia.user.model.entity;

import com.zenrivia.user.retorfit.BaseResponse;

/**
 * 下单结果
 */
public class OrderEntity extends BaseResponse {
    private Order data;

    public Order getData() {
        return data;
    }

    public static class Order {
        private String orderId;

        public String getOrderId() {
            return orderId;
        }
    }
}
