/*
 * Holds one nested Info record of ten String properties under goods. The goods field has no
 * initial value, so getGoods returns null until setGoods is called, and callers must check before
 * reading Info fields.
 */
package com.zenrivia.user.model.bean;

public class GoodDetailsVo {
    private Info goods;

    public Info getGoods() {
        return goods;
    }

    public void setGoods(Info goods) {
        this.goods = goods;
    }


    /**
     * Non-static inner class: an Info can only be created through an enclosing GoodDetailsVo
     * instance, as in outer.new Info(), and it keeps a reference to that instance.
     */
    public class Info {
        private String gId;
        private String gName;
        /**
         * Every value, including gPoint and gVoucher, is a String, so numeric use needs parsing
         * first.
         */
        private String gPoint;
        private String gVoucher;
        private String gDetail;
        private String gTitleimg;
        private String time;
        private String gImg;
        private String gInfo;
        private String sName;

        /**
         * Accessors keep the field's lower-case first letter after get or set (getgId for gId), so
         * renaming a field means renaming its pair to match.
         */
        public String getgId() {
            return gId;
        }

        public void setgId(String gId) {
            this.gId = gId;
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

        public String getgVoucher() {
            return gVoucher;
        }

        public void setgVoucher(String gVoucher) {
            this.gVoucher = gVoucher;
        }

        public String getgDetail() {
            return gDetail;
        }

        public void setgDetail(String gDetail) {
            this.gDetail = gDetail;
        }

        public String getgTitleimg() {
            return gTitleimg;
        }

        public void setgTitleimg(String gTitleimg) {
            this.gTitleimg = gTitleimg;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getgImg() {
            return gImg;
        }

        public void setgImg(String gImg) {
            this.gImg = gImg;
        }

        public String getgInfo() {
            return gInfo;
        }

        public void setgInfo(String gInfo) {
            this.gInfo = gInfo;
        }

        public String getsName() {
            return sName;
        }

        public void setsName(String sName) {
            this.sName = sName;
        }
    }
}
