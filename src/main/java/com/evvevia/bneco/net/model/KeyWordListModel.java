/*
 * Search suggestion list; the list_type of each entry decides how its id is read.
 */
package com.evvevia.bneco.net.model;

import java.util.List;

/**
 * 搜索联想词列表
 */
public class KeyWordListModel {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * list_type 为 "1" 时是商品关键词，否则 id 是店铺 id
     */
    public static class ListBean {

        private String id;
        private String name;
        /**
         * Testing with "1".equals(list_type) is also false for null, so an entry without a type
         * falls into the shop case.
         */
        private String list_type;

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

        public String getList_type() {
            return list_type;
        }

        public void setList_type(String list_type) {
            this.list_type = list_type;
        }
    }
}
