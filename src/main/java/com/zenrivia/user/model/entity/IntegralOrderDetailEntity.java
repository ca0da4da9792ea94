/*
 * Response whose data is a single IntegralOrderVo.Info, the nested type of IntegralOrderVo, rather
 * than the whole IntegralOrderVo.
 */
package com.zenrivia.user.model.entity;

import com.zenrivia.user.model.bean.IntegralOrderVo;
import com.zenrivia.user.retorfit.BaseResponse;

/**
 * 按兑换码查到的一条兑换订单
 */
public class IntegralOrderDetailEntity extends BaseResponse {
    private IntegralOrderVo.Info data;

    public IntegralOrderVo.Info getData() {
        return data;
    }
}
