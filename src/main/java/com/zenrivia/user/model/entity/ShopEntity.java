/*
 * Server reply for one page of points-shop items in a category, held as a ShopListVo in data.
 */
package com.zenrivia.user.model.entity;

import com.zenrivia.user.model.bean.ShopListVo;
import com.zenrivia.user.retorfit.BaseResponse;

/**
 * 分类下的积分商品（分页）
 */
public class ShopEntity extends BaseResponse {
    private ShopListVo data;

    public ShopListVo getData() {
        return data;
    }
}
