/*
 * Wraps one commodity under data. The commodity carries its ids, text, market price and two image
 * lists, and each entry in those lists is an ImageBean holding only a url.
 */
package com.torroro.nernjet.bean;

import java.util.List;

/**
 * Reply of one commodity (getqueryByCommodityId).
 */
public class GoodsDetailsBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The commodity, with its cover and detail images.
     */
    public static class DataBean {
        /**
         * commodityId is the same key used in ShopGoodsBean and in Goodsbean's goods.
         */
        private int commodityId;
        private int commodityTypeId;
        private String name;
        private String describe;
        /**
         * Held as a double; it reads 0 if the reply leaves it out.
         */
        private double marketPrice;
        /**
         * Cover and detail images share ImageBean; either list stays null if the reply omits it.
         */
        private List<ImageBean> commodityCoverImages;
        private List<ImageBean> commodityDetailImages;

        public int getCommodityId() {
            return commodityId;
        }

        public int getCommodityTypeId() {
            return commodityTypeId;
        }

        public String getName() {
            return name;
        }

        public String getDescribe() {
            return describe;
        }

        public double getMarketPrice() {
            return marketPrice;
        }

        public List<ImageBean> getCommodityCoverImages() {
            return commodityCoverImages;
        }

        public List<ImageBean> getCommodityDetailImages() {
            return commodityDetailImages;
        }
    }

    /**
     * One image of the commodity.
     */
    public static class ImageBean {
        /**
         * The url is the only field of an image.
         */
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
