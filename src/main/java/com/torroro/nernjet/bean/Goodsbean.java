/*
 * A request body filled only through setters: the buyer id, the payment channel and the chosen
 * address id, plus one GoodsBean for each commodity with its quantity and type. There are no
 * getters.
 */
package com.torroro.nernjet.bean;

import java.util.List;

/**
 * Body of the Alipay sign request (getSign): the buyer, channel, address and goods.
 */
public class Goodsbean {
    private String appUserId;
    private String channel;
    /**
     * Matches the receivingId of AddresslistBean and SettlementBean addresses.
     */
    private int receivingId;
    private List<GoodsBean> goods;

    public void setAppUserId(String appUserId) {
        this.appUserId = appUserId;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setReceivingId(int receivingId) {
        this.receivingId = receivingId;
    }

    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    /**
     * One commodity of the request.
     */
    public static class GoodsBean {
        private int commodityId;
        /**
         * The quantity of this commodity; it stays 0 if setNum is never called.
         */
        private int num;
        private int detialTypeId;

        public void setCommodityId(int commodityId) {
            this.commodityId = commodityId;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setDetialTypeId(int detialTypeId) {
            this.detialTypeId = detialTypeId;
        }
    }
}
