/*
 * Server reply for one page of the user's orders, wrapped in a single OrderListVo rather than a
 * list of rows.
 */
package com.zenrivia.user.model.entity;

import com.zenrivia.user.model.bean.OrderListVo;
import com.zenrivia.user.retorfit.BaseResponse;

/**
 * 我的订单（分页）
 */
public class OrderListEntity extends BaseResponse {
    private OrderListVo data;

    public OrderListVo getData() {
        return data;
    }
}
