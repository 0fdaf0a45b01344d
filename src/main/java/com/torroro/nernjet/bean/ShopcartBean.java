/*
 * Holds the cart reply as a list of rows. Each row carries server fields read through getters,
 * while num and choosed also have setters, so a row can be edited in place after it is read.
 */
package com.torroro.nernjet.bean;

import java.util.List;

/**
 * Reply of the cart (postshoppingCartaquery). choosed is the row's local selection.
 */
public class ShopcartBean {
    /**
     * Nothing here initialises this list, so it stays null until something fills it; callers must
     * handle null as well as empty.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One cart row.
     */
    public static class DataBean {
        private int shoppingcartId;
        private String name;
        private String describe;
        private String url;
        /**
         * A double, so totals summed from it can carry binary rounding; for example, 0.1 + 0.2
         * gives 0.30000000000000004.
         */
        private double price;
        private int num;
        private boolean choosed;

        public int getShoppingcartId() {
            return shoppingcartId;
        }

        public String getName() {
            return name;
        }

        public String getDescribe() {
            return describe;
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

        /**
         * Only assigns this object's field; nothing here sends the new count anywhere.
         */
        public void setNum(int num) {
            this.num = num;
        }

        public boolean isChoosed() {
            return choosed;
        }

        public void setChoosed(boolean choosed) {
            this.choosed = choosed;
        }
    }
}
