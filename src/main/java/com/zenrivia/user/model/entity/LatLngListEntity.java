/*
 * Server reply whose data is a list of LatLngVo points, the nearby logistics points, rather than a
 * single position.
 */
package com.zenrivia.user.model.entity;

import com.zenrivia.user.model.bean.LatLngVo;
import com.zenrivia.user.retorfit.BaseResponse;

import java.util.ArrayList;

/**
 * 附近的物流点
 */
public class LatLngListEntity extends BaseResponse {
    private ArrayList<LatLngVo> data;

    public ArrayList<LatLngVo> getData() {
        return data;
    }
}
