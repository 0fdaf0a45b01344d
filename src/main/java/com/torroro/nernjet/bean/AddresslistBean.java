/*
 * Holds the address list under the reply's data key. Each DataBean is one address, with the ids
 * and names of its province and city, the detailed line and the default flag. Only getters are
 * given, so every value comes from the reply.
 */
package com.torroro.nernjet.bean;

import java.util.List;

/**
 * Reply of the address list (getqueryByAppUserId).
 */
public class AddresslistBean {
    /**
     * Stays null when the reply has no data.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One delivery address; isDefault is "1" for the default one.
     */
    public static class DataBean {
        /**
         * The same id is used as receivingId in Goodsbean and in SettlementBean's addresses.
         */
        private int receivingId;
        private String name;
        private String phone;
        private String provinceName;
        /**
         * provinceid and cityid are the keys used in ProvinceBean and CityBean, and each is kept
         * next to its name.
         */
        private String provinceid;
        private String cityName;
        private String cityid;
        private String detailedAddress;
        private String isDefault;

        public int getReceivingId() {
            return receivingId;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public String getProvinceid() {
            return provinceid;
        }

        public String getCityName() {
            return cityName;
        }

        public String getCityid() {
            return cityid;
        }

        public String getDetailedAddress() {
            return detailedAddress;
        }

        public String getIsDefault() {
            return isDefault;
        }
    }
}
