/*
 * Server reply for the points mall home page, whose content is the single ShopMainVo held by data.
 */
package com.zenrivia.user.model.entity;

import com.zenrivia.user.model.bean.ShopMainVo;
import com.zenrivia.user.retorfit.BaseResponse;

/**
 * 积分商城首页
 */
public class ShopMainEntity extends BaseResponse {
    private ShopMainVo data;

    public ShopMainVo getData() {
        return data;
    }
}
