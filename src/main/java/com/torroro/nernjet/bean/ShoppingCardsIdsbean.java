/*
 * Holds a single list of integer ids, which stays null until setShoppingcartIds is called.
 */
package com.torroro.nernjet.bean;

import java.util.List;

public class ShoppingCardsIdsbean {
    private List<Integer> shoppingcartIds;

    public List<Integer> getShoppingcartIds() {
        return shoppingcartIds;
    }

    public void setShoppingcartIds(List<Integer> shoppingcartIds) {
        this.shoppingcartIds = shoppingcartIds;
    }
}
