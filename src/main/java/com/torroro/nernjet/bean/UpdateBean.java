package com.torroro.nernjet.bean;

import java.util.List;

/**
 * The server's version records (edition/queryNewEdition), one per system.
 */
public class UpdateBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * A version record: versionName is the version code to compare, number the label.
     */
    public static class DataBean {
        private String system;
        private String versionName;
        private String number;
        private String url;

        public String getSystem() {
            return system;
        }

        public String getVersionName() {
            return versionName;
        }

        public String getNumber() {
            return number;
        }

        public String getUrl() {
            return url;
        }
    }
}
