/*
 * Gathers everything a shop page shows: identity and contact fields, rating and follower figures,
 * flag strings, a share link, an image string, a nested OtherInfoBean, a comment block and a list
 * of the shop's goods. Every scalar is a String, so counts and rates need parsing and flags need
 * string comparison. The comment block reuses ShopCommentModel.ListBean, which extends the order
 * comment bean, so a change there changes what this model holds.
 */
package com.evvevia.bneco.net.model;

import java.util.List;

/**
 * 商家（店铺）信息。is_attention、is_collect、is_restaurant 为 "1" 时成立；all_img 是多张图片地址
 */
public class SellerInfoModel {

    /**
     * The class has both id and seller_id, and nothing here states how they relate, so callers
     * must pick the one that the request they build expects.
     */
    private String id;
    private String seller_id;
    private String nick;
    private String head_pic;
    private String sign;
    private String tel;
    private String address;
    /**
     * A second address string beside address; this class gives no rule for combining them.
     */
    private String address2;
    private String category_name;
    /**
     * The good-review count, rate and follower count arrive as text. Integer.parseInt throws
     * NumberFormatException on null or non-digit text, so guard before parsing.
     */
    private String ev_good_count;
    private String ev_rate;
    private String attention_count;
    /**
     * Flags are strings, so test them with "1".equals(is_attention); null and any other value then
     * read as false. Toggling a flag locally means writing a new string through its setter.
     */
    private String is_attention;
    private String is_collect;
    private String is_restaurant;
    private String share_url;
    /**
     * Several image addresses in one string; no separator is defined here, so the rule for
     * splitting them lives with the caller.
     */
    private String all_img;
    private OtherInfoBean other_info;
    /**
     * This is a wrapper object, not a list: read getCommment_list().getList() for the comments,
     * checking the wrapper for null first. The field, getter and setter all spell it with a triple
     * m, so search for that spelling when renaming.
     */
    private CommmentListBean commment_list;
    /**
     * Named new_list but holds SendListBean items, the shop's goods; its getter is getNew_list.
     */
    private List<SendListBean> new_list;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getHead_pic() {
        return head_pic;
    }

    public void setHead_pic(String head_pic) {
        this.head_pic = head_pic;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getEv_good_count() {
        return ev_good_count;
    }

    public void setEv_good_count(String ev_good_count) {
        this.ev_good_count = ev_good_count;
    }

    public String getEv_rate() {
        return ev_rate;
    }

    public void setEv_rate(String ev_rate) {
        this.ev_rate = ev_rate;
    }

    public String getAttention_count() {
        return attention_count;
    }

    public void setAttention_count(String attention_count) {
        this.attention_count = attention_count;
    }

    public String getIs_attention() {
        return is_attention;
    }

    public void setIs_attention(String is_attention) {
        this.is_attention = is_attention;
    }

    public String getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(String is_collect) {
        this.is_collect = is_collect;
    }

    public String getIs_restaurant() {
        return is_restaurant;
    }

    public void setIs_restaurant(String is_restaurant) {
        this.is_restaurant = is_restaurant;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getAll_img() {
        return all_img;
    }

    public void setAll_img(String all_img) {
        this.all_img = all_img;
    }

    public OtherInfoBean getOther_info() {
        return other_info;
    }

    public void setOther_info(OtherInfoBean other_info) {
        this.other_info = other_info;
    }

    public CommmentListBean getCommment_list() {
        return commment_list;
    }

    public void setCommment_list(CommmentListBean commment_list) {
        this.commment_list = commment_list;
    }

    public List<SendListBean> getNew_list() {
        return new_list;
    }

    public void setNew_list(List<SendListBean> new_list) {
        this.new_list = new_list;
    }

    /**
     * 店铺介绍
     */
    public static class OtherInfoBean {

        /**
         * 营业时间
         */
        private String open_time;
        /**
         * 店铺介绍
         */
        private String content;

        public String getOpen_time() {
            return open_time;
        }

        public void setOpen_time(String open_time) {
            this.open_time = open_time;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * 综合评论
     */
    public static class CommmentListBean {

        /**
         * Each item is the shared comment bean, so this list can be passed wherever
         * ShopCommentModel.ListBean lists are expected.
         */
        private List<ShopCommentModel.ListBean> list;

        public List<ShopCommentModel.ListBean> getList() {
            return list;
        }

        public void setList(List<ShopCommentModel.ListBean> list) {
            this.list = list;
        }
    }

    /**
     * 店铺商品
     */
    public static class SendListBean {

        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        private String name;
        private String img;
        private String remark;
        /**
         * Prices and the sold count are strings, and as text "9.90" sorts after "10.00", so parse
         * them before comparing.
         */
        private String paid_price;
        private String seller_price;
        private String sales_type;
        /**
         * 已售数量
         */
        private String pay_amount;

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

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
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

        public String getPay_amount() {
            return pay_amount;
        }

        public void setPay_amount(String pay_amount) {
            this.pay_amount = pay_amount;
        }
    }
}
