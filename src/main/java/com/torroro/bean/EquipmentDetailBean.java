/*
 * Carries one battery's specification under data. Every value is a string whose unit is fixed only
 * by convention, so callers parse before computing and get null, not zero, for anything the reply
 * left out.
 */
package com.torroro.bean;

/**
 * The reply of DeviceInfoByDeviceId: the battery's specification.
 */
public class EquipmentDetailBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Names the battery this specification belongs to; the values below carry no id of their
         * own.
         */
        private String deviceId;
        /** Volts, Ah, watts, years (may be absent), kg and amperes. */
        private String outPutVoltage;
        private String batteryCoreCapacity;
        private String ratedPower;
        private String exp;
        private String weight;
        private String chargeCurrent;

        public String getDeviceId() {
            return deviceId;
        }

        public String getOutPutVoltage() {
            return outPutVoltage;
        }

        public String getBatteryCoreCapacity() {
            return batteryCoreCapacity;
        }

        public String getRatedPower() {
            return ratedPower;
        }

        public String getExp() {
            return exp;
        }

        public String getWeight() {
            return weight;
        }

        public String getChargeCurrent() {
            return chargeCurrent;
        }
    }
}
