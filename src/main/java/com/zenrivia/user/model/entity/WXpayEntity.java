/*
 * Server reply with the parameters for an in-app payment request: the nested WXpay carries appid,
 * partnerid, prepayid, packageValue, noncestr, timestamp and sign, all as strings, so the
 * timestamp stays text rather than a number. The field could not simply be called package, a
 * reserved word in Java.
 */
package com.zenrivia.user.model.entity;

import com.zenrivia.user.retorfit.BaseResponse;

/**
 * 微信支付参数
 */
public class WXpayEntity extends BaseResponse {
    private WXpay data;

    public WXpay getData() {
        return data;
    }

    public static class WXpay {
        private String appid;
        private String partnerid;
        private String prepayid;
        private String packageValue;
        private String noncestr;
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
