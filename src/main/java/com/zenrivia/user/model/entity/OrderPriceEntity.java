/*
 * Server reply to a route price estimate; the estimate itself is the OrderPriceVo held in data.
 */
package com.zenrivia.user.model.entity;

import com.zenrivia.user.model.bean.OrderPriceVo;
import com.zenrivia.user.retorfit.BaseResponse;

/**
 * 线路估价
 */
public class OrderPriceEntity extends BaseResponse {
    private OrderPriceVo data;

    public OrderPriceVo getData() {
        return data;
    }
}
