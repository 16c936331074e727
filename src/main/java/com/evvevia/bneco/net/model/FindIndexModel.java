/*
 * Discover page data: recommended shops as SellerInfoModel, plus the newest and the hottest
 * charity projects, both typed as NewHelpBean.
 */
package com.evvevia.bneco.net.model;

import java.util.List;

/**
 * 发现页
 */
public class FindIndexModel {

    /** 推荐商家、最新的公益项目、热度最高的公益项目 */
    private List<SellerInfoModel> recommend_shop;
    /**
     * new_help and hot_help share the NewHelpBean type, so code written for one list works
     * unchanged for the other.
     */
    private List<NewHelpBean> new_help;
    private List<NewHelpBean> hot_help;

    public List<SellerInfoModel> getRecommend_shop() {
        return recommend_shop;
    }

    public List<NewHelpBean> getNew_help() {
        return new_help;
    }

    public List<NewHelpBean> getHot_help() {
        return hot_help;
    }

    /**
     * 一个公益项目
     */
    public static class NewHelpBean {

        private String id;

        public String getId() {
            return id;
        }

        private String name;
        private String img;
        private String status_name;
        /**
         * The payer count is a string; parse it before comparing or sorting, because as text "9"
         * sorts after "10".
         */
        private String pay_number;

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public String getStatus_name() {
            return status_name;
        }

        public String getPay_number() {
            return pay_number;
        }
    }
}
