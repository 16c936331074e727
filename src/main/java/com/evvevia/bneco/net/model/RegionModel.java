/*
 * Holds the region picker data: a full list of regions and a separate list of hot cities, each
 * entry with id, parent id and name. The two lists are independent, and nothing here stops an
 * entry from appearing in both.
 */
package com.evvevia.bneco.net.model;

import java.util.List;

/**
 * 地区列表和热门城市
 */
public class RegionModel {

    private List<ListBean> list;
    private List<HotListBean> hotList;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public List<HotListBean> getHotList() {
        return hotList;
    }

    public void setHotList(List<HotListBean> hotList) {
        this.hotList = hotList;
    }

    public static class ListBean {

        /**
         * id is an int but pid is a String, so finding the children of a region means comparing
         * String.valueOf(id) to pid. For example, id 12 matches pid "12". An unset id reads as 0.
         */
        private int id;
        private String pid;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * 名称拼音的首字母（大写），字母索引用
         */
        private String letter;

        public String getLetter() {
            return letter;
        }

        public void setLetter(String letter) {
            this.letter = letter;
        }
    }

    /**
     * 热门城市；id 为 -1 时是定位得到的城市
     */
    public static class HotListBean {

        /**
         * An unset id reads as 0, not -1, so only an explicit -1 marks the located city.
         */
        private int id;
        private String pid;
        private String name;
        /**
         * Present only on hot entries; ListBean has no such field.
         */
        private String city;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }
    }
}
