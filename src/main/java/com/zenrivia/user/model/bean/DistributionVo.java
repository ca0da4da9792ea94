/*
 * Two-field mutable bean holding String values for disid and distype, each with a pass-through
 * getter and setter.
 */
package com.zenrivia.user.model.bean;

public class DistributionVo {
    private String disid;

    private String distype;

    public String getDisid() {
        return disid;
    }

    public void setDisid(String disid) {
        this.disid = disid;
    }

    public String getDistype() {
        return distype;
    }

    public void setDistype(String distype) {
        this.distype = distype;
    }


}
