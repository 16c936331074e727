/*
 * Holds the friend-making label list; each ListBean is one label with an id, a name and a chosen
 * flag.
 */
package com.evvevia.bneco.net.model;

import java.util.List;

/**
 * 交友标签列表
 */
public class UserLabelListModel {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * is_chioce 为 1 时已选；id 为 -1 的是“添加”项
     */
    public static class ListBean {

        /**
         * Check for -1 before treating an entry as a real, selectable label.
         */
        private int id;
        private String name;
        /**
         * An int flag: only 1 means chosen, so any other value, including the default 0, reads as
         * not chosen.
         */
        private int is_chioce;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getIs_chioce() {
            return is_chioce;
        }

        public void setIs_chioce(int is_chioce) {
            this.is_chioce = is_chioce;
        }
    }
}
