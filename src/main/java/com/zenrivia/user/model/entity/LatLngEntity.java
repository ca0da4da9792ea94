/*
 * Server reply whose data is a single LatLngVo, the current position of an order's driver.
 */
package com.zenrivia.user.model.entity;

import com.zenrivia.user.model.bean.LatLngVo;
import com.zenrivia.user.retorfit.BaseResponse;

/**
 * 订单司机的当前位置
 */
public class LatLngEntity extends BaseResponse {
    private LatLngVo data;

    public LatLngVo getData() {
        return data;
    }
}
