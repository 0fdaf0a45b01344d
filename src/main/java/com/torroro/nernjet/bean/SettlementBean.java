/*
 * The settlement reply: data bundles four parts, the payment channels offered, the cart rows being
 * paid, the user's delivery addresses and the money breakdown. Each nested type has only getters
 * and is filled from the reply. Any part the reply leaves out stays null, and numbers left out
 * stay 0.
 */
package com.torroro.nernjet.bean;

import java.util.List;

/**
 * Reply of the settlement of cart rows (postshoppingCartToPay).
 */
public class SettlementBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Payment channels, the rows to pay, the user's addresses and the amounts.
     */
    public static class DataBean {
        /**
         * Each channel comes as a text name, such as "支付宝", not as a code.
         */
        private List<PaymentChannelBean> paymentChannel;
        /**
         * Each entry is a cart row with its own shoppingcartId, name, image url, price and
         * quantity.
         */
        private List<CommodityIdsBean> commodityIds;
        private List<ReceivingAddressBean> receivingAddress;
        /**
         * A single MoneyBean, not a list.
         */
        private MoneyBean money;

        public List<PaymentChannelBean> getPaymentChannel() {
            return paymentChannel;
        }

        public List<CommodityIdsBean> getCommodityIds() {
            return commodityIds;
        }

        public List<ReceivingAddressBean> getReceivingAddress() {
            return receivingAddress;
        }

        public MoneyBean getMoney() {
            return money;
        }
    }

    /**
     * A payment channel: "微信" or "支付宝".
     */
    public static class PaymentChannelBean {
        private String paymentChannel;

        public String getPaymentChannel() {
            return paymentChannel;
        }
    }

    /**
     * A cart row to pay.
     */
    public static class CommodityIdsBean {
        private int shoppingcartId;
        private String name;
        private String url;
        /**
         * price and num are kept separate, and this class does not multiply them.
         */
        private double price;
        private int num;

        public int getShoppingcartId() {
            return shoppingcartId;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public double getPrice() {
            return price;
        }

        public int getNum() {
            return num;
        }
    }

    /**
     * A delivery address.
     */
    public static class ReceivingAddressBean {
        /**
         * The same receivingId as AddresslistBean's addresses, with the province and city names
         * but without their ids.
         */
        private int receivingId;
        private String name;
        private String phone;
        private String provinceName;
        private String cityName;
        private String detailedAddress;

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

        public String getCityName() {
            return cityName;
        }

        public String getDetailedAddress() {
            return detailedAddress;
        }
    }

    /**
     * The amounts of the settlement.
     */
    public static class MoneyBean {
        /**
         * totalPrice is a value of its own from the reply; nothing here works it out from the
         * other three amounts.
         */
        private double totalPrice;
        private double commodityPrice;
        private double servicePrcice;
        private double shipPrice;

        public double getTotalPrice() {
            return totalPrice;
        }

        public double getCommodityPrice() {
            return commodityPrice;
        }

        public double getServicePrcice() {
            return servicePrcice;
        }

        public double getShipPrice() {
            return shipPrice;
        }
    }
}
