/*
 * Paged growth-value records; each ListBean is a title, a signed value string and a date, all with
 * setters.
 */
package com.evvevia.bneco.net.model;

import java.util.List;

/**
 * 成长值记录（分页）
 */
public class GrowthRecordModel {

    /**
     * One page only, and null until set; guard it when appending pages.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * 一条记录：事项、成长值（如 "+20"）、时间
     */
    public static class ListBean {

        private String title;
        /**
         * The sign is part of the text, e.g. "+20"; Integer.parseInt("+20") returns 20 and
         * parseInt("-5") returns -5, so parsing keeps the sign.
         */
        private String value;
        private String date;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }
    }
}
