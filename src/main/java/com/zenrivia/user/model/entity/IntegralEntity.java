/*
 * Response holding one IntegralVo as data; the same type backs IntegralListEntity.
 */
package com.zenrivia.user.model.entity;

import com.zenrivia.user.model.bean.IntegralVo;
import com.zenrivia.user.retorfit.BaseResponse;

/**
 * 我的总积分
 */
public class IntegralEntity extends BaseResponse {
    private IntegralVo data;

    public IntegralVo getData() {
        return data;
    }
}
