/*
 * Holds a channel string, a receiving id and a list of integer ids through getters and setters
 * that have no logic.
 */
package com.torroro.nernjet.bean;

import java.util.List;

public class ShoppingCardforSettleBean {

    private String channel;
    /**
     * A primitive int, so it reads 0 when never set, while shoppingcartIds stays null instead.
     */
    private int receivingId;
    private List<Integer> shoppingcartIds;

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public int getReceivingId() {
        return receivingId;
    }

    public void setReceivingId(int receivingId) {
        this.receivingId = receivingId;
    }

    public List<Integer> getShoppingcartIds() {
        return shoppingcartIds;
    }

    public void setShoppingcartIds(List<Integer> shoppingcartIds) {
        this.shoppingcartIds = shoppingcartIds;
    }
}
