/*
 * Wraps the order, refund, comment, shipping and coupon endpoints as thin methods on BaseAPI. Each
 * method builds a field map with params from alternating key and value arguments and names an
 * "order/..." path. It then hands post a Gson TypeToken for GResultModel of the expected model,
 * along with the caller's MHttpResponseImpl typed on that same model. The class keeps no state of
 * its own beyond what the constructor passes to BaseAPI. Some reads pass an extra false before the
 * callback; that is the slot UserAPI.getUserInfo fills with isShowProgress, while the write calls
 * use the shorter post overload.
 */
package com.evvevia.bneco.net.api;

import android.content.Context;

import com.evvevia.bneco.net.GResultModel;
import com.evvevia.bneco.net.model.ApplyForRefundGoodsModel;
import com.evvevia.bneco.net.model.ApplyForRefundModel;
import com.evvevia.bneco.net.model.CouponListModel;
import com.evvevia.bneco.net.model.CouponModel;
import com.evvevia.bneco.net.model.MakeOrderModel;
import com.evvevia.bneco.net.model.OrderCommentListModel;
import com.evvevia.bneco.net.model.OrderDetailModel;
import com.evvevia.bneco.net.model.OrderListModel;
import com.evvevia.bneco.net.model.PayResultModel;
import com.evvevia.bneco.net.model.RefundDetailModel;
import com.evvevia.bneco.net.model.SaveOrderModel;
import com.evvevia.bneco.net.model.ShippingDetailModel;
import com.evvevia.bneco.net.model.StatusModel;
import com.evvevia.bneco.net.model.ToPayModel;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.google.gson.reflect.TypeToken;

/**
 * 订单、退款、评论、物流、优惠券
 */
public class OrderAPI extends BaseAPI {

    /**
     * Only forwards the Context to BaseAPI; nothing is stored here.
     */
    public OrderAPI(Context context) {
        super(context);
    }

    /**
     * 立即购买：保存订单
     *
     * @param id 商品id-数量-规格id，多个用逗号隔开
     */
    public void saveOrder(String id, MHttpResponseImpl<SaveOrderModel> response) {
        // The anonymous TypeToken subclass keeps the full type GResultModel<SaveOrderModel> at
        // runtime so Gson can build the wrapped payload; a plain class literal would lose the type
        // argument. Example id: "12-2-5,13-1-7" is goods 12 with quantity 2 and spec 5, plus goods
        // 13 with quantity 1 and spec 7.
        post("order/saveOrder", params("id", id), new TypeToken<GResultModel<SaveOrderModel>>() {}, response);
    }

    /**
     * 购物车结算：保存订单
     *
     * @param id     商品id-数量-规格id，多个用逗号隔开
     * @param isCart 1 来自购物车
     */
    public void saveOrder(String id, int isCart, MHttpResponseImpl<SaveOrderModel> response) {
        // Same path as the one-argument overload; the only difference is the is_cart field, while
        // the direct-purchase overload omits that key entirely instead of sending 0.
        post("order/saveOrder", params("id", id, "is_cart", isCart), new TypeToken<GResultModel<SaveOrderModel>>() {}, response);
    }

    /**
     * 确认订单信息
     */
    public void makeOrder(String id, MHttpResponseImpl<MakeOrderModel> response) {
        // Passes false in the isShowProgress slot, unlike saveOrder, which uses the shorter post
        // overload.
        post("order/makeOrder", params("id", id), new TypeToken<GResultModel<MakeOrderModel>>() {}, false, response);
    }

    /**
     * 下单并取支付参数
     *
     * @param listsId   每个商家：id-运费-优惠券id-保险id-备注，多个用逗号隔开
     * @param payTypeId 1 支付宝，其它 微信
     */
    public void toPay(String addressId, String listsId, int payTypeId, String date, String timeId, String couponId,
                      String cutMoney, MHttpResponseImpl<ToPayModel> response) {
        // params pairs its arguments strictly in order, so every key must be followed directly by
        // its value; dropping one would shift all later pairs. Example lists entry "3-10-5-0-note"
        // is seller 3, freight 10, coupon 5, insurance 0, remark "note", so a remark must not hold
        // a hyphen or comma, since those separate fields and entries.
        post("order/toPay", params("address_id", addressId, "lists", listsId, "pay_type", payTypeId, "date", date,
                "time_id", timeId, "coupon_id", couponId, "cut_money", cutMoney),
                new TypeToken<GResultModel<ToPayModel>>() {}, response);
    }

    /**
     * 支付结果
     */
    public void getPayResult(String orderId, MHttpResponseImpl<PayResultModel> response) {
        // The key is "orderid" with no underscore, unlike "address_id"; the spelling must match
        // the server exactly.
        post("order/getPayResult", params("orderid", orderId), new TypeToken<GResultModel<PayResultModel>>() {}, false, response);
    }

    /**
     * 订单列表
     *
     * @param type   订单类型，"0" 全部
     * @param status 订单状态，"-1" 全部
     */
    public void getOrderList(String type, String status, int page, MHttpResponseImpl<OrderListModel> response) {
        // type and status are strings, so the "0" and "-1" wildcards travel as text, while page is
        // an int value.
        post("order/getOrderList", params("type", type, "status", status, "page", page),
                new TypeToken<GResultModel<OrderListModel>>() {}, false, response);
    }

