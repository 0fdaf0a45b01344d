package com.torroro.nernjet.bean;

import java.util.List;

/**
 * Reply of the cities of a province (queryCitiesByProvinceid).
 */
public class CityBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One city.
     */
    public static class DataBean {
        private String cityid;
        private String city;

        public String getCityid() {
            return cityid;
        }

        public String getCity() {
            return city;
        }
    }
}
