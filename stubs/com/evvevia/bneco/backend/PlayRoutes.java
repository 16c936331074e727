/*
 * Part of the stand-in for the product's backend server: the paths that PlayAPI posts to. The
 * growth value and its records ("play_growth", "play_growth_records") and the welfare exchanges
 * ("play_exchange_records") are kept per user in the state; the welfare score is the user's
 * "credit" in "users" (UserRoutes' data); the shops, goods and cart are HomeRoutes' data, the
 * comments OrderRoutes' "order_comments".
 */
package com.evvevia.bneco.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.evvevia.bneco.backend.OrderRoutes.findMine;
import static com.evvevia.bneco.backend.OrderRoutes.mine;
import static com.evvevia.bneco.backend.OrderRoutes.now;
import static com.evvevia.bneco.backend.OrderRoutes.num;
import static com.evvevia.bneco.backend.OrderRoutes.page;
import static com.evvevia.bneco.backend.OrderRoutes.str;
import static com.evvevia.bneco.backend.OrderRoutes.user;
import static com.evvevia.bneco.backend.OrderRoutes.userid;

class PlayRoutes {

    static void register() {
        BackendServer.register("play/playIndex", (p, s) -> {
            String type = p.get("type") == null ? "1" : p.get("type");
            String categoryId = p.get("category_id") == null ? "" : p.get("category_id");
            JsonArray category = new JsonArray();
            List<String> ids = new ArrayList<>();
            for (JsonElement element : s.list("play_categories")) {
                JsonObject item = element.getAsJsonObject();
                if (!type.equals(str(item, "type")))
                    continue;
                ids.add(str(item, "id"));
                JsonObject model = new JsonObject();
                model.addProperty("id", str(item, "id"));
                model.addProperty("name", str(item, "name"));
                model.addProperty("select", false);
                category.add(model);
            }
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement element : s.list("play_shops")) {
                JsonObject entry = element.getAsJsonObject();
                if (!ids.contains(str(entry, "category_id")) || !categoryId.isEmpty() && !categoryId.equals(str(entry, "category_id")))
                    continue;
                JsonObject shop = s.find("home_shops", "id", str(entry, "seller_id"));
                if (shop == null)
                    continue;
                JsonObject item = shop.deepCopy();
                item.addProperty("category_id", str(entry, "category_id"));
                item.addProperty("distance", str(entry, "distance"));
                list.add(item);
            }
            JsonObject answer = page(list, p);
            answer.add("category", category);
            answer.add("banner", s.list("home_banner").deepCopy());
            return answer;
        });

        // 服务页：广告、生活服务分类、服务分类
        BackendServer.register("play/getLeftIndex", (p, s) -> {
            JsonArray banner = s.list("home_banner");
            JsonArray middle = new JsonArray();
            JsonArray bottom = new JsonArray();
            if (banner.size() > 0) {
                middle.add(banner.get(0).deepCopy());
                bottom.add(banner.get(banner.size() - 1).deepCopy());
            }
            JsonObject answer = new JsonObject();
            answer.add("top_ad", banner.deepCopy());
            answer.add("middle_ad", middle);
            answer.add("bottom_ad", bottom);
            answer.add("category", s.list("play_left_category").deepCopy());
            answer.add("service", s.list("play_services").deepCopy());
            return answer;
        });

