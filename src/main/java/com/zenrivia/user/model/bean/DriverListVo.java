/*
 * Groups a list of DriverInfo entries under a single region string. The list starts empty and the
 * getter hands back the stored list itself, so callers that add to it change this object.
 * DriverInfo is a non-static inner class, so each instance is tied to an enclosing DriverListVo.
 */
package com.zenrivia.user.model.bean;

import java.util.ArrayList;
import java.util.List;

public class DriverListVo {

    private String region;
    /**
     * Defaults to an empty list so getDuserList is non-null until setDuserList is called; passing
     * null to the setter replaces it with null.
     */
    private List<DriverInfo> duserList = new ArrayList<>();

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public List<DriverInfo> getDuserList() {
        return duserList;
    }

    public void setDuserList(List<DriverInfo> duserList) {
        this.duserList = duserList;
    }

    /**
     * Being non-static, code outside this class must create entries as outerInstance.new
     * DriverInfo(); its own region field is separate from the outer region and nothing here copies
     * one into the other.
     */
    public class DriverInfo {
        private String duserImg;
        private String duserName;
        private String duserCarColor;
        private String duserCarNo;
        private String duserCarType;
        private String region;
        private String vote;
        /**
         * Fare and orderamount are both Strings with no numeric check, so parsing and formatting
         * are left to whoever reads them.
         */
        private String fare;//车资
        private String orderamount;

        public String getDuserCarColor() {
            return duserCarColor;
        }

        public void setDuserCarColor(String duserCarColor) {
            this.duserCarColor = duserCarColor;
        }

        public String getDuserCarNo() {
            return duserCarNo;
        }

        public void setDuserCarNo(String duserCarNo) {
            this.duserCarNo = duserCarNo;
        }

        public String getDuserCarType() {
            return duserCarType;
        }

        public void setDuserCarType(String duserCarType) {
            this.duserCarType = duserCarType;
        }

        public String getDuserImg() {
            return duserImg;
        }

        public void setDuserImg(String duserImg) {
            this.duserImg = duserImg;
        }

        public String getDuserName() {
            return duserName;
        }

        public void setDuserName(String duserName) {
            this.duserName = duserName;
        }

        public String getFare() {
            return fare;
        }

        public void setFare(String fare) {
            this.fare = fare;
        }

        public String getOrderamount() {
            return orderamount;
        }

        public void setOrderamount(String orderamount) {
            this.orderamount = orderamount;
        }

        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public String getVote() {
            return vote;
        }

        public void setVote(String vote) {
            this.vote = vote;
        }

    }
}
