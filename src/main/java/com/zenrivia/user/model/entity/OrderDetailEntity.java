/*
 * Server reply for one order's details; data is an OrderDetailVo beside the code and msg of
 * BaseResponse.
 */
package com.zenrivia.user.model.entity;

import com.zenrivia.user.model.bean.OrderDetailVo;
import com.zenrivia.user.retorfit.BaseResponse;

/**
 * 订单详情
 */
public class OrderDetailEntity extends BaseResponse {
    private OrderDetailVo data;

    public OrderDetailVo getData() {
        return data;
    }
}
