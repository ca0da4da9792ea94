/*
 * Response with one ConsignorDetailVo as data, which stays null until it is filled.
 */
package com.zenrivia.user.model.entity;

import com.zenrivia.user.model.bean.ConsignorDetailVo;
import com.zenrivia.user.retorfit.BaseResponse;

/**
 * 货主的返现订单（分页）
 */
public class ConsignorDetailEntity extends BaseResponse {
    private ConsignorDetailVo data;

    public ConsignorDetailVo getData() {
        return data;
    }
}
