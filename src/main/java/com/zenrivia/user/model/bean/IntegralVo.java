/*
 * Holds a myPoint string and a list of Info entries, each with five String properties. The list
 * starts empty and is returned by reference, so callers that add entries modify this object;
 * myPoint stays null until set.
 */
package com.zenrivia.user.model.bean;

import java.util.ArrayList;

public class IntegralVo {
    private String myPoint;
    private ArrayList<Info> uPointList = new ArrayList<>();

    /**
     * The getter and setter keep the lower-case u (getuPointList), matching the field name
     * uPointList.
     */
    public ArrayList<Info> getuPointList() {
        return uPointList;
    }

    public void setuPointList(ArrayList<Info> uPointList) {
        this.uPointList = uPointList;
    }

    public String getMyPoint() {
        return myPoint;
    }

    public void setMyPoint(String myPoint) {
        this.myPoint = myPoint;
    }

    /**
     * Non-static inner class, so entries are built through an enclosing IntegralVo, as in
     * outer.new Info().
     */
    public class Info {
        private String upType;
        private String upPoints;
        private String upTime;
        private String user_id;
        private String upId;


        public String getUpId() {
            return upId;
        }

        public void setUpId(String upId) {
            this.upId = upId;
        }

        public String getUpType() {
            return upType;
        }

        public void setUpType(String upType) {
            this.upType = upType;
        }

        public String getUpTime() {
            return upTime;
        }

        public void setUpTime(String upTime) {
            this.upTime = upTime;
        }

        public String getUpPoints() {
            return upPoints;
        }

        public void setUpPoints(String upPoints) {
            this.upPoints = upPoints;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

    }
}
