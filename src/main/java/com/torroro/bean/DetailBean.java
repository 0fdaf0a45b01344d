/*
 * Holds a detail response: an integer code, a String msg and a nested DataBean of readings.
 * DataBean mixes types: the GPS coordinates, electric quantity and current are doubles,
 * batteryStatus is an int, and the other readings are kept as Strings, so any arithmetic on those
 * needs parsing by the caller. Accessors only store and return values with no validation, so unset
 * doubles read as 0.0, the int as 0 and Strings as null.
 */
package com.torroro.bean;

public class DetailBean {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Unlike BatteriesBean.DataBean, this holds no per-battery list, only single values for the
     * whole unit.
     */
    public static class DataBean {

        private int batteryStatus;
        /**
         * gpsJ and gpsW are separate doubles with no flag to show whether a setter ran, so a 0.0
         * pair can mean never set rather than a real position.
         */
        private double gpsJ;
        private double electricQuantity;
        private String tempBattery;
        private double gpsW;
        private String voltage;
        private double curRealtime;
        /**
         * Kept as text, so a value such as "85" must be parsed before any comparison or
         * arithmetic, and null means the setter never ran.
         */
        private String healthyPercentage;
        private String availableMileage;
        private String chargeCycle;
        private String powerToday;

        public int getBatteryStatus() {
            return batteryStatus;
        }

        public void setBatteryStatus(int batteryStatus) {
            this.batteryStatus = batteryStatus;
        }

        public double getGpsJ() {
            return gpsJ;
        }

        public void setGpsJ(double gpsJ) {
            this.gpsJ = gpsJ;
        }

        public double getElectricQuantity() {
            return electricQuantity;
        }

        public void setElectricQuantity(double electricQuantity) {
            this.electricQuantity = electricQuantity;
        }

        public String getTempBattery() {
            return tempBattery;
        }

        public void setTempBattery(String tempBattery) {
            this.tempBattery = tempBattery;
        }

        public double getGpsW() {
            return gpsW;
        }

        public void setGpsW(double gpsW) {
            this.gpsW = gpsW;
        }

        public String getVoltage() {
            return voltage;
        }

        public void setVoltage(String voltage) {
            this.voltage = voltage;
        }

        public double getCurRealtime() {
            return curRealtime;
        }

        public void setCurRealtime(double curRealtime) {
            this.curRealtime = curRealtime;
        }

        public String getHealthyPercentage() {
            return healthyPercentage;
        }

        public void setHealthyPercentage(String healthyPercentage) {
            this.healthyPercentage = healthyPercentage;
        }

        public String getAvailableMileage() {
            return availableMileage;
        }

        public void setAvailableMileage(String availableMileage) {
            this.availableMileage = availableMileage;
        }

        public String getChargeCycle() {
            return chargeCycle;
        }

        public void setChargeCycle(String chargeCycle) {
            this.chargeCycle = chargeCycle;
        }

        public String getPowerToday() {
            return powerToday;
        }

        public void setPowerToday(String powerToday) {
            this.powerToday = powerToday;
        }
    }
}
