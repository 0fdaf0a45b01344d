/*
 * Holds a result made of a success flag, a message and a list of DataBean records, each with
 * identifiers and measurement values, through plain getters and setters. No method computes or
 * checks anything, and values come back exactly as last set, so any conversion or validation
 * happens in the callers.
 */
package com.torroro.nernjet.bean;

import java.util.List;

public class EquipmentBean {

    private String msg;
    private boolean success;
    /**
     * Stays null until setData is called, so callers must handle both a missing list and an empty
     * one.
     */
    private List<DataBean> data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One record per list entry. Several beans in this package nest a class named DataBean, so
     * outside code must write EquipmentBean.DataBean to pick this one.
     */
    public static class DataBean {

        /**
         * Declared as Object, so this and the other Object fields accept any value type. A caller
         * that wants a number must check the runtime type and convert it before doing arithmetic.
         */
        private Object id;
        /**
         * A primitive int, so it reads 0 when never set rather than null, unlike the Object fields
         * around it.
         */
        private int batteryId;
        private Object voltage;
        private Object ampere;
        private Object electricity;
        private Object temperature;
        private Object chargeTimes;
        private Object serviceTime;
        private Object updateTime;
        private Object appUserId;
        /**
         * model, serialnumber and bluetoothNumber are typed String, as the same fields are in
         * UpdataBean.DataBean, so they can be compared with equals without conversion.
         */
        private String model;
        private Object batchNo;
        private String serialnumber;
        /**
         * Object here, while UpdataBean.DataBean declares mcuid as String, so copying between the
         * two needs an explicit conversion.
         */
        private Object mcuid;
        private String bluetoothNumber;
        /**
         * Object here too, but String in UpdataBean.DataBean.
         */
        private Object iosp;

        public Object getId() {
            return id;
        }

        public void setId(Object id) {
            this.id = id;
        }

        public int getBatteryId() {
            return batteryId;
        }

        public void setBatteryId(int batteryId) {
            this.batteryId = batteryId;
        }

        public Object getVoltage() {
            return voltage;
        }

        public void setVoltage(Object voltage) {
            this.voltage = voltage;
        }

        public Object getAmpere() {
            return ampere;
        }

        public void setAmpere(Object ampere) {
            this.ampere = ampere;
        }

        public Object getElectricity() {
            return electricity;
        }

        public void setElectricity(Object electricity) {
            this.electricity = electricity;
        }

        public Object getTemperature() {
            return temperature;
        }

        public void setTemperature(Object temperature) {
            this.temperature = temperature;
        }

        public Object getChargeTimes() {
            return chargeTimes;
        }

        public void setChargeTimes(Object chargeTimes) {
            this.chargeTimes = chargeTimes;
        }

        public Object getServiceTime() {
            return serviceTime;
        }

        public void setServiceTime(Object serviceTime) {
            this.serviceTime = serviceTime;
        }

        public Object getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
        }

        public Object getAppUserId() {
            return appUserId;
        }

        public void setAppUserId(Object appUserId) {
            this.appUserId = appUserId;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public Object getBatchNo() {
            return batchNo;
        }

        public void setBatchNo(Object batchNo) {
            this.batchNo = batchNo;
        }

        public String getSerialnumber() {
            return serialnumber;
        }

        public void setSerialnumber(String serialnumber) {
            this.serialnumber = serialnumber;
        }

        public Object getMcuid() {
            return mcuid;
        }

        public void setMcuid(Object mcuid) {
            this.mcuid = mcuid;
        }

        public String getBluetoothNumber() {
            return bluetoothNumber;
        }

        public void setBluetoothNumber(String bluetoothNumber) {
            this.bluetoothNumber = bluetoothNumber;
        }

        public Object getIosp() {
            return iosp;
        }

        public void setIosp(Object iosp) {
            this.iosp = iosp;
        }
    }
}
