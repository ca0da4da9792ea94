/*
 * Response whose data is a plain list of strings, null until set.
 */
package com.zenrivia.user.model.entity;

import com.zenrivia.user.retorfit.BaseResponse;

import java.util.ArrayList;

/**
 * 货物类型名称
 */
public class GoodsTypeEntity extends BaseResponse {
    private ArrayList<String> data;

    public ArrayList<String> getData() {
        return data;
    }
}
