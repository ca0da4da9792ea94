/*
 * Response holding one GoodDetailsVo as data, which is null until it is set.
 */
package com.zenrivia.user.model.entity;

import com.zenrivia.user.model.bean.GoodDetailsVo;
import com.zenrivia.user.retorfit.BaseResponse;

/**
 * 积分商品详情
 */
public class GoodDetailsEntity extends BaseResponse {
    private GoodDetailsVo data;

    public GoodDetailsVo getData() {
        return data;
    }
}