    /**
     * 订单详情
     */
    public void getOrderDetail(String orderId, MHttpResponseImpl<OrderDetailModel> response) {
        post("order/getOrderDetail", params("orderid", orderId), new TypeToken<GResultModel<OrderDetailModel>>() {}, false, response);
    }

    /**
     * 更改订单状态
     *
     * @param type 订单类型（确认收货），-2 取消申请
     */
    public void doneOrder(String orderId, int type, MHttpResponseImpl<StatusModel> response) {
        // type goes as an int; only -2 is documented, meaning cancel the application.
        post("order/doneOrder", params("orderid", orderId, "type", type), new TypeToken<GResultModel<StatusModel>>() {}, response);
    }

    /**
     * 取消订单
     */
    public void cancelOrder(String orderId, MHttpResponseImpl<StatusModel> response) {
        post("order/cancelOrder", params("orderid", orderId), new TypeToken<GResultModel<StatusModel>>() {}, response);
    }

    /**
     * 删除订单
     */
    public void delOrder(String orderId, MHttpResponseImpl<StatusModel> response) {
        post("order/delOrder", params("orderid", orderId), new TypeToken<GResultModel<StatusModel>>() {}, response);
    }

    /**
     * 申请退款
     *
     * @param orderGoodsId 商品id，多个用逗号隔开；"-1" 仅退款
     * @param img          图片地址，多个用逗号隔开
     */
    public void applyForRefund(int type, String orderId, String orderGoodsId, String price, String remark, String img,
                               MHttpResponseImpl<Integer> response) {
        // The result type is GResultModel<Integer>, so the callback receives a bare Integer rather
        // than a model; img and orderGoodsId are comma-joined lists, for example "4,9".
        post("order/applyForRefund", params("type", type, "orderid", orderId, "order_goods_id", orderGoodsId,
                "price", price, "remark", remark, "img", img), new TypeToken<GResultModel<Integer>>() {}, response);
    }

    /**
     * 申请退款的商品
     */
    public void getApplyForRefundInfo(String orderId,
                                      MHttpResponseImpl<ApplyForRefundModel<ApplyForRefundGoodsModel>> response) {
        // The nested type must be spelled out in full so Gson builds ApplyForRefundGoodsModel
        // items; with the inner argument lost, it would fall back to generic maps.
        post("order/getApplyForRefundInfo", params("orderid", orderId),
                new TypeToken<GResultModel<ApplyForRefundModel<ApplyForRefundGoodsModel>>>() {}, response);
    }

    /**
     * 退款详情
     */
    public void getRefundDetail(String orderId, MHttpResponseImpl<RefundDetailModel> response) {
        post("order/getRefundDetail", params("orderid", orderId), new TypeToken<GResultModel<RefundDetailModel>>() {}, false, response);
    }

    /**
     * 物流详情
     */
    public void getShippingDetail(String orderId, MHttpResponseImpl<ShippingDetailModel> response) {
        post("order/getShippingDetail", params("orderid", orderId), new TypeToken<GResultModel<ShippingDetailModel>>() {}, false, response);
    }

    /**
     * 评论列表
     *
     * @param type 0 商品，1 卖家
     * @param id   商品id（多个用逗号隔开）或卖家id
     */
    public void getCommentList(int type, int status, String id, int page, MHttpResponseImpl<OrderCommentListModel> response) {
        // With type 0, id may list several goods, such as "4,9"; with type 1, id holds one seller
        // id.
        post("order/getCommentList", params("type", type, "status", status, "id", id, "page", page),
                new TypeToken<GResultModel<OrderCommentListModel>>() {}, false, response);
    }

    /**
     * 订单评论
     */
    public void getOrderComment(String orderId, MHttpResponseImpl<StatusModel> response) {
        post("order/getOrderComment", params("orderid", orderId), new TypeToken<GResultModel<StatusModel>>() {}, false, response);
    }

    /**
     * 保存评论
     *
     * @param score   1 好评，2 中评，3 差评
     * @param thumbno 图片地址，多个用逗号隔开
     */
    public void saveOrderComment(String orderId, String goodsId, int score, String comment, String thumbno,
                                 MHttpResponseImpl<StatusModel> response) {
        // score is sent as the int 1, 2 or 3, and thumbno is a comma-joined list of image
        // addresses.
        post("order/saveOrderComment", params("orderid", orderId, "goods_id", goodsId, "score", score,
                "comment", comment, "thumbno", thumbno), new TypeToken<GResultModel<StatusModel>>() {}, response);
    }

    /**
     * 优惠券列表
     *
     * @param status -1 全部，0 未使用，1 已使用，2 已失效
     */
    public void getCouponList(int status, int page, MHttpResponseImpl<CouponListModel> response) {
        // status -1 asks for every coupon; page is passed through unchanged.
        post("order/getCouponList", params("status", status, "page", page), new TypeToken<GResultModel<CouponListModel>>() {}, false, response);
    }

    /**
     * 优惠券详情
     */
    public void getCouponDetail(String couponId, MHttpResponseImpl<CouponModel> response) {
        // Unlike the order calls, the key here is "coupon_id" with an underscore.
        post("order/getCouponDetail", params("coupon_id", couponId), new TypeToken<GResultModel<CouponModel>>() {}, false, response);
    }
}
