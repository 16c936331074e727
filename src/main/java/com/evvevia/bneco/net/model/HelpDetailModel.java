/*
 * Detail of one charity project, also used as a list entry. Flat string fields cover the
 * description, channels, status, target and raised amounts, days, payer count and rate, plus
 * user_amount and user_credit. status_list holds the progress timeline entries in the order they
 * were set.
 */
package com.evvevia.bneco.net.model;

import java.util.List;

/**
 * 公益项目详情（也用作公益列表的一项）
 */
public class HelpDetailModel {

    private String id;
    private String name;
    private String img;
    private String remark;
    private String content;
    private String send_ways_name;
    private String accept_ways_name;
    private String comm_status;
    private String status_name;
    /**
     * Target and raised amounts are strings; for example, parsing "1000" and "250" gives 25%
     * progress, while rate is kept as its own separate string.
     */
    private String need_amount;
    private String live_amount;
    private String live_day;
    /**
     * The payer count is text; parse it before doing arithmetic.
     */
    private String pay_number;
    private String rate;
    private String user_amount;
    private String user_credit;
    /**
     * A getter-only list that is null when never set, so guard it before iterating the timeline.
     */
    private List<StatusListBean> status_list;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getRemark() {
        return remark;
    }

    public String getContent() {
        return content;
    }

    public String getSend_ways_name() {
        return send_ways_name;
    }

    public String getAccept_ways_name() {
        return accept_ways_name;
    }

    public String getComm_status() {
        return comm_status;
    }

    public String getStatus_name() {
        return status_name;
    }

    public String getNeed_amount() {
        return need_amount;
    }

    public String getLive_amount() {
        return live_amount;
    }

    public String getLive_day() {
        return live_day;
    }

    public String getPay_number() {
        return pay_number;
    }

    public String getRate() {
        return rate;
    }

    public String getUser_amount() {
        return user_amount;
    }

    public String getUser_credit() {
        return user_credit;
    }

    public List<StatusListBean> getStatus_list() {
        return status_list;
    }

    /**
     * 进度时间轴的一条，all_img 为图片
     */
    public static class StatusListBean {

        private String title;
        /**
         * The time stays in whatever text format it arrived in; convert it before comparing times.
         */
        private String active_time;
        /**
         * One string even when several images may be meant; splitting is left to the caller.
         */
        private String all_img;

        public String getTitle() {
            return title;
        }

        public String getActive_time() {
            return active_time;
        }

        public String getAll_img() {
            return all_img;
        }
    }
}
