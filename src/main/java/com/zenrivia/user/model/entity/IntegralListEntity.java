/*
 * Response with the same shape as IntegralEntity: one IntegralVo as data, null until set.
 */
package com.zenrivia.user.model.entity;

import com.zenrivia.user.model.bean.IntegralVo;
import com.zenrivia.user.retorfit.BaseResponse;

/**
 * 积分明细（分页）
 */
public class IntegralListEntity extends BaseResponse {
    private IntegralVo data;

    public IntegralVo getData() {
        return data;
    }
}
