/*
 * Represents a points-mall item with id, name, picture, points and voucher, all strings with
 * getters only, so points must be parsed before any arithmetic.
 */
package com.zenrivia.user.model.bean;

/**
 * 积分商城的商品
 */
public class ShopVo {
    private String gId;
    private String gName;
    private String gImg;
    private String gPoint;
    private String gVoucher;

    public String getgId() {
        return gId;
    }

    public String getgName() {
        return gName;
    }

    public String getgImg() {
        return gImg;
    }

    public String getgPoint() {
        return gPoint;
    }

    public String getgVoucher() {
        return gVoucher;
    }
}
