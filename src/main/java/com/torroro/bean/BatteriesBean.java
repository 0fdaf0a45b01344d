/*
 * Holds a battery-status response: an integer code, a msg typed Object so it accepts any value,
 * and a nested DataBean. DataBean carries pack-level readings plus a list of EachBatteryListBean
 * entries with values for each battery. Every accessor only stores or returns a field, with no
 * checks or conversion, so unset ints read as 0 and unset references as null. Getters return the
 * stored references themselves, so a caller that edits the returned list changes the list inside
 * the bean.
 */
package com.torroro.bean;

import java.util.List;

public class BatteriesBean {

    private int code;
    /**
     * Typed Object here, whereas DetailBean uses String, so callers must check the runtime type
     * before treating it as text.
     */
    private Object msg;
    private DataBean data;

    public int getCode() {
        return code;
    }
    public void setCode(int code) {
        this.code = code;
    }

    public Object getMsg() {
        return msg;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private int surplusBattery;
        /**
         * Stored as an int here, while DetailBean keeps tempBattery as a String, so a value cannot
         * move from one bean to the other without conversion.
         */
        private int tempBattery;
        private String batteryNo;
        /**
         * A String here but a double in DetailBean.DataBean, so the same reading needs parsing or
         * formatting when it moves between them.
         */
        private String curRealtime;
        private String voltageTotal;
        private List<EachBatteryListBean> eachBatteryList;

        public String getBatteryNo() {
            return batteryNo;
        }

        public void setBatteryNo(String batteryNo) {
            this.batteryNo = batteryNo;
        }

        public int getSurplusBattery() {
            return surplusBattery;
        }

        public void setSurplusBattery(int surplusBattery) {
            this.surplusBattery = surplusBattery;
        }

        public int getTempBattery() {
            return tempBattery;
        }

        public void setTempBattery(int tempBattery) {
            this.tempBattery = tempBattery;
        }

        public String getCurRealtime() {
            return curRealtime;
        }

        public void setCurRealtime(String curRealtime) {
            this.curRealtime = curRealtime;
        }

        public String getVoltageTotal() {
            return voltageTotal;
        }

        public void setVoltageTotal(String voltageTotal) {
            this.voltageTotal = voltageTotal;
        }

        public List<EachBatteryListBean> getEachBatteryList() {
            return eachBatteryList;
        }

        public void setEachBatteryList(List<EachBatteryListBean> eachBatteryList) {
            this.eachBatteryList = eachBatteryList;
        }

        public static class EachBatteryListBean {

            /**
             * Each entry's three values are independent fields, and an entry left unfilled reads
             * as 0, null and 0.
             */
            private int battery;
            private String batteryVoltage;
            private int batteryStatus;

            public int getBatteryStatus() {
                return batteryStatus;
            }

            public void setBatteryStatus(int batteryStatus) {
                this.batteryStatus = batteryStatus;
            }

            public String getBatteryVoltage() {
                return batteryVoltage;
            }

            public void setBatteryVoltage(String batteryVoltage) {
                this.batteryVoltage = batteryVoltage;
            }

            public int getBattery() {
                return battery;
            }

            public void setBattery(int battery) {
                this.battery = battery;
            }
        }
    }
}
