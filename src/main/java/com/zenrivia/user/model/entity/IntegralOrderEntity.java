/*
 * Response whose data is a whole IntegralOrderVo, while IntegralOrderDetailEntity carries only its
 * nested Info.
 */
package com.zenrivia.user.model.entity;

import com.zenrivia.user.model.bean.IntegralOrderVo;
import com.zenrivia.user.retorfit.BaseResponse;

/**
 * 积分兑换订单（分页）
 */
public class IntegralOrderEntity extends BaseResponse {
    private IntegralOrderVo data;

    public IntegralOrderVo getData() {
        return data;
    }
}
