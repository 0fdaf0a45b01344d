/*
 * A list of provinces under data. Each has the provinceid used to ask for its cities, and its
 * name.
 */
package com.torroro.nernjet.bean;

import java.util.List;

/**
 * Reply of the provinces (getqueryAllProvince).
 */
public class ProvinceBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One province.
     */
    public static class DataBean {
        private String provinceid;
        private String province;

        public String getProvinceid() {
            return provinceid;
        }

        public String getProvince() {
            return province;
        }
    }
}
