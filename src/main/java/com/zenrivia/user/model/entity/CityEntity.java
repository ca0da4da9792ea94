/*
 * Response whose data is a single CityVo, which is null until set.
 */
package com.zenrivia.user.model.entity;

import com.zenrivia.user.model.bean.CityVo;
import com.zenrivia.user.retorfit.BaseResponse;

/**
 * 城市列表和城市搜索结果
 */
public class CityEntity extends BaseResponse {
    private CityVo data;

    public CityVo getData() {
        return data;
    }
}
