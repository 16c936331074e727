/*
 * Options for interests or activity areas; each ListBean carries an id, a name and the name of the
 * setting it belongs to, all with setters.
 */
package com.evvevia.bneco.net.model;

import java.util.List;

/**
 * 兴趣爱好 / 活动区域列表
 */
public class InterestedModel {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * 一项：id、名称及其所属设置项名称
     */
    public static class ListBean {

        private String id;
        private String name;
        /**
         * The name of the owning setting is stored on each item, so items from different settings
         * can sit in one list and still be told apart.
         */
        private String set_name;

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

        public String getSet_name() {
            return set_name;
        }

        public void setSet_name(String set_name) {
            this.set_name = set_name;
        }
    }
}
