/*
 * Carries a vehicle type with its picture, prices, load, volume and size, all as strings with
 * getters only. Being Serializable lets it go into a Bundle as a fragment argument, and since
 * every field is a String, the whole object serializes.
 */
package com.zenrivia.user.model.bean;

import java.io.Serializable;

/**
 * 车型和价格，作为 Fragment 参数传递
 */
public class CarAndPrices implements Serializable {
    private String carType;
    private String carImg;
    private String startPrice;
    private String superPrice;
    private String carLoad;
    private String carVolume;
    private String carSize;

    public String getCarType() {
        return carType;
    }

    public String getCarImg() {
        return carImg;
    }

    public String getStartPrice() {
        return startPrice;
    }

    public String getSuperPrice() {
        return superPrice;
    }

    public String getCarLoad() {
        return carLoad;
    }

    public String getCarVolume() {
        return carVolume;
    }

    public String getCarSize() {
        return carSize;
    }
}
