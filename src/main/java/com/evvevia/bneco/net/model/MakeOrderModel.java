/*
 * Order confirmation data. The top level carries the order type, pay type and cut amount, the
 * seller groups, option lists for delivery (SendListBean), insurance (SafeTypeBean) and coupons
 * (CouponListBean), plus the address and the seller info. Each ListBeanX is one seller with its
 * rows, and each row implements MultiItemEntity, so one list can mix header, goods and subtotal
 * rows told apart by itemType. Subtotal rows keep the chosen delivery, coupon, insurance, note and
 * service time as id, label and price strings, all settable locally.
 */
package com.evvevia.bneco.net.model;

import com.evvevia.mandroidlib.adapter.base_recyclerview.MultiItemEntity;

import java.util.List;

/**
 * 确认订单页数据：按商家分组的商品，配送、保险、优惠券选项，地址和商家信息
 */
public class MakeOrderModel {

    /**
     * type and pay_type exist both here and on every row; nothing in this class keeps the two
     * levels in sync, so change both when one changes.
     */
    private String type;
    private String pay_type;
    /**
     * The cut amount is a string and is not applied to any row total here; any arithmetic with it
     * needs parsing first.
     */
    private String cut_money;
    /**
     * Seller groups in the order they were set; each group holds its own rows.
     */
    private List<ListBeanX> list;
    /**
     * Delivery options to choose from; a chosen option is copied onto a subtotal row as postId,
     * post and postPrice.
     */
    private List<SendListBean> sendList;
    /**
     * Insurance options; a chosen one is copied onto a subtotal row as insuranceId, insurance and
     * insurancePrice.
     */
    private List<SafeTypeBean> safe_type;
    /**
     * Coupon options; CouponListBean has the same id, name and price fields as SafeTypeBean, and a
     * chosen one fills discountId, discount and discountPrice.
     */
    private List<CouponListBean> coupon_list;
    /**
     * Reuses AddressModel.ListBean; it is null until an address is set, so check it before reading
     * any address field.
     */
    private AddressModel.ListBean address;
    /**
     * Seller info at the order level; it is null until set.
     */
    private SellerInfoModel seller_info;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getCut_money() {
        return cut_money;
    }

    public void setCut_money(String cut_money) {
        this.cut_money = cut_money;
    }

    public List<ListBeanX> getList() {
        return list;
    }

    public void setList(List<ListBeanX> list) {
        this.list = list;
    }

    public List<SendListBean> getSendList() {
        return sendList;
    }

    public void setSendList(List<SendListBean> sendList) {
        this.sendList = sendList;
    }

    public List<SafeTypeBean> getSafe_type() {
        return safe_type;
    }

    public void setSafe_type(List<SafeTypeBean> safe_type) {
        this.safe_type = safe_type;
    }

    public List<CouponListBean> getCoupon_list() {
        return coupon_list;
    }

    public void setCoupon_list(List<CouponListBean> coupon_list) {
        this.coupon_list = coupon_list;
    }

    public AddressModel.ListBean getAddress() {
        return address;
    }

    public void setAddress(AddressModel.ListBean address) {
        this.address = address;
    }

    public SellerInfoModel getSeller_info() {
        return seller_info;
    }

    public void setSeller_info(SellerInfoModel seller_info) {
        this.seller_info = seller_info;
    }

    /**
     * 一个商家及其商品
     */
    public static class ListBeanX {

        /**
         * One seller group with its id, seller id and seller name.
         */
        private String id;
        private String seller_id;
        private String seller_name;
        /**
         * The total quantity is a stored string, not computed from the rows, so adding or removing
         * rows does not update it.
         */
        private String total_qty;
        /**
         * The rows of this seller; the itemType of each row is set explicitly and is not derived
         * from its position in the list.
         */
        private List<ListBean> list;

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

        public String getSeller_name() {
            return seller_name;
        }

        public void setSeller_name(String seller_name) {
            this.seller_name = seller_name;
        }

        public String getTotal_qty() {
            return total_qty;
        }

