/*
 * Flat bean of seven String properties plus an imgList of Strings. All String fields stay null
 * until set, while imgList starts empty and its getter returns the stored list, so additions
 * through it change this object.
 */
package com.zenrivia.user.model.bean;

import java.util.ArrayList;

public class StorageVo {
    private String wid;
    private String logo1;
    private String wname;
    /**
     * wspace and freespace are Strings, so comparing or subtracting them needs numeric parsing
     * first.
     */
    private String wspace;
    private String freespace;
    private String address;
    private String telphone;

    private ArrayList<String> imgList = new ArrayList<>();

    public ArrayList<String> getImgList() {
        return imgList;
    }

    /**
     * Stores the given list as is, replacing the default; passing null makes getImgList return
     * null.
     */
    public void setImgList(ArrayList<String> imgList) {
        this.imgList = imgList;
    }

    public String getTelphone() {
        return telphone;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public String getWid() {
        return wid;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }

    public String getLogo1() {
        return logo1;
    }

    public void setLogo1(String logo1) {
        this.logo1 = logo1;
    }

    public String getWname() {
        return wname;
    }

    public void setWname(String wname) {
        this.wname = wname;
    }

    public String getWspace() {
        return wspace;
    }

    public void setWspace(String wspace) {
        this.wspace = wspace;
    }

    public String getFreespace() {
        return freespace;
    }

    public void setFreespace(String freespace) {
        this.freespace = freespace;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

}
