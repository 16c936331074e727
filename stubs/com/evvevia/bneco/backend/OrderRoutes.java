/*
 * Part of the stand-in for the product's backend server: the paths that OrderAPI posts to. The
 * orders ("order_orders", per user, with their status), the orders being confirmed
 * ("order_pending"), refunds, comments ("order_comments") and coupons ("order_coupons") are kept in
 * the state; goods, options, shops, the cart and addresses are HomeRoutes' data.
 * Order status: 0 待付款, 1 已付款, 2 已发货, 3 待评价, 4 申请取消, 5 退款中, 6 退款成功, 7 已取消, 15 已完成.
 */
package com.evvevia.bneco.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class OrderRoutes {

    static final int PAGE_SIZE = 10;

    static void register() {
        BackendServer.register("order/saveOrder", (p, s) -> {
            String userid = userid(p);
            String id = BackendError.require(p, "id", "请选择商品");
            JsonArray goods = new JsonArray();
            for (String entry : id.split(",")) {
                // 商品id-数量-规格id
                String[] parts = entry.split("-");
                if (parts.length < 2 || s.find("home_goods", "id", parts[0]) == null)
                    throw new BackendError("商品不存在");
                JsonObject item = new JsonObject();
                item.addProperty("goodsid", parts[0]);
                item.addProperty("qty", parts[1]);
                item.addProperty("optionid", parts.length > 2 ? parts[2] : "");
                goods.add(item);
            }
            JsonObject pending = new JsonObject();
            pending.addProperty("id", s.newId());
            pending.addProperty("userid", userid);
            pending.addProperty("is_cart", "1".equals(p.get("is_cart")) ? "1" : "0");
            pending.add("goods", goods);
            s.list("order_pending").add(pending);
            JsonObject answer = new JsonObject();
            answer.add("data", pending.get("id"));
            return answer;
        });

        BackendServer.register("order/makeOrder", (p, s) -> {
            String userid = userid(p);
            String id = BackendError.require(p, "id", "订单不存在");
            List<JsonObject> rows = source(s, userid, id);
            Map<String, JsonObject> groups = new LinkedHashMap<>();
            for (JsonObject row : rows) {
                String sellerId = str(row, "seller_id");
                JsonObject group = groups.get(sellerId);
                if (group == null) {
                    group = new JsonObject();
                    group.addProperty("id", id + "_" + sellerId);
                    group.addProperty("seller_id", sellerId);
                    group.addProperty("seller_name", str(row, "seller_name"));
                    group.addProperty("total_qty", "0");
                    group.add("list", new JsonArray());
                    groups.put(sellerId, group);
                }
                group.addProperty("total_qty", String.valueOf((int) num(str(group, "total_qty")) + (int) num(str(row, "qty"))));
                JsonObject item = new JsonObject();
                for (String key : Arrays.asList("seller_id", "seller_name", "goodsid", "goods_name", "optionname", "img", "qty",
                        "paid_price", "type", "pay_type"))
                    item.addProperty(key, str(row, key));
                group.getAsJsonArray("list").add(item);
            }
            JsonArray list = new JsonArray();
            for (JsonObject group : groups.values())
                list.add(group);
            JsonArray couponList = new JsonArray();
            for (JsonObject coupon : mine(s, "order_coupons", userid)) {
                if (!"0".equals(str(coupon, "status")))
                    continue;
                JsonObject item = new JsonObject();
                item.addProperty("id", str(coupon, "coupon_id"));
                item.addProperty("name", str(coupon, "title"));
                item.addProperty("price", str(coupon, "amount"));
                couponList.add(item);
            }
            JsonObject first = rows.get(0);
            JsonObject model = new JsonObject();
            model.addProperty("type", str(first, "type"));
            model.addProperty("pay_type", str(first, "pay_type"));
            model.addProperty("cut_money", "0.00");
            model.add("list", list);
            model.add("sendList", s.list("order_send_list").deepCopy());
            model.add("safe_type", s.list("order_safe_types").deepCopy());
            model.add("coupon_list", couponList);
            JsonObject address = defaultAddress(s, userid);
            JsonObject shop = s.find("home_shops", "id", str(first, "seller_id"));
            if (Arrays.asList("3", "4", "5").contains(str(first, "type")) && shop != null) {
                // 到店类订单：地址是商家的位置（确认订单页用它显示地图）
                address = new JsonObject();
                address.addProperty("id", str(shop, "id"));
                address.addProperty("name", str(shop, "nick"));
                address.addProperty("phone", str(shop, "tel"));
                address.addProperty("area", "");
                address.addProperty("address", str(shop, "address"));
                address.addProperty("is_default", "0");
                address.addProperty("x", "113.3245");
                address.addProperty("y", "23.1376");
            }
            model.add("address", address == null ? JsonNull.INSTANCE : address);
            model.add("seller_info", shop == null ? JsonNull.INSTANCE : shop.deepCopy());
            return model;
        });

        BackendServer.register("order/toPay", (p, s) -> {
            String userid = userid(p);
            String lists = BackendError.require(p, "lists", "订单不存在");
            String sourceId = null;
            List<String> sellers = new ArrayList<>();
            double sendCost = 0;
            double safeCost = 0;
            String discountId = "";
            String note = "";
            for (String entry : lists.split(",")) {
                // 商家id-运费-优惠券id-保险id-备注
                String[] parts = entry.split("-", 5);
                int i = parts[0].lastIndexOf('_');
                if (i < 0)
                    throw new BackendError("订单不存在");
                sourceId = parts[0].substring(0, i);
                sellers.add(parts[0].substring(i + 1));
                if (parts.length > 1)
                    sendCost += num(parts[1]);
                if (parts.length > 2 && !"0".equals(parts[2]))
                    discountId = parts[2];
                if (parts.length > 3) {
                    JsonObject safe = s.find("order_safe_types", "id", parts[3]);
                    if (safe != null)
                        safeCost += num(str(safe, "price"));
                }
                if (parts.length > 4 && !"0".equals(parts[4]))
                    note = parts[4];
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : source(s, userid, sourceId)) {
                if (sellers.contains(str(row, "seller_id")))
                    rows.add(row);
            }
            if (rows.isEmpty())
                throw new BackendError("订单不存在");
            JsonObject order = s.find("order_orders", "id", sourceId);
            if (order == null || !userid.equals(str(order, "userid"))) {
                order = new JsonObject();
                order.addProperty("id", s.newId());
                order.addProperty("userid", userid);
                order.addProperty("order_no", "BN" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + order.get("id").getAsString());
                order.addProperty("create_date", String.valueOf(System.currentTimeMillis() / 1000));
                order.addProperty("status", "0");
                order.addProperty("live_pay", "0.00");
                order.add("code_list", new JsonArray());
                s.list("order_orders").add(order);
                JsonObject pending = s.find("order_pending", "id", sourceId);
                if (pending != null && "1".equals(str(pending, "is_cart")))
                    removeFromCart(s, userid, rows);
            }
            JsonObject first = rows.get(0);
            String type = str(first, "type");
            order.addProperty("type", type);
            order.addProperty("type_name", typeName(type));
            order.addProperty("pay_type", str(first, "pay_type"));
            order.addProperty("seller_id", str(first, "seller_id"));
            order.addProperty("seller_name", str(first, "seller_name"));
            JsonArray goods = new JsonArray();
            double total = 0;
            for (JsonObject row : rows) {
                JsonObject item = new JsonObject();
                item.addProperty("orderid", str(order, "id"));
                for (String key : Arrays.asList("goodsid", "optionid", "goods_name", "optionname", "img", "qty", "paid_price",
                        "seller_price", "sales_type"))
                    item.addProperty(key, str(row, key));
                item.addProperty("end_time", "");
                item.addProperty("is_comment", "0");
                goods.add(item);
                total += num(str(row, "paid_price")) * num(str(row, "qty"));
            }
            order.add("list", goods);
            String couponId = p.get("coupon_id") == null || p.get("coupon_id").isEmpty() || "0".equals(p.get("coupon_id"))
                    ? discountId : p.get("coupon_id");
            double couponCost = 0;
            JsonObject coupon = findMine(s, "order_coupons", "coupon_id", couponId, userid);
            if (coupon != null)
                couponCost = num(str(coupon, "amount"));
            double truePay = Math.max(0, total + sendCost + safeCost - couponCost - num(p.get("cut_money")));
            order.addProperty("total_price", money(total));
            order.addProperty("send_cost", money(sendCost));
            order.addProperty("safe_cost", money(safeCost));
            order.addProperty("coupon_cost", money(couponCost));
            order.addProperty("true_pay", money(truePay));
            order.addProperty("note", note);
            JsonObject slot = p.get("time_id") == null ? null : s.find("play_time_slots", "id", p.get("time_id"));
            String date = p.get("date") == null ? "" : p.get("date");
            order.addProperty("markTime", date.isEmpty() ? "" : (date + " " + (slot == null ? "" : str(slot, "title"))).trim());
            JsonObject address = p.get("address_id") == null ? null : findMine(s, "home_address", "id", p.get("address_id"), userid);
            if (address != null) {
                JsonObject shipping = new JsonObject();
                for (String key : Arrays.asList("id", "name", "phone", "area", "address"))
                    shipping.addProperty(key, str(address, key));
                order.add("shipping_address", shipping);
            } else {
                order.add("shipping_address", JsonNull.INSTANCE);
            }
            boolean isAli = "1".equals(p.get("pay_type"));
            order.addProperty("pay_channel", isAli ? "支付宝" : "微信支付");

            String orderNo = str(order, "order_no");
            JsonObject answer = new JsonObject();
            answer.addProperty("orderid", str(order, "id"));
            answer.addProperty("str_data", "out_trade_no=" + orderNo + "&total_amount=" + money(truePay));
            // appid, partnerid and sign are fixed strings and prepayid is "wx" plus the order
            // number. With WeChat Pay, the prepay id comes from WeChat's own order API, and the
            // sign is computed over the other fields with the merchant key. Here, order/payNotify
            // matches the order back through the same "wx" prefix.
            answer.addProperty("appid", "wx0000000000000000");
            answer.addProperty("partnerid", "1900000000");
            answer.addProperty("prepayid", "wx" + orderNo);
            answer.addProperty("noncestr", Long.toHexString(System.nanoTime()));
            answer.addProperty("package", "Sign=WXPay");
            answer.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            answer.addProperty("sign", "0000000000000000");
            return answer;
        });

        // 支付渠道的支付成功通知（支付替身送来）：支付宝带订单号 out_trade_no，微信带预支付 id prepay_id
        BackendServer.register("order/payNotify", (p, s) -> {
            for (JsonElement element : s.list("order_orders")) {
                JsonObject order = element.getAsJsonObject();
                String orderNo = str(order, "order_no");
                if ("0".equals(str(order, "status"))
                        && (orderNo.equals(p.get("out_trade_no")) || ("wx" + orderNo).equals(p.get("prepay_id"))))
                    order.addProperty("status", "1");
            }
            return new JsonObject();
        });

        BackendServer.register("order/getPayResult", (p, s) -> {
            JsonObject order = order(p, s);
            boolean unpaid = "0".equals(str(order, "status"));
            JsonObject answer = new JsonObject();
            answer.addProperty("orderid", str(order, "id"));
            answer.addProperty("status", unpaid ? "0" : "1");
            answer.addProperty("pay_message", unpaid ? "支付未完成" : "支付成功");
            answer.addProperty("amount", str(order, "true_pay"));
            answer.addProperty("channel", str(order, "pay_channel"));
            answer.add("ad", s.object("order_pay_ad").deepCopy());
            JsonArray list = new JsonArray();
            for (JsonElement element : s.list("home_goods")) {
                if (list.size() < 4)
                    list.add(HomeRoutes.listItem(element.getAsJsonObject()));
            }
            answer.add("list", list);
            return answer;
        });

        BackendServer.register("order/getOrderList", (p, s) -> {
            String userid = userid(p);
            String type = p.get("type") == null ? "0" : p.get("type");
            String status = p.get("status") == null ? "-1" : p.get("status");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject order : mine(s, "order_orders", userid)) {
                String orderStatus = str(order, "status");
                if (!"0".equals(type) && !type.isEmpty() && !type.equals(str(order, "type")))
                    continue;
                // 退款/售后：申请取消、退款中、退款成功
                if ("4".equals(status) ? !Arrays.asList("4", "5", "6").contains(orderStatus)
                        : !"-1".equals(status) && !status.isEmpty() && !status.equals(orderStatus))
                    continue;
                list.add(0, detail(s, order));
            }
            return page(list, p);
        });

        BackendServer.register("order/getOrderDetail", (p, s) -> detail(s, order(p, s)));

        BackendServer.register("order/doneOrder", (p, s) -> {
            JsonObject order = order(p, s);
            String status = str(order, "status");
            if ("-2".equals(p.get("type")) && "4".equals(status))
                order.addProperty("status", "1");
            else if (!"-2".equals(p.get("type")) && "2".equals(status))
                order.addProperty("status", "3");
            else
                throw new BackendError("订单状态已改变，请刷新");
            return new JsonObject();
        });

        BackendServer.register("order/cancelOrder", (p, s) -> {
            JsonObject order = order(p, s);
            String status = str(order, "status");
            if ("0".equals(status))
                order.addProperty("status", "7");
            else if ("1".equals(status))
                order.addProperty("status", "4");
            else
                throw new BackendError("订单状态已改变，请刷新");
            return new JsonObject();
        });

        BackendServer.register("order/delOrder", (p, s) -> {
            s.list("order_orders").remove(order(p, s));
            return new JsonObject();
        });

        BackendServer.register("order/applyForRefund", (p, s) -> {
            JsonObject order = order(p, s);
            String type = p.get("type");
            if (type == null || num(type) <= 0)
                throw new BackendError("请选择退款类型");
            String price = BackendError.require(p, "price", "请输入退款金额");
            JsonObject refund = new JsonObject();
            refund.addProperty("refundtype", type);
            refund.addProperty("refund_price", price);
            refund.addProperty("refundtime", "");
            refund.addProperty("reason", p.get("remark") == null ? "" : p.get("remark"));
            refund.addProperty("refundno", "RF" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + str(order, "id"));
            refund.addProperty("create_date", now());
            refund.addProperty("reply", "");
            refund.addProperty("rtype", "");
            refund.addProperty("comment", "0");
            refund.addProperty("img", p.get("img") == null ? "" : p.get("img"));
            refund.addProperty("goods", p.get("order_goods_id") == null ? "-1" : p.get("order_goods_id"));
            order.add("refund", refund);
            order.addProperty("status", "5");
            return 1;
        });

        BackendServer.register("order/getApplyForRefundInfo", (p, s) -> {
            JsonObject order = order(p, s);
            JsonArray list = new JsonArray();
            for (JsonElement element : order.getAsJsonArray("list")) {
                JsonObject goods = element.getAsJsonObject();
                JsonObject item = new JsonObject();
                for (String key : Arrays.asList("goodsid", "goods_name", "optionname", "img", "qty", "paid_price", "seller_price",
                        "sales_type"))
                    item.addProperty(key, str(goods, key));
                item.addProperty("select", false);
                list.add(item);
            }
            JsonObject answer = new JsonObject();
            answer.add("list", list);
            return answer;
        });

        BackendServer.register("order/getRefundDetail", (p, s) -> {
            JsonObject order = order(p, s);
            if (!order.has("refund"))
                throw new BackendError("该订单没有退款记录");
            JsonObject refund = order.getAsJsonObject("refund");
            JsonObject refundData = new JsonObject();
            for (String key : Arrays.asList("comment", "refund_price", "refundtime", "refundtype", "reason", "refundno",
                    "create_date", "reply", "rtype"))
                refundData.addProperty(key, str(refund, key));
            JsonObject sellerInfo = new JsonObject();
            sellerInfo.addProperty("seller_id", str(order, "seller_id"));
            sellerInfo.addProperty("nick", str(order, "seller_name"));
            List<String> ids = Arrays.asList(str(refund, "goods").split(","));
            JsonArray goodslist = new JsonArray();
            for (JsonElement element : order.getAsJsonArray("list")) {
                JsonObject goods = element.getAsJsonObject();
                if (!ids.contains("-1") && !ids.contains(str(goods, "goodsid")))
                    continue;
                JsonObject item = new JsonObject();
                for (String key : Arrays.asList("goodsid", "goods_name", "optionname", "img", "paid_price", "seller_price", "sales_type"))
                    item.addProperty(key, str(goods, key));
                goodslist.add(item);
            }
            JsonObject answer = new JsonObject();
            answer.add("refundData", refundData);
            answer.add("sellerInfo", sellerInfo);
            answer.add("goodslist", goodslist);
            return answer;
        });

        BackendServer.register("order/getShippingDetail", (p, s) -> {
            JsonObject order = order(p, s);
            JsonObject answer = new JsonObject();
            answer.add("order", detail(s, order));
            if (order.has("logistics")) {
                answer.addProperty("msg", "");
                answer.add("logistics", order.get("logistics").deepCopy());
                answer.add("traces", order.get("traces").deepCopy());
            } else {
                JsonObject logistics = new JsonObject();
                logistics.addProperty("name", "");
                logistics.addProperty("number", "");
                answer.addProperty("msg", "暂无物流信息");
                answer.add("logistics", logistics);
                answer.add("traces", new JsonArray());
            }
            return answer;
        });

        BackendServer.register("order/getCommentList", (p, s) -> {
            String id = p.get("id") == null ? "" : p.get("id");
            boolean isSeller = "1".equals(p.get("type"));
            List<String> ids = Arrays.asList(id.split(","));
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement element : s.list("order_comments")) {
                JsonObject comment = element.getAsJsonObject();
                if (isSeller ? id.equals(str(comment, "seller_id")) : ids.contains(str(comment, "goodsid")))
                    list.add(0, comment(comment));
            }
            return page(list, p);
        });

        BackendServer.register("order/getOrderComment", (p, s) -> {
            order(p, s);
            return new JsonObject();
        });

        BackendServer.register("order/saveOrderComment", (p, s) -> {
            JsonObject order = order(p, s);
            JsonObject user = user(p, s);
            String goodsId = BackendError.require(p, "goods_id", "请选择评价的商品");
            String text = BackendError.require(p, "comment", "请输入评价内容");
            List<String> ids = Arrays.asList(goodsId.split(","));
            boolean all = true;
            for (JsonElement element : order.getAsJsonArray("list")) {
                JsonObject goods = element.getAsJsonObject();
                if (ids.contains(str(goods, "goodsid"))) {
                    goods.addProperty("is_comment", "1");
                    JsonObject comment = new JsonObject();
                    comment.addProperty("id", s.newId());
                    comment.addProperty("userid", str(user, "id"));
                    comment.addProperty("username", str(user, "nick"));
                    comment.addProperty("user_pic", str(user, "head_pic"));
                    comment.addProperty("goodsid", str(goods, "goodsid"));
                    comment.addProperty("seller_id", str(order, "seller_id"));
                    comment.addProperty("orderid", str(order, "id"));
                    comment.addProperty("score", p.get("score") == null ? "1" : p.get("score"));
                    comment.addProperty("comment", text);
                    comment.addProperty("img", p.get("thumbno") == null ? "" : p.get("thumbno"));
                    comment.addProperty("title", str(goods, "optionname"));
                    comment.addProperty("create_date", now());
                    s.list("order_comments").add(comment);
                }
                all &= "1".equals(str(goods, "is_comment"));
            }
            if (all && "3".equals(str(order, "status")))
                order.addProperty("status", "15");
            return new JsonObject();
        });

        BackendServer.register("order/getCouponList", (p, s) -> {
            String status = p.get("status") == null ? "-1" : p.get("status");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject coupon : mine(s, "order_coupons", userid(p))) {
                if ("-1".equals(status) || status.equals(str(coupon, "status")))
                    list.add(coupon(coupon));
            }
            return page(list, p);
        });

        BackendServer.register("order/getCouponDetail", (p, s) -> {
            JsonObject coupon = findMine(s, "order_coupons", "coupon_id", p.get("coupon_id"), userid(p));
            if (coupon == null)
                throw new BackendError("优惠券不存在");
            return coupon(coupon);
        });
    }

    /**
     * The goods rows (goods, option, shop and count merged) of an order being confirmed: one saved by
     * order/saveOrder, or an unpaid order paid again.
     */
    private static List<JsonObject> source(BackendState s, String userid, String id) throws BackendError {
        List<JsonObject> rows = new ArrayList<>();
        JsonObject pending = findMine(s, "order_pending", "id", id, userid);
        JsonArray goodsList;
        if (pending != null) {
            goodsList = pending.getAsJsonArray("goods");
        } else {
            JsonObject order = findMine(s, "order_orders", "id", id, userid);
            if (order == null || !"0".equals(str(order, "status")))
                throw new BackendError("订单不存在");
            goodsList = order.getAsJsonArray("list");
        }
        for (JsonElement element : goodsList) {
            JsonObject entry = element.getAsJsonObject();
            JsonObject goods = s.find("home_goods", "id", str(entry, "goodsid"));
            if (goods == null)
                throw new BackendError("商品不存在");
            JsonObject row = new JsonObject();
            row.addProperty("goodsid", str(goods, "id"));
            row.addProperty("optionid", str(entry, "optionid"));
            row.addProperty("goods_name", str(goods, "name"));
            row.addProperty("optionname", "");
            row.addProperty("img", str(goods, "img"));
            row.addProperty("qty", str(entry, "qty"));
            row.addProperty("paid_price", str(goods, "paid_price"));
            row.addProperty("seller_price", str(goods, "seller_price"));
            row.addProperty("sales_type", str(goods, "sales_type"));
            row.addProperty("type", str(goods, "type"));
            row.addProperty("pay_type", str(goods, "pay_type"));
            JsonObject options = s.object("home_goods_options");
            if (options.has(str(goods, "id"))) {
                for (JsonElement option : options.getAsJsonArray(str(goods, "id"))) {
                    JsonObject o = option.getAsJsonObject();
                    if (str(o, "id").equals(str(entry, "optionid"))) {
                        row.addProperty("optionname", str(o, "name"));
                        row.addProperty("img", str(o, "img"));
                        row.addProperty("paid_price", str(o, "productprice"));
                        row.addProperty("seller_price", str(o, "marketprice"));
                    }
                }
            }
            // 订单里的 paid_price 是实付单价
            row.addProperty("paid_price", HomeRoutes.price(row));
            String sellerId = str(goods, "seller_id");
            JsonObject shop = s.find("home_shops", "id", sellerId);
            row.addProperty("seller_id", sellerId);
            row.addProperty("seller_name", shop == null ? "" : str(shop, "nick"));
            rows.add(row);
        }
        if (rows.isEmpty())
            throw new BackendError("订单不存在");
        return rows;
    }

    /** Takes the goods of a cart order out of the user's cart. */
    private static void removeFromCart(BackendState s, String userid, List<JsonObject> rows) {
        JsonArray cart = s.list("home_cart");
        for (int i = cart.size() - 1; i >= 0; i--) {
            JsonObject item = cart.get(i).getAsJsonObject();
            if (!userid.equals(str(item, "userid")))
                continue;
            for (JsonObject row : rows) {
                if (str(row, "goodsid").equals(str(item, "goodsid")) && str(row, "optionid").equals(str(item, "optionid"))) {
                    cart.remove(i);
                    break;
                }
            }
        }
    }

    /** An order as the app reads it: with its status texts and its shop. */
    private static JsonObject detail(BackendState s, JsonObject order) {
        JsonObject detail = order.deepCopy();
        for (String key : Arrays.asList("userid", "status", "refund", "logistics", "traces", "pay_channel", "note"))
            detail.remove(key);
        String status = str(order, "status");
        String[] texts;
        switch (status) {
            case "0": texts = new String[]{"待付款", "去付款", "0"}; break;
            case "1": texts = new String[]{"待发货", "待发货", "1"}; break;
            case "2": texts = new String[]{"已发货", "确认收货", "1"}; break;
            case "3": texts = new String[]{"待评价", "去评价", "0"}; break;
            case "4": texts = new String[]{"申请取消中", "取消申请", "0"}; break;
            case "5": texts = new String[]{"退款中", "退款详情", "1"}; break;
            case "6": texts = new String[]{"退款成功", "退款详情", "1"}; break;
            case "7": texts = new String[]{"已取消", "已取消", "0"}; break;
            default: texts = new String[]{"已完成", "查看评价", "0"}; break;
        }
        JsonObject result = new JsonObject();
        result.addProperty("status", status);
        result.addProperty("up", texts[0]);
        result.addProperty("down", texts[1]);
        result.addProperty("is_refund", texts[2]);
        detail.add("result", result);
        JsonObject shop = s.find("home_shops", "id", str(order, "seller_id"));
        detail.add("seller_info", shop == null ? JsonNull.INSTANCE : shop.deepCopy());
        return detail;
    }

    private static String typeName(String type) {
        switch (type) {
            case "2": return "预约上门";
            case "3": return "到店兑换";
            case "4": return "预约到店";
            case "5": return "预约到店订座";
            default: return "配送";
        }
    }

    private static JsonObject comment(JsonObject comment) {
        JsonObject item = comment.deepCopy();
        item.remove("userid");
        return item;
    }

    private static JsonObject coupon(JsonObject coupon) {
        JsonObject item = coupon.deepCopy();
        item.remove("userid");
        return item;
    }

    /** The user's default address (or first one), without the owner. */
    private static JsonObject defaultAddress(BackendState s, String userid) {
        JsonObject found = null;
        for (JsonObject address : mine(s, "home_address", userid)) {
            if (found == null || "1".equals(str(address, "is_default")) && !"1".equals(str(found, "is_default")))
                found = address;
        }
        if (found == null)
            return null;
        JsonObject address = found.deepCopy();
        address.remove("userid");
        return address;
    }

    /** The signed-in user's order named by the param orderid. */
    private static JsonObject order(Map<String, String> p, BackendState s) throws BackendError {
        JsonObject order = findMine(s, "order_orders", "id", p.get("orderid"), userid(p));
        if (order == null)
            throw new BackendError("订单不存在");
        return order;
    }

    // ---- shared by OrderRoutes, MoneyRoutes and PlayRoutes ----

    /** The signed-in user's id (param userid), or an error. */
    static String userid(Map<String, String> p) throws BackendError {
        return BackendError.require(p, "userid", "请先登录");
    }

    /** The signed-in user's record in "users", or an error. */
    static JsonObject user(Map<String, String> p, BackendState s) throws BackendError {
        JsonObject user = s.find("users", "id", userid(p));
        if (user == null)
            throw new BackendError("用户不存在");
        return user;
    }

    /** The items of a list that belong to a user (field userid). */
    static List<JsonObject> mine(BackendState s, String name, String userid) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement element : s.list(name)) {
            JsonObject item = element.getAsJsonObject();
            if (userid.equals(str(item, "userid")))
                items.add(item);
        }
        return items;
    }

    /** The item of a list with key = value that belongs to a user, or null. */
    static JsonObject findMine(BackendState s, String name, String key, String value, String userid) {
        if (value == null)
            return null;
        for (JsonObject item : mine(s, name, userid)) {
            if (value.equals(str(item, key)))
                return item;
        }
        return null;
    }

    /** {"list": the items of the page (param page, from 1)}. */
    static JsonObject page(List<JsonObject> list, Map<String, String> p) {
        int page = (int) Math.max(1, num(p.get("page")));
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(list.size(), page * PAGE_SIZE); i++)
            items.add(list.get(i));
        JsonObject answer = new JsonObject();
        answer.add("list", items);
        return answer;
    }

    static String str(JsonObject object, String key) {
        JsonElement element = object == null ? null : object.get(key);
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }

    static double num(String value) {
        try {
            return Double.parseDouble(value.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static String money(double value) {
        return String.format(java.util.Locale.US, "%.2f", value);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
