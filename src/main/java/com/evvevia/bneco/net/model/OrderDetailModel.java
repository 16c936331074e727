/*
 * Models one order, both for the detail page and as rows of an order list. Rows reuse the same
 * data through cloning: copies of the order act as title and menu rows via itemType, while its
 * goods entries supply the middle rows with their own itemType. Nested beans carry status,
 * address, goods and redemption codes, and all money and count values stay strings with no
 * arithmetic here. Because clone is shallow, every row copy of an order shares its goods list and
 * its status, seller and address objects.
 */
package com.evvevia.bneco.net.model;

import com.evvevia.mandroidlib.adapter.base_recyclerview.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 订单（详情，或订单列表的一项）。type：1 商品，2 新代金券，3 新优惠券，4 代金券，5 优惠券。
 * 在订单列表里作标题行(itemType 0)和菜单行(itemType 2)
 */
public class OrderDetailModel implements MultiItemEntity, Cloneable {

    /**
     * An int, so it defaults to 0 when never set, and an order object that is never given a type
     * therefore acts as the title row.
     */
    private int itemType;
    private String id;
    private String type;
    private String type_name;
    private String pay_type;
    private String seller_id;
    private String seller_name;
    private String order_no;
    private String create_date;
    /**
     * Separate from create_date; both are kept as raw text and are not compared here.
     */
    private String markTime;
    /**
     * Amounts stay as the strings received. Summing total_price, send_cost, safe_cost and
     * coupon_cost, or comparing the result with true_pay, needs parsing by the caller, and this
     * class does not handle null or non-numeric text.
     */
    private String total_price;
    private String true_pay;
    private String send_cost;
    private String safe_cost;
    private String coupon_cost;
    private String live_pay;
    private ResultBean result;
    private SellerInfoModel seller_info;
    private ShippingAddressBean shipping_address;
    /**
     * Goods entries, null until set. Clones share this same list, so adding or removing an entry
     * through one row copy changes it for every copy.
     */
    private List<ListBean> list;
    /**
     * Redemption codes, null when absent, so callers check before iterating.
     */
    private List<CodeListBean> code_list;

    /**
     * Part of MultiItemEntity; its callers read this value as the row kind when one list mixes
     * OrderDetailModel and ListBean entries.
     */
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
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

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public String getMarkTime() {
        return markTime;
    }

    public void setMarkTime(String markTime) {
        this.markTime = markTime;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public String getTrue_pay() {
        return true_pay;
    }

    public void setTrue_pay(String true_pay) {
        this.true_pay = true_pay;
    }

    public String getSend_cost() {
        return send_cost;
    }

    public void setSend_cost(String send_cost) {
        this.send_cost = send_cost;
    }

    public String getSafe_cost() {
        return safe_cost;
    }

    public void setSafe_cost(String safe_cost) {
        this.safe_cost = safe_cost;
    }

    public String getCoupon_cost() {
        return coupon_cost;
    }

    public void setCoupon_cost(String coupon_cost) {
        this.coupon_cost = coupon_cost;
    }

    public String getLive_pay() {
        return live_pay;
    }

    public void setLive_pay(String live_pay) {
        this.live_pay = live_pay;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public SellerInfoModel getSeller_info() {
        return seller_info;
    }

    public void setSeller_info(SellerInfoModel seller_info) {
        this.seller_info = seller_info;
    }

    public ShippingAddressBean getShipping_address() {
        return shipping_address;
    }

    public void setShipping_address(ShippingAddressBean shipping_address) {
        this.shipping_address = shipping_address;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public List<CodeListBean> getCode_list() {
        return code_list;
    }

    public void setCode_list(List<CodeListBean> code_list) {
        this.code_list = code_list;
    }

    @Override
    public OrderDetailModel clone() {
        try {
            return (OrderDetailModel) super.clone();
        } catch (CloneNotSupportedException e) {
            // This cannot happen while the class implements Cloneable; the checked exception is
            // rethrown unchecked so clone need not declare it.
            throw new AssertionError(e);
        }
    }

    /**
     * 订单状态：status 状态码，up 状态文字，down 操作按钮文字，is_refund 为 "1" 时可退款
     */
    public static class ResultBean {

        /**
         * All four values are raw strings, and nothing here maps status to up or down, so the
         * three can disagree if they are set separately.
         */
        private String status;
        private String up;
        private String down;
        private String is_refund;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getUp() {
            return up;
        }

        public void setUp(String up) {
            this.up = up;
        }

        public String getDown() {
            return down;
        }

        public void setDown(String down) {
            this.down = down;
        }

        public String getIs_refund() {
            return is_refund;
        }

        public void setIs_refund(String is_refund) {
            this.is_refund = is_refund;
        }
    }

    /**
     * 配送地址
     */
    public static class ShippingAddressBean {

        /**
         * The address fields are independent strings; area and address are kept apart and never
         * joined in this class.
         */
        private String id;
        private String name;
        private String phone;
        private String area;
        private String address;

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

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }

    /**
     * 订单中的一件商品（订单列表中 itemType 1）；经 Intent 传给评论页
     */
    public static class ListBean implements MultiItemEntity, Serializable {

        /**
         * This itemType is separate from the outer order's and also defaults to 0. The value 1 for
         * goods rows is not assigned in this class, so whoever builds the list sets it. Being
         * static and Serializable, an entry serializes without pulling in the outer order, since
         * its fields are only an int and strings.
         */
        private int itemType;
        private String orderid;
        private String goodsid;
        private String goods_name;
        private String optionname;
        private String img;
        private String qty;
        /**
         * paid_price and seller_price are separate strings, and no relation between them or with
         * qty is computed here.
         */
        private String paid_price;
        private String seller_price;
        private String sales_type;
        private String end_time;
        /**
         * A raw string flag: comparisons are textual, and a null value matches nothing.
         */
        private String is_comment;

        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public String getOrderid() {
            return orderid;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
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

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getIs_comment() {
            return is_comment;
        }

        public void setIs_comment(String is_comment) {
            this.is_comment = is_comment;
        }
    }

    /**
     * 兑换码
     */
    public static class CodeListBean {

        /**
         * code and qr are plain strings stored as given; nothing here generates or checks a QR
         * image from the code.
         */
        private String code;
        private String qr;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getQr() {
            return qr;
        }

        public void setQr(String qr) {
            this.qr = qr;
        }
    }
}