        public void setTotal_qty(String total_qty) {
            this.total_qty = total_qty;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * 确认订单列表的一行：itemType 0 商家头，1 商品，2 商家小计（配送、优惠、保险、备注、服务时间）
         */
        public static class ListBean implements MultiItemEntity {

            /**
             * Returned by getItemType for MultiItemEntity; a primitive int defaults to 0, so a row
             * built without setItemType counts as a seller header row.
             */
            private int itemType;
            private String id;
            private String seller_id;
            private String seller_name;
            /**
             * Goods rows carry the goods id and name; header and subtotal rows use the seller
             * fields instead.
             */
            private String goodsid;
            private String goods_name;
            /**
             * The chosen specification text, kept as a plain string beside the goods name.
             */
            private String optionname;
            private String img;
            /**
             * qty and paid_price are strings; once parsed, qty "2" with paid_price "15.50" gives
             * 31.00, but nothing in this class computes that.
             */
            private String qty;
            private String paid_price;
            private String type;
            private String pay_type;
            /**
             * total and total_price are separate stored strings; neither is derived from the goods
             * rows here, so whoever changes rows must refresh them.
             */
            private String total;
            private String total_price;
            /**
             * postId, post and postPrice mirror the id, name and price of a delivery option; set
             * all three together so the label and price match the id.
             */
            private String postId;
            private String post;
            private String postPrice;
            /**
             * The discount fields mirror a coupon option's id, name and price; set them as one
             * triple.
             */
            private String discountId;
            private String discount;
            private String discountPrice;
            /**
             * The insurance fields mirror a SafeTypeBean's id, name and price; set them as one
             * triple.
             */
            private String insuranceId;
            private String insurance;
            private String insurancePrice;
            /**
             * Free-text note for the seller group, held on the subtotal row.
             */
            private String note;
            /**
             * serverTime is the label and serverTimeId the chosen id; update both together so they
             * stay paired.
             */
            private String serverTime;
            /**
             * A primitive boolean that stays false until setEnd(true) is called; nothing in this
             * class sets it.
             */
            private boolean end;
            private String serverTimeId;

            public int getItemType() {
                return itemType;
            }

            public void setItemType(int itemType) {
                this.itemType = itemType;
            }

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

            public String getSeller_name() {
                return seller_name;
            }

            public void setSeller_name(String seller_name) {
                this.seller_name = seller_name;
            }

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

            public String getQty() {
                return qty;
            }

            public void setQty(String qty) {
                this.qty = qty;
            }

            public String getPaid_price() {
                return paid_price;
            }

            public void setPaid_price(String paid_price) {
                this.paid_price = paid_price;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getPay_type() {
                return pay_type;
            }

            public void setPay_type(String pay_type) {
                this.pay_type = pay_type;
            }

            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public String getTotal_price() {
                return total_price;
            }

            public void setTotal_price(String total_price) {
                this.total_price = total_price;
            }

            public String getPostId() {
                return postId;
            }

            public void setPostId(String postId) {
                this.postId = postId;
            }

            public String getPost() {
                return post;
            }

            public void setPost(String post) {
                this.post = post;
            }

            public String getPostPrice() {
                return postPrice;
            }

            public void setPostPrice(String postPrice) {
                this.postPrice = postPrice;
            }

            public String getDiscountId() {
                return discountId;
            }

            public void setDiscountId(String discountId) {
                this.discountId = discountId;
            }

            public String getDiscount() {
                return discount;
            }

            public void setDiscount(String discount) {
                this.discount = discount;
            }

            public String getDiscountPrice() {
                return discountPrice;
            }

            public void setDiscountPrice(String discountPrice) {
                this.discountPrice = discountPrice;
            }

            public String getInsuranceId() {
                return insuranceId;
            }

            public void setInsuranceId(String insuranceId) {
                this.insuranceId = insuranceId;
            }

            public String getInsurance() {
                return insurance;
            }

            public void setInsurance(String insurance) {
                this.insurance = insurance;
            }

            public String getInsurancePrice() {
                return insurancePrice;
            }

            public void setInsurancePrice(String insurancePrice) {
                this.insurancePrice = insurancePrice;
            }

            public String getNote() {
                return note;
            }

            public void setNote(String note) {
                this.note = note;
            }

            public String getServerTime() {
                return serverTime;
            }

            public void setServerTime(String serverTime) {
                this.serverTime = serverTime;
            }

            public boolean isEnd() {
                return end;
            }

            public void setEnd(boolean end) {
                this.end = end;
            }

            public String getServerTimeId() {
                return serverTimeId;
            }

            public void setServerTimeId(String serverTimeId) {
                this.serverTimeId = serverTimeId;
            }
        }
    }

    /**
     * 配送方式
     */
    public static class SendListBean {

        /**
         * One delivery option; the price is text and must be parsed before it is added to a total.
         */
        private String id;
        private String name;
        private String price;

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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }

    /**
     * 保险
     */
    public static class SafeTypeBean {

        /**
         * The same id, name and price shape is inherited by CouponListBean, so changing these
         * fields also changes coupon entries.
         */
        private String id;
        private String name;
        /**
         * The price is text, like the delivery price; parse it before adding it to an order total.
         */
        private String price;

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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }

    /**
     * 优惠券：与保险同样是 id、名称、价格
     */
    public static class CouponListBean extends SafeTypeBean {
    }
}
