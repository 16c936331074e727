/*
 * Part of the stand-in for the product's backend server: the paths that HelpAPI posts to. The
 * public-benefit projects ("help_projects"), the banner of the public-benefit page ("help_banner")
 * and what each user gave to them ("help_donations": userid, helpid, amount, credit) come from its
 * data; a gift is paid with the user's "pv_money" (UserRoutes' "users").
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

        // 公益列表：type 为项目状态（-1 或空为全部），city_id 为同城筛选；第一页带轮播
        BackendServer.register("help/getHelpIndex", (p, s) -> {
            String type = p.get("type") == null ? "" : p.get("type");
            String cityId = p.get("city_id") == null ? "" : p.get("city_id");
            int page = p.get("page") == null ? 1 : Math.max(1, Integer.parseInt(p.get("page")));
            JsonArray items = new JsonArray();
            for (JsonElement element : s.list("help_projects")) {
                JsonObject project = element.getAsJsonObject();
                if (!type.isEmpty() && !"-1".equals(type) && !type.equals(project.get("comm_status").getAsString()))
                    continue;
                if (!cityId.isEmpty() && !cityId.equals(project.get("city_id").getAsString()))
                    continue;
                items.add(project);
            }
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * PAGE_SIZE; i < items.size() && i < page * PAGE_SIZE; i++)
                list.add(items.get(i));
            JsonObject model = new JsonObject();
            model.add("list", list);
            model.add("banner", page == 1 ? s.list("help_banner") : new JsonArray());
            return model;
        });

        // 公益详情：user_credit 为用户的才惟分值（整数部分）；sort 为 2 时进度时间轴倒序
        BackendServer.register("help/getHelpDetail", (p, s) -> {
            JsonObject project = s.find("help_projects", "id", BackendError.require(p, "id", "项目不存在"));
            if (project == null)
                throw new BackendError("项目不存在");
            JsonObject user = p.get("userid") == null ? null : s.find("users", "id", p.get("userid"));
            JsonObject item = project.deepCopy();
            item.addProperty("user_credit", user == null ? "0" : String.valueOf((long) number(user, "pv_money")));
            if ("2".equals(p.get("sort"))) {
                JsonArray reverse = new JsonArray();
                JsonArray statusList = item.getAsJsonArray("status_list");
                for (int i = statusList.size() - 1; i >= 0; i--)
                    reverse.add(statusList.get(i));
                item.add("status_list", reverse);
            }
            return item;
        });

        // 捐赠：从用户的才惟分值扣除，不超过项目还差的数额
        BackendServer.register("help/give", (p, s) -> {
            String userid = HomeRoutes.user(p);
            JsonObject user = s.find("users", "id", userid);
            if (user == null)
                throw new BackendError("用户不存在");
            JsonObject project = s.find("help_projects", "id", BackendError.require(p, "id", "项目不存在"));
            if (project == null)
                throw new BackendError("项目不存在");
            double amount;
            try {
                amount = Double.parseDouble(BackendError.require(p, "amount", "请输入分值").trim());
            } catch (NumberFormatException e) {
                throw new BackendError("请输入分值");
            }
            double credit = number(user, "pv_money");
            double live = number(project, "live_amount");
            double need = number(project, "need_amount");
            if (amount <= 0)
                throw new BackendError("请输入分值");
            if (amount > credit)
                throw new BackendError("您的分值不足");
            if (amount > live)
                throw new BackendError("超出项目所需的分值");
            user.addProperty("pv_money", String.format(java.util.Locale.US, "%.2f", credit - amount));
            project.addProperty("live_amount", format(live - amount));
            project.addProperty("pay_number", String.valueOf((long) number(project, "pay_number") + 1));
            project.addProperty("rate", String.valueOf(need <= 0 ? 100 : (long) ((need - live + amount) * 100 / need)));
            JsonObject donation = new JsonObject();
            donation.addProperty("userid", userid);
            donation.add("helpid", project.get("id"));
            donation.addProperty("amount", format(amount));
            donation.addProperty("credit", format(amount));
            s.list("help_donations").add(donation);
            return new JsonObject();
        });
    }

    private static double number(JsonObject object, String key) {
        try {
            return Double.parseDouble(object.get(key).getAsString());
        } catch (RuntimeException e) {
            return 0;
        }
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
