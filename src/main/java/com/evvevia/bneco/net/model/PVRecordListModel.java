/*
 * Carries a list of score records, each a flat bean of four strings that callers read and format
 * themselves, since nothing here parses or checks a value.
 */
package com.evvevia.bneco.net.model;

import java.util.List;

/**
 * 才惟分值记录列表
 */
public class PVRecordListModel {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * 一条记录：事项、订单号、分值（如 "+39.90"）、时间
     */
    public static class ListBean {

        private String title;
        private String order_sn;
        /**
         * Kept as text with its sign, so a caller needing a number must parse it;
         * Double.parseDouble("+39.90") gives 39.9 and drops the trailing zero, so showing the
         * string keeps it as it was sent.
         */
        private String pv;
        private String date;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public String getPv() {
            return pv;
        }

        public void setPv(String pv) {
            this.pv = pv;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }
    }
}
