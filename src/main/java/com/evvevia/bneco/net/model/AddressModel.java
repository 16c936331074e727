/*
 * Holds the shipping-address list that Gson parses. Each ListBean is Serializable so one address
 * can travel in an Intent, while the outer AddressModel is not Serializable and cannot. Every
 * field is a String, including the default flag and the coordinates. Setters exist for id, name,
 * phone, address and is_default but not for area, x or y, so those keep their parsed values.
 */
package com.evvevia.bneco.net.model;

import java.io.Serializable;
import java.util.List;

/**
 * 收货地址列表
 */
public class AddressModel {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * 一个地址，is_default 为 "1" 时是默认地址；x、y 为经纬度。经 Intent 传递
     */
    public static class ListBean implements Serializable {

        /**
         * The id is kept as a String, as the order calls that take an addressId expect.
         */
        private String id;
        private String name;
        private String phone;
        private String area;
        private String address;
        /**
         * The flag is text, so the default address is the one whose value equals "1" as a String.
         */
        private String is_default;
        /**
         * x and y stay strings and must be parsed before any numeric use.
         */
        private String x;
        private String y;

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

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getArea() {
            return area;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getIs_default() {
            return is_default;
        }

        public void setIs_default(String is_default) {
            this.is_default = is_default;
        }

        public String getX() {
            return x;
        }

        public String getY() {
            return y;
        }
    }
}
