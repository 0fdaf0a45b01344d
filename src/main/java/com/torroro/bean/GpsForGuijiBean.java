/*
 * Holds one ride's track as a list of numeric points, plus the ride's time, its first and last
 * place and a power value, all under data. The points are doubles ready for use, while the
 * ride-level fields stay strings for the caller to parse or show.
 */
package com.torroro.bean;

import java.util.List;

/**
 * The reply of GetRidingGpsHistory: one ride's track, its time and its first and last place.
 */
public class GpsForGuijiBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<GpsListBean> gpsList;
        private String time;
        private String firstGps;
        private String lastGps;
        /**
         * Arrives as a string; its unit is not given here.
         */
        private String power;

        public List<GpsListBean> getGpsList() {
            return gpsList;
        }

        public String getTime() {
            return time;
        }

        public String getFirstGps() {
            return firstGps;
        }

        public String getLastGps() {
            return lastGps;
        }

        public String getPower() {
            return power;
        }

        public static class GpsListBean {
            /** Latitude and longitude. */
            private double GPS_W;
            private double GPS_J;

            public double getGPS_W() {
                return GPS_W;
            }

            public double getGPS_J() {
                return GPS_J;
            }
        }
    }
}
