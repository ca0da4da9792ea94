/*
 * Serializable holder for a list of Info entries, each a record of nine String properties. The
 * list starts empty and getUporderList returns the stored list itself. Info is a non-static inner
 * class, so each entry carries a hidden reference to its enclosing IntegralOrderVo.
 */
package com.zenrivia.user.model.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class IntegralOrderVo implements Serializable {
    private ArrayList<Info> uporderList = new ArrayList<>();

    public ArrayList<Info> getUporderList() {
        return uporderList;
    }

    public void setUporderList(ArrayList<Info> uporderList) {
        this.uporderList = uporderList;
    }

    /**
     * Because Info is an inner class of a Serializable outer class, serializing an entry on its
     * own also writes out the enclosing IntegralOrderVo and its whole list.
     */
    public class Info implements Serializable {
        private String gName;
        private String gPoint;
        private String gImg;
        private String gVoucher;
        private String gId;//商品id
        private String uotId;
        private String cName;
        /**
         * Starts as an empty String, not null, so getDotNumber returns a non-null value before any
         * set call.
         */
        private String uotNumber = "";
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

        /**
         * Named for dotNumber but reads uotNumber; setDotNumber below writes the same field, so
         * the two must stay paired.
         */
        public String getDotNumber() {
            return uotNumber;
        }

        public void setDotNumber(String uotNumber) {
            this.uotNumber = uotNumber;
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


}