        // 生活服务页：轮播、分类、到家服务，和按关键字（商家名称、地址、分类）筛选的商家（一页）
        BackendServer.register("play/lifeIndex", (p, s) -> {
            String keyword = p.get("keyword") == null ? "" : p.get("keyword").trim();
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement element : s.list("home_shops")) {
                JsonObject shop = element.getAsJsonObject();
                if (!keyword.isEmpty() && !str(shop, "nick").contains(keyword) && !str(shop, "address").contains(keyword)
                        && !str(shop, "category_name").contains(keyword))
                    continue;
                JsonObject item = shop.deepCopy();
                for (JsonElement entry : s.list("play_shops")) {
                    if (str(entry.getAsJsonObject(), "seller_id").equals(str(shop, "seller_id"))) {
                        item.addProperty("distance", str(entry.getAsJsonObject(), "distance"));
                        break;
                    }
                }
                list.add(item);
            }
            JsonObject answer = page(list, p);
            answer.add("banner", s.list("home_banner").deepCopy());
            answer.add("category", s.list("play_left_category").deepCopy());
            answer.add("service", s.list("play_services").deepCopy());
            return answer;
        });

        BackendServer.register("play/creditIndex", (p, s) -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement element : s.list("home_goods")) {
                if (num(str(element.getAsJsonObject(), "score")) > 0)
                    list.add(HomeRoutes.item(element.getAsJsonObject()));
            }
            return page(list, p);
        });

        BackendServer.register("play/exchange", (p, s) -> {
            JsonObject user = user(p, s);
            String userid = str(user, "id");
            JsonObject goods = s.find("home_goods", "id", BackendError.require(p, "id", "商品不存在"));
            if (goods == null)
                throw new BackendError("商品不存在");
            double score = num(str(goods, "score"));
            if (score <= 0)
                throw new BackendError("该商品不能兑换");
            boolean isCoupon = "5".equals(str(goods, "type")) || goods.get("coupon") != null && goods.get("coupon").isJsonObject();
            if (!isCoupon && findMine(s, "home_address", "id", p.get("address_id"), userid) == null)
                throw new BackendError("请选择配送地址");
            double credit = num(str(user, "credit"));
            if (credit < score)
                throw new BackendError("福利分不足");
            user.addProperty("credit", String.valueOf((long) (credit - score)));

            JsonObject record = new JsonObject();
            record.addProperty("userid", userid);
            record.addProperty("id", s.newId());
            record.addProperty("goodsid", str(goods, "id"));
            record.addProperty("name", str(goods, "name"));
            record.addProperty("img", str(goods, "img"));
            record.addProperty("score", str(goods, "score"));
            record.addProperty("type", str(goods, "type"));
            record.addProperty("status", isCoupon ? "1" : "0");
            record.addProperty("status_name", isCoupon ? "已兑换" : "待发货");
            record.addProperty("create_date", now());
            s.list("play_exchange_records").add(record);
            if (isCoupon) {
                JsonObject coupon = new JsonObject();
                coupon.addProperty("userid", userid);
                coupon.addProperty("coupon_id", s.newId());
                coupon.addProperty("title", str(goods, "name"));
                coupon.addProperty("amount", str(goods, "seller_price"));
                coupon.addProperty("status", "0");
                JsonObject rule = goods.get("coupon") != null && goods.get("coupon").isJsonObject() ? goods.getAsJsonObject("coupon") : null;
                coupon.addProperty("rule2", rule == null ? str(goods, "name") : str(rule, "coupon_rule1"));
                coupon.addProperty("over_date", "2018-12-31");
                s.list("order_coupons").add(coupon);
            }
            return new JsonObject();
        });

        BackendServer.register("play/myCredit", (p, s) -> {
            JsonObject user = user(p, s);
            JsonObject growth = findMine(s, "play_growth", "userid", str(user, "id"), str(user, "id"));
            JsonObject userInfo = new JsonObject();
            userInfo.addProperty("head_pic", str(user, "head_pic"));
            userInfo.addProperty("nick", str(user, "nick"));
            userInfo.addProperty("level", str(user, "level"));
            userInfo.addProperty("credit", str(user, "credit"));
            JsonObject answer = new JsonObject();
            answer.addProperty("credits", growth == null ? "0" : str(growth, "credits"));
            answer.addProperty("is_data_full", growth == null ? "0" : str(growth, "is_data_full"));
            answer.addProperty("is_check_in", growth == null ? "0" : str(growth, "is_check_in"));
            answer.add("model", s.object("play_credit_model").deepCopy());
            answer.add("userInfo", userInfo);
            return answer;
        });

        BackendServer.register("play/exchangeWelfareList", (p, s) -> page(newestFirst(mine(s, "play_exchange_records", userid(p))), p));

        BackendServer.register("play/creditRecord", (p, s) -> page(newestFirst(mine(s, "play_growth_records", userid(p))), p));

        BackendServer.register("play/getShopGoodsMenu", (p, s) -> {
            String sellerId = HomeRoutes.shop(s, p.get("seller_id")).get("seller_id").getAsString();
            String userid = p.get("userid") == null ? "" : p.get("userid");
            Map<String, JsonObject> categories = new LinkedHashMap<>();
            List<JsonObject> goodsList = new ArrayList<>();
            for (JsonElement element : s.list("home_goods")) {
                JsonObject goods = element.getAsJsonObject();
                if (!sellerId.equals(str(goods, "seller_id")))
                    continue;
                goodsList.add(goods);
                JsonObject category = s.find("home_categories", "id", str(goods, "category_id"));
                if (category != null && !categories.containsKey(str(category, "id"))) {
                    JsonObject model = new JsonObject();
                    model.addProperty("id", str(category, "id"));
                    model.addProperty("name", str(category, "name"));
                    model.addProperty("select", false);
                    categories.put(str(category, "id"), model);
                }
            }
            String type = p.get("type");
            if ((type == null || type.isEmpty()) && !categories.isEmpty())
                type = categories.keySet().iterator().next();
            JsonArray list = new JsonArray();
            for (JsonObject goods : goodsList) {
                if (type != null && !type.isEmpty() && !type.equals(str(goods, "category_id")))
                    continue;
                JsonObject item = HomeRoutes.item(goods);
                int qty = 0;
                String optionId = "";
                for (JsonObject cart : mine(s, "home_cart", userid)) {
                    if (str(goods, "id").equals(str(cart, "goodsid"))) {
                        qty += (int) num(str(cart, "total"));
                        optionId = str(cart, "optionid");
                    }
                }
                JsonObject options = s.object("home_goods_options");
                if (optionId.isEmpty() && options.has(str(goods, "id")) && options.getAsJsonArray(str(goods, "id")).size() > 0)
                    optionId = str(options.getAsJsonArray(str(goods, "id")).get(0).getAsJsonObject(), "id");
                item.addProperty("qty", String.valueOf(qty));
                item.addProperty("optionid", optionId);
                list.add(item);
            }
            JsonArray category = new JsonArray();
            for (JsonObject model : categories.values())
                category.add(model);
            JsonObject goods = new JsonObject();
            goods.add("list", list);
            JsonObject answer = new JsonObject();
            answer.add("category", category);
            answer.add("list", goods);
            return answer;
        });

        BackendServer.register("play/getShopComment", (p, s) -> {
            String sellerId = HomeRoutes.shop(s, p.get("seller_id")).get("seller_id").getAsString();
            String type = p.get("type") == null ? "" : p.get("type");
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement element : s.list("order_comments")) {
                JsonObject comment = element.getAsJsonObject();
                if (sellerId.equals(str(comment, "seller_id")) && (type.isEmpty() || type.equals(str(comment, "score")))) {
                    JsonObject item = comment.deepCopy();
                    item.remove("userid");
                    list.add(0, item);
                }
            }
            JsonObject answer = page(list, p);
            answer.add("category", s.list("play_comment_categories").deepCopy());
            return answer;
        });

        BackendServer.register("play/getResSellerList", (p, s) -> {
            String keyword = p.get("keyword") == null ? "" : p.get("keyword").trim();
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement element : s.list("home_shops")) {
                JsonObject shop = element.getAsJsonObject();
                if (str(shop, "nick").contains(keyword))
                    list.add(shop.deepCopy());
            }
            return page(list, p);
        });

        BackendServer.register("play/getMarkTimes", (p, s) -> {
            HomeRoutes.shop(s, p.get("seller_id"));
            JsonArray model = new JsonArray();
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            for (int i = 0; i < 7; i++) {
                JsonObject day = new JsonObject();
                day.addProperty("title", format.format(calendar.getTime()));
                model.add(day);
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
            JsonObject answer = new JsonObject();
            answer.add("model", model);
            answer.add("timeModel", s.list("play_time_slots").deepCopy());
            return answer;
        });
    }

    /** Copies of a user's records, the last added first, without the owner. */
    private static List<JsonObject> newestFirst(List<JsonObject> records) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject record : records) {
            JsonObject item = record.deepCopy();
            item.remove("userid");
            list.add(0, item);
        }
        return list;
    }
}
