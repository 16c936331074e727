/*
 * Collects what a refund detail page needs: one RefundDataBean with the request's state, amounts
 * and texts, one SellerInfoBean naming the shop, and a list of the goods involved. The three parts
 * are independent beans reached only through the outer getters. Any of them can be null when not
 * set, so a caller must check each one before reading into it. All values, including prices and
 * codes, are strings.
 */
package com.evvevia.bneco.net.model;

import java.util.List;

/**
 * 退款详情
 */
public class RefundDetailModel {

    private RefundDataBean refundData;
    private SellerInfoBean sellerInfo;
    private List<GoodslistBean> goodslist;

    public RefundDataBean getRefundData() {
        return refundData;
    }

    public void setRefundData(RefundDataBean refundData) {
        this.refundData = refundData;
    }

    public SellerInfoBean getSellerInfo() {
        return sellerInfo;
    }

    public void setSellerInfo(SellerInfoBean sellerInfo) {
        this.sellerInfo = sellerInfo;
    }

    public List<GoodslistBean> getGoodslist() {
        return goodslist;
    }

    public void setGoodslist(List<GoodslistBean> goodslist) {
        this.goodslist = goodslist;
    }

    /**
     * comment："0" 退款中，"1" 成功；refundtype："1" 退货退款，"2" 仅退款
     */
    public static class RefundDataBean {

        /**
         * Holds the state code described above rather than free text; test it with
         * "1".equals(comment) so that null falls through to the not-successful branch.
         */
        private String comment;
        /**
         * Amount as a string; parse it before any arithmetic. For example, new BigDecimal("12.50")
         * keeps both decimals exactly where a double may not.
         */
        private String refund_price;
        private String refundtime;
        /**
         * Only "1" and "2" are described, so a null or other value matches neither, and code
         * choosing between return-and-refund and refund-only needs a default.
         */
        private String refundtype;
        private String reason;
        private String refundno;
        private String create_date;
        private String reply;
        /**
         * Nothing in this class ties rtype to refundtype; each is set and read on its own.
         */
        private String rtype;

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getRefund_price() {
            return refund_price;
        }

        public void setRefund_price(String refund_price) {
            this.refund_price = refund_price;
        }

        public String getRefundtime() {
            return refundtime;
        }

        public void setRefundtime(String refundtime) {
            this.refundtime = refundtime;
        }

        public String getRefundtype() {
            return refundtype;
        }

        public void setRefundtype(String refundtype) {
            this.refundtype = refundtype;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getRefundno() {
            return refundno;
        }

        public void setRefundno(String refundno) {
            this.refundno = refundno;
        }

        public String getCreate_date() {
            return create_date;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public String getReply() {
            return reply;
        }

        public void setReply(String reply) {
            this.reply = reply;
        }

        public String getRtype() {
            return rtype;
        }

        public void setRtype(String rtype) {
            this.rtype = rtype;
        }
    }

    /**
     * Just the shop's id and display nick, both strings that may be null.
     */
    public static class SellerInfoBean {

        private String seller_id;
        private String nick;

        public String getSeller_id() {
            return seller_id;
        }

        public void setSeller_id(String seller_id) {
            this.seller_id = seller_id;
        }

        public String getNick() {
            return nick;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }
    }

    /**
     * One refunded goods line with name, option, image and prices. It is its own class, so changes
     * to other goods models do not reach it.
     */
    public static class GoodslistBean {

        private String goodsid;
        private String goods_name;
        private String optionname;
        private String img;
        /**
         * paid_price and seller_price are two separate strings; which one is shown is decided
         * outside this class.
         */
        private String paid_price;
        private String seller_price;
        private String sales_type;

        public String getGoodsid() {
            return goodsid;
        }

        public void setGoodsid(String goodsid) {
            this.goodsid = goodsid;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getOptionname() {
            return optionname;
        }

        public void setOptionname(String optionname) {
            this.optionname = optionname;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getPaid_price() {
            return paid_price;
        }

        public void setPaid_price(String paid_price) {
            this.paid_price = paid_price;
        }

        public String getSeller_price() {
            return seller_price;
        }

        public void setSeller_price(String seller_price) {
            this.seller_price = seller_price;
        }

        public String getSales_type() {
            return sales_type;
        }

        public void setSales_type(String sales_type) {
            this.sales_type = sales_type;
        }
    }
}
