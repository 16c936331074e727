/*
 * Part of the stand-in for the product's backend server: the paths that OtherAPI posts to. What a
 * user collects ("other_collect": userid, type 1 goods / 2 shop / 3 content, id) is kept in the
 * state; the goods and shops come from HomeRoutes' data.
 */
package com.evvevia.bneco.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class OtherRoutes {

    private static final int PAGE_SIZE = 10;

    static void register() {
        BackendServer.register("other/collect", (p, s) -> {
            String userid = HomeRoutes.user(p);
            String id = BackendError.require(p, "id", "收藏的内容不存在");
            String type = BackendError.require(p, "type", "收藏的内容不存在");
            JsonObject collect = find(s, userid, type, id);
            if ("1".equals(p.get("status"))) {
                if (collect == null) {
                    collect = new JsonObject();
                    collect.addProperty("userid", userid);
                    collect.addProperty("type", type);
                    collect.addProperty("id", id);
                    s.list("other_collect").add(collect);
                }
            } else if (collect != null) {
                s.list("other_collect").remove(collect);
            }
            return new JsonObject();
        });

        BackendServer.register("other/collectList", (p, s) -> {
            String userid = HomeRoutes.user(p);
            String type = p.get("type");
            int page = p.get("page") == null ? 1 : Math.max(1, Integer.parseInt(p.get("page")));
            JsonArray items = new JsonArray();
            for (JsonElement element : s.list("other_collect")) {
                JsonObject collect = element.getAsJsonObject();
                if (!userid.equals(collect.get("userid").getAsString()) || !collect.get("type").getAsString().equals(type))
                    continue;
                String id = collect.get("id").getAsString();
                JsonObject item = new JsonObject();
                item.addProperty("id", id);
                if ("1".equals(type)) {
                    JsonObject goods = s.find("home_goods", "id", id);
                    if (goods == null)
                        continue;
                    item.add("seller_id", goods.get("seller_id"));
                    item.add("name", goods.get("name"));
                    item.add("img", goods.get("img"));
                    item.addProperty("paid_price", HomeRoutes.price(goods));
                } else if ("2".equals(type)) {
                    JsonObject shop = s.find("home_shops", "id", id);
                    if (shop == null)
                        continue;
                    item.add("seller_id", shop.get("seller_id"));
                    item.add("nick", shop.get("nick"));
                    item.add("img", shop.get("head_pic"));
                    item.add("category_name", shop.get("category_name"));
                }
                items.add(item);
            }
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * PAGE_SIZE; i < items.size() && i < page * PAGE_SIZE; i++)
                list.add(items.get(i));
            JsonObject model = new JsonObject();
            model.add("list", list);
            return model;
        });
    }

    /** Whether the user has collected the item (type 1 goods, 2 shop). */
    static boolean isCollected(BackendState state, String userid, String type, String id) {
        return userid != null && find(state, userid, type, id) != null;
    }

    private static JsonObject find(BackendState state, String userid, String type, String id) {
        for (JsonElement element : state.list("other_collect")) {
            JsonObject collect = element.getAsJsonObject();
            if (userid.equals(collect.get("userid").getAsString()) && type.equals(collect.get("type").getAsString())
                    && id.equals(collect.get("id").getAsString()))
                return collect;
        }
        return null;
    }
}
