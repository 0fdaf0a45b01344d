/*
 * Models a month of rides on three levels: data holds one page of days, each day holds its trips,
 * and a separate block gives the month's trip count and km. Because only one page of days is
 * listed, summing the listed trips gives only this page's share. That sum can fall short of the
 * month totals in ridingTimeAndMileage.
 */
package com.torroro.bean;

import java.util.List;

/**
 * The reply of GetRidingHistory: a month's rides, one page of days each with its trips, and the
 * month's trip count and km.
 */
public class RidingHistoryBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private PageInfoBean pageInfo;
        private RidingTimeAndMileageBean ridingTimeAndMileage;

        public PageInfoBean getPageInfo() {
            return pageInfo;
        }

        public RidingTimeAndMileageBean getRidingTimeAndMileage() {
            return ridingTimeAndMileage;
        }

        public static class RidingTimeAndMileageBean {
            /**
             * Month's trip count as a string; parse it before any arithmetic.
             */
            private String number;
            private String allMileage;

            public String getNumber() {
                return number;
            }

            public String getAllMileage() {
                return allMileage;
            }
        }

        public static class PageInfoBean {
            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            /** One day. */
            public static class ListBean {
                private String date;
                /**
                 * Day name as sent, kept beside date for display.
                 */
                private String week;
                private List<SegmentedTripListBean> segmentedTripList;

                public String getDate() {
                    return date;
                }

                public String getWeek() {
                    return week;
                }

                public List<SegmentedTripListBean> getSegmentedTripList() {
                    return segmentedTripList;
                }

                /** One trip: km, km/h and its duration in seconds. */
                public static class SegmentedTripListBean {
                    private int id;
                    private String mileage;
                    private String averageVelocity;
                    /**
                     * A number, unlike mileage and averageVelocity. For example, 3725 seconds is 1
                     * h 2 min 5 s.
                     */
                    private long useTime;

                    public int getId() {
                        return id;
                    }

                    public String getMileage() {
                        return mileage;
                    }

                    public String getAverageVelocity() {
                        return averageVelocity;
                    }

                    public long getUseTime() {
                        return useTime;
                    }
                }
            }
        }
    }
}
