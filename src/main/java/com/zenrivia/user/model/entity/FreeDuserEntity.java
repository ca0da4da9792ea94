/*
 * Response holding one FreeDuserVo as data, read through getData and null until set.
 */
package com.zenrivia.user.model.entity;

import com.zenrivia.user.model.bean.FreeDuserVo;
import com.zenrivia.user.retorfit.BaseResponse;

/**
 * 订单附近的空闲司机
 */
public class FreeDuserEntity extends BaseResponse {
    private FreeDuserVo data;

    public FreeDuserVo getData() {
        return data;
    }
}
