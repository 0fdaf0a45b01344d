/*
 * Carries the strings a WeChat payment request needs, plus the order number the payment belongs
 * to. All are read through getters.
 */
package com.torroro.nernjet.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Reply carrying a WeChat payment request (postshoppingCartChoosePay / postpayAgain).
 */
public class Wxbean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The PayReq fields and the order number.
     */
    public static class DataBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        /**
         * Kept as a String, so no numeric conversion happens here.
         */
        private String timestamp;
        /**
         * The JSON key is package, a Java keyword, so Gson uses this annotation to map that key
         * onto packageX.
         */
        @SerializedName("package")
        private String packageX;
        private String sign;
        private String orderNo;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getSign() {
            return sign;
        }

        public String getOrderNo() {
            return orderNo;
        }
    }
}
