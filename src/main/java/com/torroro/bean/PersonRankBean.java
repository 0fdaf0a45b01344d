/*
 * Carries the month's ranking reply: a status code and message, then under data the user's
 * nickname and picture URL and a rank list. Mileage and rank both arrive as strings, so compare
 * them only after parsing; as text, rank "10" sorts before "9".
 */
package com.torroro.bean;

import java.util.List;

/**
 * The reply of GetCyclingExpertListByUser: the user's own place in the month's ranking.
 */
public class PersonRankBean {
    /**
     * Status of the reply, with msg as its text.
     */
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

    public static class DataBean {
        private List<RankListBean> rankList;
        private UserBean user;

        public List<RankListBean> getRankList() {
            return rankList;
        }

        public UserBean getUser() {
            return user;
        }

        public static class RankListBean {
            private String mileage;
            private String rank;

            public String getMileage() {
                return mileage;
            }

            public String getRank() {
                return rank;
            }
        }

        public static class UserBean {
            private String nickName;
            private String picUrl;

            public String getNickName() {
                return nickName;
            }

            public String getPicUrl() {
                return picUrl;
            }
        }
    }
}
