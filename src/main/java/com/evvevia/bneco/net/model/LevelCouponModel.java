/*
 * Member page data: the current user as UserModel, plus a list of level coupons. Every field at
 * both levels has a setter, so entries such as is_get can be updated locally without building a
 * new object.
 */
package com.evvevia.bneco.net.model;

import java.util.List;

/**
 * 会员部落：用户信息和等级福利券列表
 */
public class LevelCouponModel {

    private UserModel userInfo;
    private List<ListBean> list;

    public UserModel getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserModel userInfo) {
        this.userInfo = userInfo;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * 一张等级福利券：面额、使用条件、可领的等级、有效期；is_get 为 "1" 时本周已领
     */
    public static class ListBean {

        private String id;
        private String name;
        /**
         * Amount and condition are strings; for example, "10" off with condition "100" must both
         * be parsed before they are compared with an order total.
         */
        private String money;
        private String condition;
        /**
         * The required level and its name are kept separately; compare levels with level, not with
         * the name text.
         */
        private String level;
        private String level_name;
        /**
         * The expiry is text; parse it before comparing it with the current date.
         */
        private String end_time;
        /**
         * Tested as "1".equals(is_get), a null or any other value counts as not yet claimed this
         * week.
         */
        private String is_get;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getCondition() {
            return condition;
        }

        public void setCondition(String condition) {
            this.condition = condition;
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

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getIs_get() {
            return is_get;
        }

        /**
         * Lets the claimed state be flipped in place after a change, without refetching the list.
         */
        public void setIs_get(String is_get) {
            this.is_get = is_get;
        }
    }
}
