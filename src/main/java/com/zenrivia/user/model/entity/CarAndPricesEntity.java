/*
 * Response whose data is a list of CarAndPrices; data has no initial value, so it is null until
 * filled.
 */
package com.zenrivia.user.model.entity;

import com.zenrivia.user.model.bean.CarAndPrices;
import com.zenrivia.user.retorfit.BaseResponse;

import java.util.ArrayList;

/**
 * 城市可用的车型和价格
 */
public class CarAndPricesEntity extends BaseResponse {
    private ArrayList<CarAndPrices> data;

    public ArrayList<CarAndPrices> getData() {
        return data;
    }
}
