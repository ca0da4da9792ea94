/*
 * Groups three lists: titleImgList of Strings, categoryList of Info entries with three String
 * properties, and goodList of ShopVo items. Each list starts empty and is returned by reference,
 * so getters never yield null unless a setter stored null.
 */
package com.zenrivia.user.model.bean;

import java.util.ArrayList;

public class ShopMainVo {

    private ArrayList<String> titleImgList =  new ArrayList<>();
    private ArrayList<Info> categoryList = new ArrayList<>();
    /**
     * Uses the same ShopVo element type as ShopListVo.goodList, so one list type can fill both.
     */
    private ArrayList<ShopVo> goodList = new ArrayList<>();

    public ArrayList<String> getTitleImgList() {
        return titleImgList;
    }

    public void setTitleImgList(ArrayList<String> titleImgList) {
        this.titleImgList = titleImgList;
    }

    public ArrayList<Info> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(ArrayList<Info> categoryList) {
        this.categoryList = categoryList;
    }

    public ArrayList<ShopVo> getGoodList() {
        return goodList;
    }

    public void setGoodList(ArrayList<ShopVo> goodList) {
        this.goodList = goodList;
    }

    /**
     * Non-static inner class, so Info entries need an enclosing ShopMainVo instance; cId, cImg and
     * cName are plain Strings with no format check.
     */
    public class Info {

        private String cId;
        private String cImg;
        private String cName;

        public String getcImg() {
            return cImg;
        }

        public void setcImg(String cImg) {
            this.cImg = cImg;
        }

        public String getcId() {
            return cId;
        }

        public void setcId(String cId) {
            this.cId = cId;
        }

        public String getcName() {
            return cName;
        }

        public void setcName(String cName) {
            this.cName = cName;
        }
    }
}
