/*
 * Holds a list of welfare exchange records. Each ListBean carries the goods, the points spent, a
 * raw status with its display name, and the exchange time. All of these are strings with plain
 * getters and setters.
 */
package com.evvevia.bneco.net.model;

import java.util.List;

/**
 * 福利兑换记录列表
 */
public class WelfareChangRecordModel {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * 一条兑换记录：商品、所用福利分、状态和兑换时间
     */
    public static class ListBean {

        /**
         * id names the record itself, while goodsid names the exchanged goods; they are separate
         * keys.
         */
        private String id;
        private String goodsid;
        private String name;
        private String img;
        /**
         * Points are text, so summing them needs each value parsed first.
         */
        private String score;
        /**
         * Kept raw; this class gives no meaning to its values.
         */
        private String type;
        /**
         * status is the raw code and status_name the ready display text, so a list can show
         * status_name without mapping codes itself.
         */
        private String status;
        private String status_name;
        /**
         * An unparsed string, so sorting by it compares text, not time.
         */
        private String create_date;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getGoodsid() {
            return goodsid;
        }

        public void setGoodsid(String goodsid) {
            this.goodsid = goodsid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStatus_name() {
            return status_name;
        }

        public void setStatus_name(String status_name) {
            this.status_name = status_name;
        }

        public String getCreate_date() {
            return create_date;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }
    }
}
