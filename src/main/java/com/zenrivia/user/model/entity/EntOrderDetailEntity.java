/*
 * Response with one EntOrderDetailVo as data; getData returns null until it is filled.
 */
package com.zenrivia.user.model.entity;

import com.zenrivia.user.model.bean.EntOrderDetailVo;
import com.zenrivia.user.retorfit.BaseResponse;

/**
 * 企业约车单详情
 */
public class EntOrderDetailEntity extends BaseResponse {
    private EntOrderDetailVo data;

    public EntOrderDetailVo getData() {
        return data;
    }
}
