/*
 * Serializable flat bean of nine String properties, each with a getter and setter that store or
 * return the field unchanged.
 */
package com.zenrivia.user.model.bean;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, the runtime computes one from the class structure, so
 * changing fields or methods makes earlier serialized forms unreadable.
 */
public class IntegralOrderDetailVo implements Serializable {
    private String gName;
    private String gPoint;
    private String gImg;
    private String gVoucher;
    private String uotId;
    private String gId;//商品id
    /**
     * The same property set appears in IntegralOrderVo.Info, where the dotNumber accessors are
     * backed by a field named uotNumber instead.
     */
    private String dotNumber;
    private String cName;
    private String uotStatus;//状态

    public String getgId() {
        return gId;
    }

    public void setgId(String gId) {
        this.gId = gId;
    }

    public String getUotId() {
        return uotId;
    }

    public void setUotId(String uotId) {
        this.uotId = uotId;
    }

    public String getgName() {
        return gName;
    }

    public void setgName(String gName) {
        this.gName = gName;
    }

    public String getgPoint() {
        return gPoint;
    }

    public void setgPoint(String gPoint) {
        this.gPoint = gPoint;
    }

    public String getgImg() {
        return gImg;
    }

    public void setgImg(String gImg) {
        this.gImg = gImg;
    }

    public String getgVoucher() {
        return gVoucher;
    }

    public void setgVoucher(String gVoucher) {
        this.gVoucher = gVoucher;
    }

    public String getDotNumber() {
        return dotNumber;
    }

    public void setDotNumber(String dotNumber) {
        this.dotNumber = dotNumber;
    }

    public String getcName() {
        return cName;
    }

    public void setcName(String cName) {
        this.cName = cName;
    }

    public String getUotStatus() {
        return uotStatus;
    }

    public void setUotStatus(String uotStatus) {
        this.uotStatus = uotStatus;
    }
}
