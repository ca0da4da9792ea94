/*
 * Response whose data is a list of DistributionVo with no initial value, so readers get null until
 * it is set.
 */
package com.zenrivia.user.model.entity;

import com.zenrivia.user.model.bean.DistributionVo;
import com.zenrivia.user.retorfit.BaseResponse;

import java.util.ArrayList;

/**
 * 配送类型（订单分类标签）
 */
public class DistributionEntity extends BaseResponse {
    private ArrayList<DistributionVo> data;

    public ArrayList<DistributionVo> getData() {
        return data;
    }
}
