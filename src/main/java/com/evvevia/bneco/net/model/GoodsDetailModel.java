/*
 * Detail record for one goods item, also reused as an entry in goods lists. The top level keeps
 * ids, prices, sales and payment settings as strings, and nested beans carry sales content, seller
 * info, comments, items others viewed and parameters. Only id, name, img, score and qty have
 * setters, so those are the only fields code here can change after filling.
 */
package com.evvevia.bneco.net.model;

import java.util.List;

/**
 * 商品详情（也用作商品列表的一项）
 */
public class GoodsDetailModel {

    private String id;
    private String name;
    private String img;
    /**
     * Score is a string like every numeric field here; parse it before any arithmetic, and expect
     * null when it was never set.
     */
    private String score;
    private String type;
    private String item_type;
    private String remark;
    private String content;
    /**
     * Kept as one string rather than a list; any splitting into separate images is left to the
     * caller.
     */
    private String all_img;
    private String share_url;
    /**
     * The paid, virtual and seller prices are three independent strings; none of them is derived
     * from another in this class.
     */
    private String paid_price;
    private String virtual_price;
    private String seller_price;
    private String live_pay;
    private String pay_type;
    private String pay_amount;
    private String sales_type;
    private String sales_name;
    /**
     * A typed bean, unlike the flat sales_type and sales_name strings beside it; it is null when
     * no sales content was set.
     */
    private SalesContentBean sales_content;
    private String refund_name;
    /**
     * A string flag, so a value that never arrived reads as null rather than false.
     */
    private String is_collect;
    private String radio_url;
    private String radio_img;
    /**
     * Goods-level review count and rate; SellerInfoBean keeps its own pair with similar names, so
     * pick the right level when displaying.
     */
    private String good_ev_count;
    private String ev_rate;
    private String seller_id;
    /**
     * The seller record is nested and is null until set, so guard it before reading the seller's
     * fields.
     */
    private SellerInfoBean sellerInfo;
    private List<CommentListBean> commentList;
    private List<HistoryListBean> historyList;
    private List<ParamsListBean> paramsList;
    /**
     * Typed as Object, so its shape is not fixed here; callers must check its runtime type and
     * cast before use.
     */
    private Object coupon;
    /**
     * Quantity has a setter, so it can be changed locally after the object is filled, unlike most
     * fields here.
     */
    private String qty;
    /**
     * The option id is read-only here; there is no setter to change it locally.
     */
    private String optionid;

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

    public String getItem_type() {
        return item_type;
    }

    public String getRemark() {
        return remark;
    }

    public String getContent() {
        return content;
    }

    public String getAll_img() {
        return all_img;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getPaid_price() {
        return paid_price;
    }

    public String getVirtual_price() {
        return virtual_price;
    }

    public String getSeller_price() {
        return seller_price;
    }

    public String getLive_pay() {
        return live_pay;
    }

    public String getPay_type() {
        return pay_type;
    }

    public String getPay_amount() {
        return pay_amount;
    }

    public String getSales_type() {
        return sales_type;
    }

    public String getSales_name() {
        return sales_name;
    }

    public SalesContentBean getSales_content() {
        return sales_content;
    }

    public String getRefund_name() {
        return refund_name;
    }

    public String getIs_collect() {
        return is_collect;
    }

    public String getRadio_url() {
        return radio_url;
    }

    public String getRadio_img() {
        return radio_img;
    }

    public String getGood_ev_count() {
        return good_ev_count;
    }

    public String getEv_rate() {
        return ev_rate;
    }

    public String getSeller_id() {
        return seller_id;
    }

    public SellerInfoBean getSellerInfo() {
        return sellerInfo;
    }

    public List<CommentListBean> getCommentList() {
        return commentList;
    }

    public List<HistoryListBean> getHistoryList() {
        return historyList;
    }

    public List<ParamsListBean> getParamsList() {
        return paramsList;
    }

    public Object getCoupon() {
        return coupon;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getOptionid() {
        return optionid;
    }

    /**
     * 促销内容，sales_time 为时间戳
     */
    public static class SalesContentBean {

        /**
         * Description, remark and time of a sales event, all strings with getters only.
         */
        private String sales_desc;
        private String sales_remark;
        /**
         * A timestamp kept as text; parse it into a number before comparing it with clock values.
         */
        private String sales_time;

        public String getSales_desc() {
            return sales_desc;
        }

        public String getSales_remark() {
            return sales_remark;
        }

        public String getSales_time() {
            return sales_time;
        }
    }

    /**
     * 商家信息，x、y 为经纬度
     */
    public static class SellerInfoBean {

        /**
         * Seller data nested inside the goods detail, read-only through getters.
         */
        private String nick;
        private String img;
        private String tel;
        /**
         * x and y are strings; parse both into doubles before using them as coordinates, and check
         * for null first, since nothing here guarantees they are set.
         */
        private String x;
        private String y;
        private String address;
        /**
         * A second address line kept apart from address, so full display needs both.
         */
        private String address2;
        private String city_name;
        private String category_name;
        private String ev_good_count;
        private String ev_rate;

        public String getNick() {
            return nick;
        }

        public String getImg() {
            return img;
        }

        public String getTel() {
            return tel;
        }

        public String getX() {
            return x;
        }

        public String getY() {
            return y;
        }

        public String getAddress() {
            return address;
        }

        public String getAddress2() {
            return address2;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getCategory_name() {
            return category_name;
        }

        public String getEv_good_count() {
            return ev_good_count;
        }

        public String getEv_rate() {
            return ev_rate;
        }
    }

    /**
     * 一条评论，img 为晒图
     */
    public static class CommentListBean {

        /**
         * One review, with the reviewer's name, picture, date, text, title and image, all
         * read-only.
         */
        private String username;
        private String user_pic;
        private String create_date;
        private String comment;
        private String title;
        /**
         * A single string even when a review may carry several pictures; splitting, if any,
         * happens elsewhere.
         */
        private String img;

        public String getUsername() {
            return username;
        }

        public String getUser_pic() {
            return user_pic;
        }

        public String getCreate_date() {
            return create_date;
        }

        public String getComment() {
            return comment;
        }

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }
    }

    /**
     * 大家都在看的一件商品
     */
    public static class HistoryListBean {

        /**
         * A reduced copy of the goods fields (id, name, img, score, paid_price) for a small card,
         * with getters only.
         */
        private String id;
        private String name;
        private String img;
        private String score;
        private String paid_price;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public String getScore() {
            return score;
        }

        public String getPaid_price() {
            return paid_price;
        }
    }

    /**
     * 一条商品参数
     */
    public static class ParamsListBean {

        /**
         * 参数名
         */
        private String name;
        /**
         * 参数值
         */
        private String value;

        /**
         * Parameter name and value, both with setters, so entries can be built locally as well as
         * read.
         */
        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
