/*
 * Wraps a list of Info entries, each holding eight String properties. The list defaults to empty
 * and is returned by reference. Info is non-static, so entries need an enclosing OrderListVo
 * instance to be created.
 */
package com.zenrivia.user.model.bean;

import java.util.ArrayList;
import java.util.List;

public class OrderListVo {
    private List<Info> ordersList = new ArrayList<>();

    public List<Info> getOrdersList() {
        return ordersList;
    }

    public void setOrdersList(List<Info> ordersList) {
        this.ordersList = ordersList;
    }

    public class Info {
        private String orderId;
        private String orderTime;
        private String startplace;
        private String status;
        private String endPlace;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public void setOrderTime(String orderTime) {
            this.orderTime = orderTime;
        }

        public String getStartplace() {
            return startplace;
        }

        public void setStartplace(String startplace) {
            this.startplace = startplace;
        }

        /**
         * status is a String, so any comparison against status codes is done on text.
         */
        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getEndPlace() {
            return endPlace;
        }

        public void setEndPlace(String endPlace) {
            this.endPlace = endPlace;
        }

        public String getcDistrict() {
            return cDistrict;
        }

        public void setcDistrict(String cDistrict) {
            this.cDistrict = cDistrict;
        }

        public String getrDistrict() {
            return rDistrict;
        }

        public void setrDistrict(String rDistrict) {
            this.rDistrict = rDistrict;
        }

        /**
         * Declared after the accessors that use them; Java allows field use anywhere in the class
         * body, so the placement has no effect on behaviour.
         */
        private String cDistrict;
        /**
         * rDistrict and distype share one line but are separate fields, each null until its setter
         * runs.
         */
        private String rDistrict;private String distype;

        public String getDistype() {
            return distype;
        }

        public void setDistype(String distype) {
            this.distype = distype;
        }
    }


}
