/*
 * Describes the battery's latest state and lets that state be handed between screens. DataBean
 * flattens itself into a Parcel, and CREATOR rebuilds it by reading the fields back in exactly the
 * order writeToParcel wrote them. The write list and the read list must therefore change together.
 */
package com.torroro.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The reply of DefaultDeviceInfoByUserId and GetDeviceInfoByDeviceId: the battery's latest state.
 * data is null when the user has no default device. data travels as the "bean" extra, so it is
 * Parcelable.
 */
public class HomeBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Parcelable {
        private int id;
        /**
         * Parceled with writeString, so a null deviceId comes back as null instead of failing.
         */
        private String deviceId;
        /** Charge in %. */
        private double electricQuantity;
        /** Range in km. */
        private double availableMileage;
        /** Health score, 0-100. */
        private int healthyPercentage;
        /** Temperature in °C. */
        private String tempBattery;
        /**
         * A string like the readings below it, so it can be shown as sent and parsed only where a
         * number is needed.
         */
        private String chargeCycle;
        /** Volts. */
        private String voltage;
        /** Amperes. */
        private String curRealtime;
        /** Longitude and latitude. */
        private double gpsJ;
        private double gpsW;
        /** 0 riding, 1 charging, -1 resting. */
        private int batteryStatus;

        public int getId() {
            return id;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public double getElectricQuantity() {
            return electricQuantity;
        }

        public double getAvailableMileage() {
            return availableMileage;
        }

        public int getHealthyPercentage() {
            return healthyPercentage;
        }

        public String getTempBattery() {
            return tempBattery;
        }

        public String getChargeCycle() {
            return chargeCycle;
        }

        public String getVoltage() {
            return voltage;
        }

        public String getCurRealtime() {
            return curRealtime;
        }

        public double getGpsJ() {
            return gpsJ;
        }

        public double getGpsW() {
            return gpsW;
        }

        public int getBatteryStatus() {
            return batteryStatus;
        }

        @Override
        public int describeContents() {
            // 0 because nothing written is a file descriptor; every field is a primitive or a
            // string.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(deviceId);
            dest.writeDouble(electricQuantity);
            dest.writeDouble(availableMileage);
            dest.writeInt(healthyPercentage);
            dest.writeString(tempBattery);
            dest.writeString(chargeCycle);
            dest.writeString(voltage);
            dest.writeString(curRealtime);
            dest.writeDouble(gpsJ);
            dest.writeDouble(gpsW);
            dest.writeInt(batteryStatus);
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                // Fills a fresh bean straight from the stream in write order. If gpsJ and gpsW
                // were read in swapped order, a written pair a then b would come back with gpsW as
                // a and gpsJ as b.
                DataBean bean = new DataBean();
                bean.id = in.readInt();
                bean.deviceId = in.readString();
                bean.electricQuantity = in.readDouble();
                bean.availableMileage = in.readDouble();
                bean.healthyPercentage = in.readInt();
                bean.tempBattery = in.readString();
                bean.chargeCycle = in.readString();
                bean.voltage = in.readString();
                bean.curRealtime = in.readString();
                bean.gpsJ = in.readDouble();
                bean.gpsW = in.readDouble();
                bean.batteryStatus = in.readInt();
                return bean;
            }

            @Override
            public DataBean[] newArray(int size) {
                // Used by Android when it unparcels a typed array of beans; each slot starts as
                // null.
                return new DataBean[size];
            }
        };
    }
}
