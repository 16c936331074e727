/*
 * Holds one order item offered for a refund, as Gson parses it. Quantity and prices are strings
 * and must be parsed before any arithmetic. select is the only writable field and tracks the
 * user's choice locally; it starts false unless the JSON holds that key.
 */
package com.evvevia.bneco.net.model;

/**
 * 申请退款时订单里的一件商品，select 只在本地记录是否勾选
 */
public class ApplyForRefundGoodsModel {

    /**
     * goodsid is the kind of value applyForRefund joins with commas into order_goods_id.
     */
    private String goodsid;
    private String goods_name;
    private String optionname;
    private String img;
    private String qty;
    /**
     * paid_price and seller_price are separate strings; nothing here decides which one a refund
     * uses.
     */
    private String paid_price;
    private String seller_price;
    private String sales_type;
    private boolean select;

    public String getGoodsid() {
        return goodsid;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getOptionname() {
        return optionname;
    }

    public String getImg() {
        return img;
    }

    public String getQty() {
        return qty;
    }

    public String getPaid_price() {
        return paid_price;
    }

    public String getSeller_price() {
        return seller_price;
    }

    public String getSales_type() {
        return sales_type;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
