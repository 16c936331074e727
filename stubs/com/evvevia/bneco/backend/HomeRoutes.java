/*
 * Part of the stand-in for the product's backend server: the paths that HomeAPI posts to (goods,
 * options, sales, topics, shops, the mall index with its filters, the cart and the addresses,
 * search words, cities). The cart ("home_cart": id, userid, goodsid, optionid, total) and the
 * addresses ("home_address") are kept per user in the state.
 * Prices as the app reads them (PriceUtil): paid_price is the original price, seller_price the price
 * under the goods' sales type (an option's productprice and marketprice alike).
 */
package com.evvevia.bneco.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class HomeRoutes {

    static void register() {
        BackendServer.register("home/getGoodsDetail", (p, s) -> {
            JsonObject goods = goods(s, BackendError.require(p, "goodsid", "商品不存在"));
            UserRoutes.recordHistory(s, p.get("userid"), 1, goods.get("id").getAsString());
            JsonObject detail = item(goods);
            detail.addProperty("is_collect", OtherRoutes.isCollected(s, p.get("userid"), "1", goods.get("id").getAsString()) ? "1" : "0");
            JsonObject shop = s.find("home_shops", "id", goods.get("seller_id").getAsString());
            if (shop != null) {
                JsonObject sellerInfo = new JsonObject();
                sellerInfo.add("nick", shop.get("nick"));
                sellerInfo.add("img", shop.get("head_pic"));
                sellerInfo.add("tel", shop.get("tel"));
                sellerInfo.addProperty("x", "113.3245");
                sellerInfo.addProperty("y", "23.1376");
                sellerInfo.add("address", shop.get("address"));
                sellerInfo.add("address2", shop.get("address2"));
                sellerInfo.addProperty("city_name", "广州市");
                sellerInfo.add("category_name", shop.get("category_name"));
                sellerInfo.add("ev_good_count", shop.get("ev_good_count"));
                sellerInfo.add("ev_rate", shop.get("ev_rate"));
                detail.add("sellerInfo", sellerInfo);
            }
            JsonArray historyList = new JsonArray();
            for (JsonElement element : s.list("home_goods")) {
                JsonObject other = element.getAsJsonObject();
                if (other.get("id").equals(goods.get("id")))
                    continue;
                JsonObject history = new JsonObject();
                history.add("id", other.get("id"));
                history.add("name", other.get("name"));
                history.add("img", other.get("img"));
                history.add("score", other.get("score"));
                history.addProperty("paid_price", price(other));
                historyList.add(history);
            }
            detail.add("historyList", historyList);
            return detail;
        });

        BackendServer.register("home/getGoodsOptions", (p, s) -> {
            JsonObject goods = goods(s, BackendError.require(p, "goodsid", "商品不存在"));
            JsonObject options = new JsonObject();
            options.add("img", goods.get("img"));
            options.add("paid_price", goods.get("paid_price"));
            options.add("seller_price", goods.get("seller_price"));
            options.add("sales_type", goods.get("sales_type"));
            options.add("sales_name", goods.get("sales_name"));
            options.add("list", options(s, goods.get("id").getAsString()).deepCopy());
            return options;
        });

        BackendServer.register("home/getSalesGoods", (p, s) -> {
            String type = p.get("type");
            String categoryId = p.get("categoryid");
            Map<String, JsonObject> header = new LinkedHashMap<>();
            JsonArray list = new JsonArray();
            int all = 0;
            for (JsonElement element : s.list("home_goods")) {
                JsonObject goods = element.getAsJsonObject();
                if (!goods.get("sales_type").getAsString().equals(type))
                    continue;
                String category = goods.get("category_id").getAsString();
                JsonObject categoryModel = s.find("home_categories", "id", category);
                if (categoryModel != null)
                    header.put(category, categoryModel);
                if (categoryId != null && !categoryId.isEmpty() && !categoryId.equals(category))
                    continue;
                list.add(listItem(goods));
                for (JsonElement option : options(s, goods.get("id").getAsString()))
                    all += option.getAsJsonObject().get("stock").getAsInt();
            }
            JsonArray headerList = new JsonArray();
            for (JsonObject categoryModel : header.values())
                headerList.add(categoryModel.deepCopy());
            JsonObject model = new JsonObject();
            model.add("header", headerList);
            model.addProperty("all", String.valueOf(all));
            model.add("list", list);
            return model;
        });

        BackendServer.register("home/getProjectList", (p, s) -> {
            JsonObject project = s.find("home_projects", "id", BackendError.require(p, "id", "专题不存在"));
            if (project == null)
                throw new BackendError("专题不存在");
            JsonObject projectBean = new JsonObject();
            projectBean.add("title", project.get("title"));
            projectBean.add("content", project.get("content"));
            projectBean.add("img", project.get("img"));
            JsonArray list = new JsonArray();
            if ("1".equals(p.get("type"))) {
                for (JsonElement id : project.getAsJsonArray("shops")) {
                    JsonObject shop = s.find("home_shops", "id", id.getAsString());
                    if (shop == null)
                        continue;
                    JsonObject item = shop.deepCopy();
                    item.addProperty("type", "1");
                    list.add(item);
                }
            } else {
                for (JsonElement id : project.getAsJsonArray("goods")) {
                    JsonObject goods = s.find("home_goods", "id", id.getAsString());
                    if (goods == null)
                        continue;
                    JsonObject item = listItem(goods);
                    item.addProperty("type", "2");
                    list.add(item);
                }
            }
            JsonObject model = new JsonObject();
            model.add("project", projectBean);
            model.add("list", list);
            return model;
        });

        BackendServer.register("home/getShopInfo", (p, s) -> {
            JsonObject shop = shop(s, p.get("sellerid"));
            String userid = p.get("userid");
            String sellerId = shop.get("seller_id").getAsString();
            UserRoutes.recordHistory(s, userid, 2, shop.get("id").getAsString());
            JsonObject info = shop.deepCopy();
            info.addProperty("is_attention", findAttention(s, userid, sellerId) != null ? "1" : "0");
            info.addProperty("is_collect", OtherRoutes.isCollected(s, userid, "2", sellerId) ? "1" : "0");
            JsonObject shopInfo = s.object("home_shop_info");
            info.add("other_info", shopInfo.has(sellerId) ? shopInfo.get(sellerId).deepCopy() : new JsonObject());
            // 综合评论：本店的评论，新的在前
            List<JsonObject> comments = new ArrayList<>();
            for (JsonElement element : s.list("order_comments")) {
                JsonObject comment = element.getAsJsonObject();
                if (sellerId.equals(comment.get("seller_id").getAsString())) {
                    JsonObject item = comment.deepCopy();
                    item.remove("userid");
                    comments.add(0, item);
                }
            }
            JsonArray commentArray = new JsonArray();
            for (JsonObject comment : comments)
                commentArray.add(comment);
            JsonObject commentList = new JsonObject();
            commentList.add("list", commentArray);
            info.add("commment_list", commentList);
            JsonArray newList = new JsonArray();
            for (JsonElement element : s.list("home_goods")) {
                if (element.getAsJsonObject().get("seller_id").getAsString().equals(sellerId))
                    newList.add(item(element.getAsJsonObject()));
            }
            info.add("new_list", newList);
            return info;
        });

        BackendServer.register("home/attentionShop", (p, s) -> {
            String userid = user(p);
            String sellerId = shop(s, p.get("sellerid")).get("seller_id").getAsString();
            JsonObject attention = findAttention(s, userid, sellerId);
            if ("1".equals(p.get("status"))) {
                if (attention == null) {
                    attention = new JsonObject();
                    attention.addProperty("userid", userid);
                    attention.addProperty("seller_id", sellerId);
                    s.list("home_attention").add(attention);
                }
            } else if (attention != null) {
                s.list("home_attention").remove(attention);
            }
            return new JsonObject();
        });

        BackendServer.register("home/getShoppingCartList", (p, s) -> {
            String userid = user(p);
            Map<String, JsonObject> shops = new LinkedHashMap<>();
            for (JsonElement element : s.list("home_cart")) {
                JsonObject cart = element.getAsJsonObject();
                if (!userid.equals(cart.get("userid").getAsString()))
                    continue;
                JsonObject goods = s.find("home_goods", "id", cart.get("goodsid").getAsString());
                if (goods == null)
                    continue;
                String sellerId = goods.get("seller_id").getAsString();
                // sellerid：只要这个店铺的商品（店铺点餐）
                if (!isEmpty(p.get("sellerid")) && !p.get("sellerid").equals(sellerId))
                    continue;
                JsonObject shop = s.find("home_shops", "id", sellerId);
                String sellerName = shop == null ? "" : shop.get("nick").getAsString();
                JsonObject group = shops.get(sellerId);
                if (group == null) {
                    group = new JsonObject();
                    group.addProperty("seller_id", sellerId);
                    group.addProperty("seller_name", sellerName);
                    group.add("list", new JsonArray());
                    shops.put(sellerId, group);
                }
                JsonObject row = new JsonObject();
                row.add("id", cart.get("id"));
                row.addProperty("seller_id", sellerId);
                row.addProperty("seller_name", sellerName);
                row.add("goodsid", cart.get("goodsid"));
                row.add("name", goods.get("name"));
                row.add("img", goods.get("img"));
                row.add("optionid", cart.get("optionid"));
                row.add("paid_price", goods.get("paid_price"));
                row.add("seller_price", goods.get("seller_price"));
                row.add("sales_type", goods.get("sales_type"));
                row.addProperty("option_name", "");
                JsonObject option = option(s, cart.get("goodsid").getAsString(), cart.get("optionid").getAsString());
                if (option != null) {
                    row.add("option_name", option.get("name"));
                    row.add("paid_price", option.get("productprice"));
                    row.add("seller_price", option.get("marketprice"));
                }
                row.add("total", cart.get("total"));
                group.getAsJsonArray("list").add(row);
            }
            JsonArray list = new JsonArray();
            for (JsonObject group : shops.values())
                list.add(group);
            JsonObject model = new JsonObject();
            model.add("list", list);
            return model;
        });

        BackendServer.register("home/saveCart", (p, s) -> {
            String userid = user(p);
            String goodsId = goods(s, BackendError.require(p, "goodsid", "商品不存在")).get("id").getAsString();
            String optionId = p.get("optionid") == null ? "" : p.get("optionid");
            int total = Integer.parseInt(BackendError.require(p, "total", "请选择数量"));
            String cartId = p.get("cartid");
            JsonObject cart = null;
            if (cartId != null && !cartId.isEmpty()) {
                cart = s.find("home_cart", "id", cartId);
                if (cart == null || !userid.equals(cart.get("userid").getAsString()))
                    throw new BackendError("购物车商品不存在");
            } else {
                for (JsonElement element : s.list("home_cart")) {
                    JsonObject item = element.getAsJsonObject();
                    if (userid.equals(item.get("userid").getAsString()) && goodsId.equals(item.get("goodsid").getAsString())
                            && optionId.equals(item.get("optionid").getAsString()))
                        cart = item;
                }
            }
            if (cart == null) {
                if (total <= 0)
                    return new JsonObject();
                cart = new JsonObject();
                cart.addProperty("id", s.newId());
                cart.addProperty("userid", userid);
                cart.addProperty("total", 0);
                s.list("home_cart").add(cart);
            } else if ("1".equals(p.get("is_add")) && !"1".equals(p.get("type"))) {
                // 加入购物车：数量累加
                total += cart.get("total").getAsInt();
            }
            if (total <= 0) {
                s.list("home_cart").remove(cart);
                return new JsonObject();
            }
            cart.addProperty("goodsid", goodsId);
            cart.addProperty("optionid", optionId);
            cart.addProperty("total", total);
            return new JsonObject();
        });

        // 购物车商品数量（件数之和）；sellerid 只数这个店铺的商品，没有登录时为 0
        BackendServer.register("home/getCartAmount", (p, s) -> {
            String userid = p.get("userid");
            String sellerId = p.get("sellerid");
            int amount = 0;
            for (JsonElement element : s.list("home_cart")) {
                JsonObject cart = element.getAsJsonObject();
                if (isEmpty(userid) || !userid.equals(cart.get("userid").getAsString()))
                    continue;
                JsonObject goods = s.find("home_goods", "id", cart.get("goodsid").getAsString());
                if (goods == null || !isEmpty(sellerId) && !sellerId.equals(goods.get("seller_id").getAsString()))
                    continue;
                amount += cart.get("total").getAsInt();
            }
            JsonObject model = new JsonObject();
            model.addProperty("data", amount);
            return model;
        });

        BackendServer.register("home/delShoppingCart", (p, s) -> {
            String userid = user(p);
            JsonObject cart = s.find("home_cart", "id", BackendError.require(p, "id", "购物车商品不存在"));
            if (cart == null || !userid.equals(cart.get("userid").getAsString()))
                throw new BackendError("购物车商品不存在");
            s.list("home_cart").remove(cart);
            return new JsonObject();
        });

        BackendServer.register("home/getShippingRate", (p, s) -> {
            JsonObject model = new JsonObject();
            model.addProperty("data", "0.00");
            return model;
        });

        BackendServer.register("home/getAddressList", (p, s) -> {
            String userid = user(p);
            JsonArray list = new JsonArray();
            for (JsonElement element : s.list("home_address")) {
                JsonObject address = element.getAsJsonObject();
                if (userid.equals(address.get("userid").getAsString())) {
                    JsonObject item = address.deepCopy();
                    item.remove("userid");
                    list.add(item);
                }
            }
            JsonObject model = new JsonObject();
            model.add("list", list);
            return model;
        });

        BackendServer.register("home/editAddress", (p, s) -> {
            String userid = user(p);
            String name = BackendError.require(p, "name", "请输入收货人");
            String phone = BackendError.require(p, "phone", "请输入手机号码");
            String area = BackendError.require(p, "area", "请选择所在地区");
            // 选了地区时送来的是地区 id，存它的名称（编辑时没有重选，送来的就是名称）
            if (s.find("user_regions", "id", area) != null)
                area = UserRoutes.regionText(UserRoutes.regionChain(s, area));
            String addressText = BackendError.require(p, "address", "请输入详细地址");
            String id = p.get("id");
            JsonObject address;
            if (id == null || id.isEmpty()) {
                address = new JsonObject();
                address.addProperty("id", s.newId());
                address.addProperty("userid", userid);
                address.addProperty("x", "");
                address.addProperty("y", "");
                s.list("home_address").add(address);
            } else {
                address = s.find("home_address", "id", id);
                if (address == null || !userid.equals(address.get("userid").getAsString()))
                    throw new BackendError("地址不存在");
            }
            boolean isDefault = "1".equals(p.get("is_default"));
            if (isDefault) {
                for (JsonElement element : s.list("home_address")) {
                    JsonObject other = element.getAsJsonObject();
                    if (userid.equals(other.get("userid").getAsString()))
                        other.addProperty("is_default", "0");
                }
            }
            address.addProperty("name", name);
            address.addProperty("phone", phone);
            address.addProperty("area", area);
            address.addProperty("address", addressText);
            address.addProperty("is_default", isDefault ? "1" : "0");
            return new JsonObject();
        });

        BackendServer.register("home/delAddress", (p, s) -> {
            String userid = user(p);
            JsonObject address = s.find("home_address", "id", BackendError.require(p, "id", "地址不存在"));
            if (address == null || !userid.equals(address.get("userid").getAsString()))
                throw new BackendError("地址不存在");
            s.list("home_address").remove(address);
            return new JsonObject();
        });

        // 商城首页：折扣区、商品列表（带轮播、分类菜单、会员头像）、筛选条件
        BackendServer.register("home/getHomeIndex", (p, s) -> {
            JsonObject model = new JsonObject();
            model.add("model1", s.list("home_index_discount").deepCopy());
            return model;
        });

        // 首页：轮播、玩乐分类（type 1）、推荐专题、商品
        BackendServer.register("home/getIndex", (p, s) -> {
            JsonArray category = new JsonArray();
            for (JsonElement element : s.list("play_categories")) {
                JsonObject item = element.getAsJsonObject();
                if ("1".equals(item.get("type").getAsString())) {
                    JsonObject model = new JsonObject();
                    model.add("id", item.get("id"));
                    model.add("name", item.get("name"));
                    model.add("img", item.get("img"));
                    category.add(model);
                }
            }
            JsonArray list = new JsonArray();
            for (JsonElement element : s.list("home_goods"))
                list.add(listItem(element.getAsJsonObject()));
            JsonObject model = new JsonObject();
            model.add("banner", s.list("home_banner").deepCopy());
            model.add("category", category);
            model.add("project", s.list("home_index_projects").deepCopy());
            model.add("list", list);
            return model;
        });

        BackendServer.register("home/getShopIndex", (p, s) -> {
            String userid = p.get("userid");
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement element : s.list("home_goods")) {
                JsonObject goods = element.getAsJsonObject();
                if (isShopIndexMatch(s, goods, p))
                    found.add(goods);
            }
            // sort 2：价格最低 3：价格最高 4：销量最高，其他按原顺序
            String sort = p.get("sort");
            if ("2".equals(sort))
                found.sort((a, b) -> Double.compare(OrderRoutes.num(price(a)), OrderRoutes.num(price(b))));
            else if ("3".equals(sort))
                found.sort((a, b) -> Double.compare(OrderRoutes.num(price(b)), OrderRoutes.num(price(a))));
            else if ("4".equals(sort))
                found.sort((a, b) -> Double.compare(number(b, "pay_amount"), number(a, "pay_amount")));

            int page = 1;
            try {
                page = Math.max(1, Integer.parseInt(p.get("page")));
            } catch (NumberFormatException e) {
                // 没有页码：第一页
            }
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * SHOP_INDEX_PAGE_SIZE; i < Math.min(found.size(), page * SHOP_INDEX_PAGE_SIZE); i++) {
                JsonObject goods = found.get(i);
                String goodsId = goods.get("id").getAsString();
                String sellerId = goods.get("seller_id").getAsString();
                JsonObject item = item(goods);
                item.add("pay_number", goods.get("pay_amount"));
                item.addProperty("city_name", shopArea(s, sellerId, "city_name"));
                item.addProperty("is_collect", OtherRoutes.isCollected(s, userid, "1", goodsId) ? "1" : "0");
                item.addProperty("is_attention", findAttention(s, userid, sellerId) != null ? "1" : "0");
                list.add(item);
            }
            JsonArray userImg = new JsonArray();
            for (JsonElement element : s.list("users")) {
                JsonElement headPic = element.getAsJsonObject().get("head_pic");
                if (headPic != null && !headPic.isJsonNull() && !headPic.getAsString().isEmpty())
                    userImg.add(headPic.getAsString());
            }
            JsonObject model = new JsonObject();
            model.add("list", list);
            model.add("banner", s.list("home_banner").deepCopy());
            model.add("category", s.list("home_categories").deepCopy());
            model.add("user_img", userImg);
            return model;
        });

        BackendServer.register("home/getConditionList", (p, s) -> {
            String type = BackendError.require(p, "type", "筛选类型不能为空");
            JsonObject conditions = s.object("home_conditions");
            JsonObject model = new JsonObject();
            model.add("list", conditions.has(type) ? conditions.get(type).deepCopy() : new JsonArray());
            return model;
        });

        BackendServer.register("home/getHotWord", (p, s) -> {
            JsonObject model = new JsonObject();
            model.add("list", s.list("home_hot_words").deepCopy());
            return model;
        });

        BackendServer.register("home/getKeywordList", (p, s) -> {
            String keyword = p.get("keyword") == null ? "" : p.get("keyword").trim();
            JsonArray list = new JsonArray();
            if (!keyword.isEmpty()) {
                for (JsonElement element : s.list("home_goods")) {
                    JsonObject goods = element.getAsJsonObject();
                    if (goods.get("name").getAsString().contains(keyword))
                        list.add(keyword(goods.get("id"), goods.get("name"), "1"));
                }
                for (JsonElement element : s.list("home_shops")) {
                    JsonObject shop = element.getAsJsonObject();
                    if (shop.get("nick").getAsString().contains(keyword))
                        list.add(keyword(shop.get("seller_id"), shop.get("nick"), "2"));
                }
            }
            JsonObject model = new JsonObject();
            model.add("list", list);
            return model;
        });

        BackendServer.register("home/searchCity", (p, s) -> {
            String name = BackendError.require(p, "city_name", "请输入城市名称").trim();
            for (JsonElement element : s.list("home_cities")) {
                JsonObject city = element.getAsJsonObject();
                String cityName = city.get("name").getAsString();
                if (cityName.equals(name) || cityName.equals(name + "市"))
                    return city.deepCopy();
            }
            throw new BackendError("没有找到该城市");
        });
    }

    private static final int SHOP_INDEX_PAGE_SIZE = 10;

    /** Whether a goods record passes the filters of home/getShopIndex (an empty value: no filter). */
    private static boolean isShopIndexMatch(BackendState state, JsonObject goods, Map<String, String> params) {
        String sellerId = goods.get("seller_id").getAsString();
        String categoryId = goods.get("category_id").getAsString();
        String keyword = params.get("keyword");
        if (!isEmpty(keyword) && !goods.get("name").getAsString().contains(keyword))
            return false;
        if (!isEmpty(params.get("category_id")) && !params.get("category_id").equals(categoryId))
            return false;
        String categoryPid = params.get("category_pid");
        if (!isEmpty(categoryPid)) {
            JsonObject category = state.find("home_categories", "id", categoryId);
            boolean inParent = categoryPid.equals(categoryId)
                    || (category != null && category.has("pid") && categoryPid.equals(category.get("pid").getAsString()));
            if (!inParent)
                return false;
        }
        if (!isEmpty(params.get("seller_id")) && !params.get("seller_id").equals(sellerId))
            return false;
        if (!isEmpty(params.get("sales_type")) && !params.get("sales_type").equals(goods.get("sales_type").getAsString()))
            return false;
        if (!isEmpty(params.get("goods_type_id")) && !params.get("goods_type_id").equals(goods.get("type").getAsString()))
            return false;
        for (String key : new String[]{"district_id", "area_id", "ways"}) {
            if (!isEmpty(params.get(key)) && !params.get(key).equals(shopArea(state, sellerId, key)))
                return false;
        }
        return true;
    }

    /** A field of the shop's place ("home_shop_areas"): city_name, district_id, area_id, ways. */
    private static String shopArea(BackendState state, String sellerId, String key) {
        JsonObject areas = state.object("home_shop_areas");
        if (!areas.has(sellerId) || !areas.getAsJsonObject(sellerId).has(key))
            return "";
        return areas.getAsJsonObject(sellerId).get(key).getAsString();
    }

    private static double number(JsonObject object, String key) {
        try {
            return Double.parseDouble(object.get(key).getAsString());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    /** The signed-in user's id, or an error when the request has none. */
    static String user(Map<String, String> params) throws BackendError {
        return BackendError.require(params, "userid", "请先登录");
    }

    static JsonObject goods(BackendState state, String id) throws BackendError {
        JsonObject goods = state.find("home_goods", "id", id);
        if (goods == null)
            throw new BackendError("商品不存在");
        return goods;
    }

    /** A goods record as the app reads it (without the category the stand-in files it under). */
    static JsonObject item(JsonObject goods) {
        JsonObject item = goods.deepCopy();
        item.remove("category_id");
        return item;
    }

    /** What the goods (or an order's goods row) costs: seller_price under a sales type, else paid_price. */
    static String price(JsonObject goods) {
        return OrderRoutes.str(goods, onSale(goods) ? "seller_price" : "paid_price");
    }

    private static boolean onSale(JsonObject goods) {
        return OrderRoutes.num(OrderRoutes.str(goods, "sales_type")) > 0;
    }

    /**
     * A goods record for the lists that show paid_price as the price with seller_price crossed out
     * (sales, topics, home, pay result): under a sales type the two are swapped.
     */
    static JsonObject listItem(JsonObject goods) {
        JsonObject item = item(goods);
        if (onSale(goods)) {
            item.add("paid_price", goods.get("seller_price"));
            item.add("seller_price", goods.get("paid_price"));
        }
        return item;
    }

    static JsonObject shop(BackendState state, String sellerId) throws BackendError {
        JsonObject shop = sellerId == null ? null : state.find("home_shops", "id", sellerId);
        if (shop == null)
            throw new BackendError("店铺不存在");
        return shop;
    }

    private static JsonArray options(BackendState state, String goodsId) {
        JsonObject options = state.object("home_goods_options");
        return options.has(goodsId) ? options.getAsJsonArray(goodsId) : new JsonArray();
    }

    private static JsonObject option(BackendState state, String goodsId, String optionId) {
        for (JsonElement element : options(state, goodsId)) {
            if (element.getAsJsonObject().get("id").getAsString().equals(optionId))
                return element.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject findAttention(BackendState state, String userid, String sellerId) {
        if (userid == null)
            return null;
        for (JsonElement element : state.list("home_attention")) {
            JsonObject attention = element.getAsJsonObject();
            if (userid.equals(attention.get("userid").getAsString()) && sellerId.equals(attention.get("seller_id").getAsString()))
                return attention;
        }
        return null;
    }

    private static JsonObject keyword(JsonElement id, JsonElement name, String listType) {
        JsonObject item = new JsonObject();
        item.add("id", id);
        item.add("name", name);
        item.addProperty("list_type", listType);
        return item;
    }
}
