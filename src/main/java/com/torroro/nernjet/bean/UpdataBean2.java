/*
 * Holds a response wrapper made of a success flag and one nested record, with plain getters and
 * setters and no checks, conversions or other logic. Nothing links or validates the nested
 * record's fields against each other, so callers read back exactly what was last set, and any
 * field never set keeps its Java default.
 */
package com.torroro.nernjet.bean;

/**
 * Outer wrapper: the result flag and a single record, with no list, so each instance carries at
 * most one record.
 */
public class UpdataBean2 {

    /**
     * Null until setData is called, so callers must check it before reading the record's fields.
     */
    private DataBean data;
    /**
     * Defaults to false, so an instance that was never filled in reads the same as a failed
     * result.
     */
    private boolean success;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Static nested class, so a record can be created and filled on its own without an outer
     * instance.
     */
    public static class DataBean {
        /**
         * Numeric fields default to 0 when never set, so an unset value cannot be told apart from
         * a real zero.
         */
        private int batteryId;
        private String model;
        private String batchNo;
        private String serialnumber;
        private String mcuid;
        private int status;
        /**
         * Declared as Object, like the three other Object fields below, so any value type can be
         * stored here; a caller must check the runtime type before casting, and an unset value
         * reads as null.
         */
        private Object dateOfStorage;
        private Object activationDate;
        private int customerId;
        private Object appUserId;
        private int defaultVoltage;
        /**
         * Stored as a String, separate from the long updateTate field below; the two are
         * independent, and setting one never changes the other.
         */
        private String updateDate;
        private String remarks;
        private int capacity;
        private String bluetoothNumber;
        private Object bluetoothName;
        private String category;
        private int reconnections;
        private String controlPanelModel;
        private String pcbaModel;
        private String firmwareVersion;
        private String iosp;
        /**
         * A long rather than an int, so values beyond the int range are kept without truncation;
         * it defaults to 0 when never set.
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

        public int getReconnections() {
            return reconnections;
        }

        public void setReconnections(int reconnections) {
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
