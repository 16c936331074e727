/*
 * Part of the stand-in for the product's backend server: the paths that HelpAPI posts to. The
 * public-benefit projects ("help_projects") and what each user gave to them ("help_donations":
 * userid, helpid, amount, credit) come from its data.
 */
package com.evvevia.bneco.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class HelpRoutes {

    private static final int PAGE_SIZE = 10;

    static void register() {
        registerFind();
        BackendServer.register("help/getMyHelp", (p, s) -> {
            String userid = HomeRoutes.user(p);
            String type = p.get("type");
            int page = p.get("page") == null ? 1 : Math.max(1, Integer.parseInt(p.get("page")));
            JsonArray items = new JsonArray();
            for (JsonElement element : s.list("help_projects")) {
                JsonObject project = element.getAsJsonObject();
                // 按项目状态筛选，0 或空为全部
                if (type != null && !type.isEmpty() && !"0".equals(type) && !type.equals(project.get("comm_status").getAsString()))
                    continue;
                double amount = 0;
                double credit = 0;
                boolean given = false;
                for (JsonElement donation : s.list("help_donations")) {
                    JsonObject item = donation.getAsJsonObject();
                    if (userid.equals(item.get("userid").getAsString()) && project.get("id").equals(item.get("helpid"))) {
                        given = true;
                        amount += item.get("amount").getAsDouble();
                        credit += item.get("credit").getAsDouble();
                    }
                }
                if (!given)
                    continue;
                JsonObject item = project.deepCopy();
                item.addProperty("user_amount", format(amount));
                item.addProperty("user_credit", format(credit));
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

    /** 发现页：推荐商家（所有店铺）、最新的公益项目（id 从大到小）、最热的（参与人数从多到少） */
    static void registerFind() {
        BackendServer.register("help/getFindIndex", (p, s) -> {
            List<JsonObject> projects = new ArrayList<>();
            for (JsonElement element : s.list("help_projects"))
                projects.add(element.getAsJsonObject());
            List<JsonObject> newest = new ArrayList<>(projects);
            newest.sort((a, b) -> Integer.compare(b.get("id").getAsInt(), a.get("id").getAsInt()));
            List<JsonObject> hottest = new ArrayList<>(projects);
            hottest.sort((a, b) -> Integer.compare(b.get("pay_number").getAsInt(), a.get("pay_number").getAsInt()));
            JsonObject model = new JsonObject();
            model.add("recommend_shop", s.list("home_shops").deepCopy());
            model.add("new_help", helpItems(newest));
            model.add("hot_help", helpItems(hottest));
            return model;
        });
    }

    private static JsonArray helpItems(List<JsonObject> projects) {
        JsonArray list = new JsonArray();
        for (JsonObject project : projects) {
            JsonObject item = new JsonObject();
            for (String key : new String[]{"id", "name", "img", "status_name", "pay_number"})
                item.add(key, project.get(key));
            list.add(item);
        }
        return list;
    }

    private static String format(double value) {
        return value == Math.floor(value) ? String.valueOf((long) value) : String.valueOf(value);
    }
}
