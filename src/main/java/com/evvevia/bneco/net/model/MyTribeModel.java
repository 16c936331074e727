/*
 * Wraps a list of tribe member records, each a flat set of strings with accessors. The list
 * reference is stored and returned as given, so it is null when never set, and callers share and
 * can modify the same list object. Nothing is sorted, filtered or counted here.
 */
package com.evvevia.bneco.net.model;

import java.util.List;

/**
 * 我的部落成员列表
 */
public class MyTribeModel {

    /**
     * Not initialised, so getList() returns null until setList runs; an empty list and a missing
     * one are distinct states for callers.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * 一个成员；is_success 为 "1" 时已达标
     */
    public static class ListBean {

        private String head_pic;
        private String nick;
        private String date;
        private String level;
        private String level_name;
        /**
         * Stored as the raw string, so a test such as "1".equals(getIs_success()) is false both
         * for other values and for null.
         */
        private String is_success;
        /**
         * The first and second counts and amounts are paired by prefix, but this class keeps them
         * as strings with no arithmetic or validation.
         */
        private String first_count;
        private String second_count;
        private String first_amount;
        private String second_amount;

        public String getHead_pic() {
            return head_pic;
        }

        public void setHead_pic(String head_pic) {
            this.head_pic = head_pic;
        }

        public String getNick() {
            return nick;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getLevel_name() {
            return level_name;
        }

        public void setLevel_name(String level_name) {
            this.level_name = level_name;
        }

        public String getIs_success() {
            return is_success;
        }

        public void setIs_success(String is_success) {
            this.is_success = is_success;
        }

        public String getFirst_count() {
            return first_count;
        }

        public void setFirst_count(String first_count) {
            this.first_count = first_count;
        }

        public String getSecond_count() {
            return second_count;
        }

        public void setSecond_count(String second_count) {
            this.second_count = second_count;
        }

        public String getFirst_amount() {
            return first_amount;
        }

        public void setFirst_amount(String first_amount) {
            this.first_amount = first_amount;
        }

        public String getSecond_amount() {
            return second_amount;
        }

        public void setSecond_amount(String second_amount) {
            this.second_amount = second_amount;
        }
    }
}
