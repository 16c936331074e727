/*
 * Mall filter conditions as a two-level tree. Each ListBeanX is a single condition or a group, and
 * the ListBean members of a group carry params naming which kind of id they hold.
 */
package com.evvevia.bneco.net.model;

import java.util.List;

/**
 * 商城筛选条件
 */
public class ConditionListModel {

    private List<ListBeanX> list;

    public List<ListBeanX> getList() {
        return list;
    }

    /**
     * 一个条件（排序、活动类型）或一组条件
     */
    public static class ListBeanX {

        private String id;
        private String name;
        /**
         * Members of a group; it can be null when nothing was set, so check it before iterating.
         */
        private List<ListBean> list;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * 组里的一个条件，params 说明 id 是哪种（district_id、area_id、ways）
         */
        public static class ListBean {

            private String id;
            private String name;
            /**
             * Names the kind of the id, so members of one group may hold ids of different kinds.
             */
            private String params;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getParams() {
                return params;
            }
        }
    }
}
