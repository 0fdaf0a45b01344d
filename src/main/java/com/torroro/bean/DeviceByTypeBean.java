/*
 * Holds one period's riding summary as the server returns it. A status code and message come
 * first, then a data block of totals and a per-day km list. Every total in the data block is a
 * string, so callers parse it before doing arithmetic, while each day's km is already a double.
 */
package com.torroro.bean;

import java.util.List;

/**
 * The reply of GetDeviceByType: riding statistics for a period, with the km of each day.
 */
public class DeviceByTypeBean {
    /**
     * Status of the reply; msg carries its text.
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
        private String allMileage;
        private String bingingTime;
        private String mileage;
        private String time;
        private String averageVelocity;
        private String maxVelocity;
        /**
         * One entry per day of the period, in the order the reply lists them.
         */
        private List<MileageListBean> mileageList;

        public String getAllMileage() {
            return allMileage;
        }

        public String getBingingTime() {
            return bingingTime;
        }

        public String getMileage() {
            return mileage;
        }

        public String getTime() {
            return time;
        }

        public String getAverageVelocity() {
            return averageVelocity;
        }

        public String getMaxVelocity() {
            return maxVelocity;
        }

        public List<MileageListBean> getMileageList() {
            return mileageList;
        }

        public static class MileageListBean {
            private String date;
            /** km. */
            private double mileage;

            public String getDate() {
                return date;
            }

            public double getMileage() {
                return mileage;
            }
        }
    }
}
