/*
 * Holds one record under a success flag and exposes identity, status, date, hardware and firmware
 * fields through getters and setters that have no logic. Fields are typed Object, String, int or
 * long, so a field name can have a different type here than in EquipmentBean.DataBean, and callers
 * copying values between the two must convert them.
 */
package com.torroro.nernjet.bean;

public class UpdataBean {

    private boolean success;
    /**
     * Null until setData is called.
     */
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Other beans also nest a class named DataBean, so qualify this one as UpdataBean.DataBean
     * outside this file.
     */
    public static class DataBean {

        private int batteryId;
        private String model;
        /**
         * batchNo, mcuid and iosp are String here but Object in EquipmentBean.DataBean.
         */
        private String batchNo;
        private String serialnumber;
        private String mcuid;
        /**
         * An int that reads 0 when unset; nothing here defines or restricts its values.
         */
        private int status;
        /**
         * Typed Object, so any value type is accepted; callers must check the runtime type before
         * treating it as a date or a number.
         */
        private Object dateOfStorage;
        private Object activationDate;
        private int customerId;
        /**
         * Object here, as in EquipmentBean.DataBean, while customerId beside it is an int.
         */
        private Object appUserId;
        /**
         * defaultVoltage and capacity are ints and cannot hold fractions, whereas
         * EquipmentDetailsBean.DataBean stores outputVoltage and coreCapacity as doubles.
         */
        private int defaultVoltage;
        /**
         * A String kept separately from the long updateTate at the end; nothing here keeps the two
         * in step.
         */
        private String updateDate;
        private String remarks;
        private int capacity;
        /**
         * A String, as in EquipmentBean.DataBean, so it can be compared with equals without
         * conversion.
         */
        private String bluetoothNumber;
        /**
         * Typed Object while bluetoothNumber is a String, so it has to be type-checked before use
         * as text.
         */
        private Object bluetoothName;
        private String category;
        /**
         * Kept as a String; no code here parses it into a number.
         */
        private String reconnections;
        private String controlPanelModel;
        private String pcbaModel;
        /**
         * Plain text, and nothing here compares versions, so any ordering must be done by callers.
         */
        private String firmwareVersion;
        private String iosp;
        /**
         * A long, so it can hold values beyond the int range; it reads 0 when unset.
         */
        private long updateTate;

        public int getBatteryId() {
            return batteryId;
        }

        public void setBatteryId(int batteryId) {
            this.batteryId = batteryId;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getBatchNo() {
            return batchNo;
        }

        public void setBatchNo(String batchNo) {
            this.batchNo = batchNo;
        }

        public String getSerialnumber() {
            return serialnumber;
        }

        public void setSerialnumber(String serialnumber) {
            this.serialnumber = serialnumber;
        }

        public String getMcuid() {
            return mcuid;
        }

        public void setMcuid(String mcuid) {
            this.mcuid = mcuid;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public Object getDateOfStorage() {
            return dateOfStorage;
        }

        public void setDateOfStorage(Object dateOfStorage) {
            this.dateOfStorage = dateOfStorage;
        }

        public Object getActivationDate() {
            return activationDate;
        }

        public void setActivationDate(Object activationDate) {
            this.activationDate = activationDate;
        }

        public int getCustomerId() {
            return customerId;
        }

        public void setCustomerId(int customerId) {
            this.customerId = customerId;
        }

        public Object getAppUserId() {
            return appUserId;
        }

        public void setAppUserId(Object appUserId) {
            this.appUserId = appUserId;
        }

        public int getDefaultVoltage() {
            return defaultVoltage;
        }

        public void setDefaultVoltage(int defaultVoltage) {
            this.defaultVoltage = defaultVoltage;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public int getCapacity() {
            return capacity;
        }

        public void setCapacity(int capacity) {
            this.capacity = capacity;
        }

        public String getBluetoothNumber() {
            return bluetoothNumber;
        }

        public void setBluetoothNumber(String bluetoothNumber) {
            this.bluetoothNumber = bluetoothNumber;
        }

        public Object getBluetoothName() {
            return bluetoothName;
        }

        public void setBluetoothName(Object bluetoothName) {
            this.bluetoothName = bluetoothName;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getReconnections() {
            return reconnections;
        }

        public void setReconnections(String reconnections) {
            this.reconnections = reconnections;
        }

        public String getControlPanelModel() {
            return controlPanelModel;
        }

        public void setControlPanelModel(String controlPanelModel) {
            this.controlPanelModel = controlPanelModel;
        }

        public String getPcbaModel() {
            return pcbaModel;
        }

        public void setPcbaModel(String pcbaModel) {
            this.pcbaModel = pcbaModel;
        }

        public String getFirmwareVersion() {
            return firmwareVersion;
        }

        public void setFirmwareVersion(String firmwareVersion) {
            this.firmwareVersion = firmwareVersion;
        }

        public String getIosp() {
            return iosp;
        }

        public void setIosp(String iosp) {
            this.iosp = iosp;
        }

        public long getUpdateTate() {
            return updateTate;
        }

        public void setUpdateTate(long updateTate) {
            this.updateTate = updateTate;
        }
    }
}
