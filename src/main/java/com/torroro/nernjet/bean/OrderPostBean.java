/*
 * Holds a list of commodity entries, each storing a commodity id, order type, quantity and
 * installment count as ints, through plain getters and setters.
 */
package com.torroro.nernjet.bean;

import java.util.List;

public class OrderPostBean {


    /**
     * Null until setCommoditys is called.
     */
    private List<CommoditysBean> commoditys;

    public List<CommoditysBean> getCommoditys() {
        return commoditys;
    }

    public void setCommoditys(List<CommoditysBean> commoditys) {
        this.commoditys = commoditys;
    }

    public static class CommoditysBean {

        /**
         * Behaves the same as the implicit constructor; every int field starts at 0 until its
         * setter runs.
         */
        public CommoditysBean() {

        }

        private int commodityId;
        private int orderTypeId;
        /**
         * A num or installmentPeriods value left unset stays 0, and nothing here rejects zero or
         * negative values.
         */
        private int num;
        private int installmentPeriods;

        public int getCommodityId() {
            return commodityId;
        }

        public void setCommodityId(int commodityId) {
            this.commodityId = commodityId;
        }

        public int getOrderTypeId() {
            return orderTypeId;
        }

        public void setOrderTypeId(int orderTypeId) {
            this.orderTypeId = orderTypeId;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getInstallmentPeriods() {
            return installmentPeriods;
        }

        public void setInstallmentPeriods(int installmentPeriods) {
            this.installmentPeriods = installmentPeriods;
        }
    }
}
