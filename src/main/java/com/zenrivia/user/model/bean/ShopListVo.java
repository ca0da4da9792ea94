/*
 * Wraps a list of ShopVo items; the field has package access, so same-package classes can bypass
 * the accessors.
 */
package com.zenrivia.user.model.bean;

import java.util.ArrayList;

public class ShopListVo {

    ArrayList<ShopVo> goodList = new ArrayList<>();

    public ArrayList<ShopVo> getGoodList() {
        return goodList;
    }

    public void setGoodList(ArrayList<ShopVo> goodList) {
        this.goodList = goodList;
    }
}
