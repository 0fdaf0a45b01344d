/*
 * Holds one ranking reply: a status code and message, and under data the ranked riders with
 * device, nickname, picture URL, like count, mileage and whether the user has liked them.
 */
package com.torroro.bean;

import java.util.List;

/**
 * The reply of GetCyclingExpertList: one page of the month's riding ranking.
 */
public class CyclingexperBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Only getters exist, so fields missing from the reply stay at 0 or null; rankList may be null
     * rather than empty.
     */
    public static class DataBean {
        private List<RankListBean> rankList;

        public List<RankListBean> getRankList() {
            return rankList;
        }

        public static class RankListBean {
            private String deviceId;
            private String nickName;
            private String picUrl;
            /** Likes received. */
            private int pointSum;
            /**
             * Mileage arrives as a String and is kept unparsed.
             */
            private String mileage;
            /** 0 not liked by the user, 1 liked. */
            private int userPointFlag;

            public String getDeviceId() {
                return deviceId;
            }

            public String getNickName() {
                return nickName;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public int getPointSum() {
                return pointSum;
            }

            public String getMileage() {
                return mileage;
            }

            public int getUserPointFlag() {
                return userPointFlag;
            }
        }
    }
}
