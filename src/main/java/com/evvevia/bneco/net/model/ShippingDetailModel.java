/*
 * Combines an order detail, a message string, the carrier with its tracking number, and a list of
 * tracking steps. Each part is set and read separately, so any of them may be null. An empty
 * traces list and a null one are different cases, and a caller must handle both.
 */
package com.evvevia.bneco.net.model;

import java.util.List;

/**
 * 物流详情
 */
public class ShippingDetailModel {

    private OrderDetailModel order;
    private String msg;
    private LogisticsBean logistics;
    private List<TracesBean> traces;

    public OrderDetailModel getOrder() {
        return order;
    }

    public void setOrder(OrderDetailModel order) {
        this.order = order;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public LogisticsBean getLogistics() {
        return logistics;
    }

    public void setLogistics(LogisticsBean logistics) {
        this.logistics = logistics;
    }

    public List<TracesBean> getTraces() {
        return traces;
    }

    public void setTraces(List<TracesBean> traces) {
        this.traces = traces;
    }

    /**
     * 物流公司和运单号
     */
    public static class LogisticsBean {

        private String name;
        private String number;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }
    }

    /**
     * 一条物流轨迹
     */
    public static class TracesBean {

        /**
         * The field names start with capitals and the accessors are getAcceptStation and
         * getAcceptTime; field, getter and setter all use this spelling, so keep it when renaming.
         */
        private String AcceptStation;
        /**
         * Time as a string; steps are kept in list order, and nothing here sorts them by this
         * value.
         */
        private String AcceptTime;

        public String getAcceptStation() {
            return AcceptStation;
        }

        public void setAcceptStation(String AcceptStation) {
            this.AcceptStation = AcceptStation;
        }

        public String getAcceptTime() {
            return AcceptTime;
        }

        public void setAcceptTime(String AcceptTime) {
            this.AcceptTime = AcceptTime;
        }
    }
}
