/*
 * Models a logistics reply: a success flag, then one shipment with a link, carrier name, status,
 * waybill number and a list of trace steps. Each step is a time and a station text. There are
 * getters only and no setters.
 */
package com.torroro.nernjet.bean;

import java.util.List;

/**
 * Reply of an order's logistics (postkuaiDiquery).
 */
public class Wuliiubean {
    /**
     * A primitive boolean, so it defaults to false and a reply lacking this field reads as
     * failure.
     */
    private boolean success;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The carrier, state, waybill number and trace of the shipment.
     */
    public static class DataBean {
        private String url;
        private String name;
        private String status;
        private String expNo;
        /**
         * Nothing here creates this list, so it is null rather than empty when no trace was filled
         * in.
         */
        private List<TracesParamListBean> tracesParamList;

        public String getUrl() {
            return url;
        }

        public String getName() {
            return name;
        }

        public String getStatus() {
            return status;
        }

        public String getExpNo() {
            return expNo;
        }

        public List<TracesParamListBean> getTracesParamList() {
            return tracesParamList;
        }
    }

    /**
     * One step of the trace.
     */
    public static class TracesParamListBean {
        private String acceptTime;
        private String acceptStation;

        public String getAcceptTime() {
            return acceptTime;
        }

        public String getAcceptStation() {
            return acceptStation;
        }
    }
}
