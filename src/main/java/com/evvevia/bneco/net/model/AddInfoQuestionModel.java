/*
 * Holds the supplementary-profile questions that Gson parses as a two-level list: each question
 * has a name, a status string and its options. Option ids are what the selected answers are built
 * from. select is the only writable field, and it records local choice state.
 */
package com.evvevia.bneco.net.model;

import java.util.List;

/**
 * 完善资料的问题列表
 */
public class AddInfoQuestionModel {

    private List<ListBeanX> list;

    public List<ListBeanX> getList() {
        return list;
    }

    /**
     * 一个问题，status 为 "1" 时复选，否则单选
     */
    public static class ListBeanX {

        private String name;
        /**
         * status is a String, so "1" must be compared as text rather than as a number.
         */
        private String status;
        private List<ListBean> list;

        public String getName() {
            return name;
        }

        public String getStatus() {
            return status;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * 一个选项，select 只在本地记录是否选中
         */
        public static class ListBean {

            private int id;
            private String name;
            /**
             * Starts false when Gson builds the object unless the JSON carries a select key;
             * setSelect flips it as the user chooses.
             */
            private boolean select;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
