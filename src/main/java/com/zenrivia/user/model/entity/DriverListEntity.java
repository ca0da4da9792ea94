/*
 * Response whose data is a list of DriverListVo entries; the list is null until it is set.
 */
package com.zenrivia.user.model.entity;

import com.zenrivia.user.model.bean.DriverListVo;
import com.zenrivia.user.retorfit.BaseResponse;

import java.util.ArrayList;

/**
 * 按地区分组的分销司机
 */
public class DriverListEntity extends BaseResponse {
    private ArrayList<DriverListVo> data;

    public ArrayList<DriverListVo> getData() {
        return data;
    }
}
