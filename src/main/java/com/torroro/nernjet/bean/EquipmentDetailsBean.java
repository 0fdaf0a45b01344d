/*
 * Holds a single record of specification values under a success flag, exposed through getters and
 * setters that have no logic of their own. Unlike EquipmentBean, it carries one DataBean rather
 * than a list and has no message field.
 */
package com.torroro.nernjet.bean;

public class EquipmentDetailsBean {

    private boolean success;
    /**
     * Null until setData is called, so callers should check it before reading any value.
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
     * The specification record. Other beans also nest a class named DataBean, so refer to this one
     * as EquipmentDetailsBean.DataBean outside this file.
     */
    public static class DataBean {

        /**
         * An int here, while EquipmentBean.DataBean keeps id as Object.
         */
        private int id;
        private String model;
        /**
         * These numeric values are primitive doubles, so an unset one reads as 0.0 and cannot be
         * told apart from a real zero.
         */
        private double overallWeight;
        private double coreCapacity;
        private double outputVoltage;
        private double overallEnergy;
        private double chargingCurrent;
        private double powerRating;
        private double warrantyPeriod;
        /**
         * Kept as a String, unlike the numeric fields above, so it cannot be used in arithmetic or
         * numeric comparison until it is parsed.
         */
        private String usingTemperature;
        /**
         * Also stored as text exactly as set, and nothing here checks its content.
         */
        private String coredMaterial;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public double getOverallWeight() {
            return overallWeight;
        }

        public void setOverallWeight(double overallWeight) {
            this.overallWeight = overallWeight;
        }

        public double getCoreCapacity() {
            return coreCapacity;
        }

        public void setCoreCapacity(double coreCapacity) {
            this.coreCapacity = coreCapacity;
        }

        public double getOutputVoltage() {
            return outputVoltage;
        }

        public void setOutputVoltage(double outputVoltage) {
            this.outputVoltage = outputVoltage;
        }

        public double getOverallEnergy() {
            return overallEnergy;
        }

        public void setOverallEnergy(double overallEnergy) {
            this.overallEnergy = overallEnergy;
        }

        public double getChargingCurrent() {
            return chargingCurrent;
        }

        public void setChargingCurrent(double chargingCurrent) {
            this.chargingCurrent = chargingCurrent;
        }

        public double getPowerRating() {
            return powerRating;
        }

        public void setPowerRating(double powerRating) {
            this.powerRating = powerRating;
        }

        public double getWarrantyPeriod() {
            return warrantyPeriod;
        }

        public void setWarrantyPeriod(double warrantyPeriod) {
            this.warrantyPeriod = warrantyPeriod;
        }

        public String getUsingTemperature() {
            return usingTemperature;
        }

        public void setUsingTemperature(String usingTemperature) {
            this.usingTemperature = usingTemperature;
        }

        public String getCoredMaterial() {
            return coredMaterial;
        }

        public void setCoredMaterial(String coredMaterial) {
            this.coredMaterial = coredMaterial;
        }
    }
}
