/*
 * A page-of-goods reply: success and msg report the outcome, and data holds one DataBean for each
 * commodity, with its id, text, price and image url.
 */
package com.torroro.nernjet.bean;

import java.util.List;

/**
 * Reply of a page of commodities (getCommodityquery).
 */
public class ShopGoodsBean {
    /**
     * Reads false when the reply omits it, since a boolean field starts as false.
     */
    private boolean success;
    private String msg;
    /**
     * Stays null when the reply has no data.
     */
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One commodity of the list.
     */
    public static class DataBean {
        /**
         * The same commodityId key as in GoodsDetailsBean and Goodsbean.
         */
        private int commodityId;
        private String name;
        private String describe;
        /**
         * This is price, unlike GoodsDetailsBean, which carries marketPrice.
         */
        private double price;
        private String url;

        public int getCommodityId() {
            return commodityId;
        }

        public String getName() {
            return name;
        }

        public String getDescribe() {
            return describe;
        }

        public double getPrice() {
            return price;
        }

        public String getUrl() {
            return url;
        }
    }
}
