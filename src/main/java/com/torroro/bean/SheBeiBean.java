package com.torroro.bean;

import java.util.List;

/**
 * The reply of UserBindingDevicePageList: one page of the devices bound to the user.
 */
public class SheBeiBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int id;
            private String deviceId;
            /** 1 marks the default device. */
            private int defaultDevice;

            public int getId() {
                return id;
            }

            public String getDeviceId() {
                return deviceId;
            }

            public int getDefaultDevice() {
                return defaultDevice;
            }
        }
    }
}
