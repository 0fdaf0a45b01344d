package com.torroro.bean;

import java.util.List;

/**
 * The reply of DeviceOptimizeHistoryPage: one page of the battery's optimisation history.
 */
public class BatteryBetterBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /** One optimisation: when it ran and the health score after it. */
        public static class ListBean {
            private int id;
            private String deviceId;
            private String createTime;
            private int healthyPercentage;

            public int getId() {
                return id;
            }

            public String getDeviceId() {
                return deviceId;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getHealthyPercentage() {
                return healthyPercentage;
            }
        }
    }
}
