/*
 * Holds one business booking's detail: contact name and phone, goods type, time, two district and
 * place pairs, status, and the cars as CarVo entries. cDistrict goes with cPlace and rDistrict
 * with rPlace. Every text field is a String with a getter only, and carList starts as an empty
 * ArrayList.
 */
package com.zenrivia.user.model.bean;

import java.util.ArrayList;

/**
 * 企业约车单详情
 */
public class EntOrderDetailVo {
    private String cName;
    private String cPhone;
    private String gType;
    private String viewtime;
    private String cDistrict;
    private String cPlace;
    private String rDistrict;
    private String rPlace;
    private String status;
    private ArrayList<CarVo> carList = new ArrayList<>();

    public String getcName() {
        return cName;
    }

    public String getcPhone() {
        return cPhone;
    }

    public String getgType() {
        return gType;
    }

    public String getViewtime() {
        return viewtime;
    }

    public String getcDistrict() {
        return cDistrict;
    }

    public String getcPlace() {
        return cPlace;
    }

    public String getrDistrict() {
        return rDistrict;
    }

    public String getrPlace() {
        return rPlace;
    }

    public String getStatus() {
        return status;
    }

    public ArrayList<CarVo> getCarList() {
        return carList;
    }
}
