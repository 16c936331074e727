/*
 * Part of the stand-in for the product's backend server: the paths that UserAPI posts to.
 * Data: data-user.json ("users" and the "user_*" lists); what the app saves (profile fields, labels,
 * history, advice, the last SMS code sent to each phone in "user_sms_codes") is kept in the state.
 * History ("user_history": userid, type 1 goods / 2 shop, id, date) is recorded when a signed-in
 * user opens a goods or shop detail (HomeRoutes), oldest first.
 */
package com.evvevia.bneco.backend;

import com.evvevia.bneco.net.api.BaseAPI;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;

class UserRoutes {

    private static final int PAGE_SIZE = 10;
    private static final Random RANDOM = new Random();

    static void register() {
        // 登录注册
        BackendServer.register("user/getVerifyCode", (p, s) -> {
            String phone = BackendError.require(p, "phone", "手机号不能为空");
            s.object("user_sms_codes").addProperty(phone, String.format("%06d", RANDOM.nextInt(1000000)));
            return new JsonObject();
        });
        BackendServer.register("user/login", (p, s) -> {
            String phone = BackendError.require(p, "phone", "手机号不能为空");
            String password = BackendError.require(p, "password", "密码不能为空");
            JsonObject user = registered(s, phone);
            if (!password.equals(string(user, "password")))
                throw new BackendError("密码错误");
            return userData(s, user);
        });
        BackendServer.register("user/loginSmsCode", (p, s) -> {
            String phone = BackendError.require(p, "phone", "手机号不能为空");
            checkCode(p, s, phone);
            return userData(s, registered(s, phone));
        });
        BackendServer.register("user/loginWeChat", (p, s) -> {
            String uid = BackendError.require(p, "uid", "微信授权失败");
            JsonObject user = s.find("users", "wx_uid", uid);
            if (user == null) {
                user = newUser(s, "", "");
                user.addProperty("wx_uid", uid);
                user.addProperty("nick", value(p, "name"));
                user.addProperty("head_pic", value(p, "iconurl"));
            }
            return userData(s, user);
        });
        BackendServer.register("user/register", (p, s) -> {
            String phone = BackendError.require(p, "phone", "手机号不能为空");
            checkCode(p, s, phone);
            String password = BackendError.require(p, "password", "密码不能为空");
            if (s.find("users", "phone", phone) != null)
                throw new BackendError("该手机号已注册");
            return userData(s, newUser(s, phone, password));
        });

        BackendServer.register("user/findPwd", (p, s) -> {
            String phone = BackendError.require(p, "phone", "手机号不能为空");
            checkCode(p, s, phone);
            String password = BackendError.require(p, "password", "密码不能为空");
            JsonObject user = s.find("users", "phone", phone);
            if (user == null)
                throw new BackendError("该手机号未注册");
            user.addProperty("password", password);
            return new JsonObject();
        });

        // 补充资料：问题和选项在 "user_add_info_questions"，答案（选项 id，逗号分隔）存在用户的 "add_info"
        BackendServer.register("user/getAddInfoQuestion", (p, s) -> listAnswer(s.list("user_add_info_questions")));
        BackendServer.register("user/saveAddInfo", (p, s) -> {
            JsonObject user = user(p, s);
            String answer = BackendError.require(p, "answer", "请选择答案");
            List<String> ids = new ArrayList<>();
            for (JsonElement question : s.list("user_add_info_questions")) {
                for (JsonElement option : question.getAsJsonObject().getAsJsonArray("list"))
                    ids.add(string(option.getAsJsonObject(), "id"));
            }
            for (String id : answer.split(",")) {
                if (!ids.contains(id.trim()))
                    throw new BackendError("选项不存在");
            }
            user.addProperty("add_info", answer);
            return new JsonObject();
        });

        // 个人资料
        BackendServer.register("user/getUserInfo", (p, s) -> userData(s, user(p, s)));
        BackendServer.register("user/updateSex", (p, s) -> {
            JsonObject user = user(p, s);
            boolean isBoy = "1".equals(BackendError.require(p, "sex", "请选择性别"));
            JsonObject sexBean = new JsonObject();
            sexBean.addProperty("sex", isBoy ? 1 : 2);
            sexBean.addProperty("name", isBoy ? "男" : "女");
            user.add("sex", sexBean);
            return new JsonObject();
        });
        BackendServer.register("user/updateSign", (p, s) -> {
            user(p, s).addProperty("sign_name", value(p, "sign_name"));
            return new JsonObject();
        });
        BackendServer.register("user/updateEmotion", (p, s) -> {
            JsonObject user = user(p, s);
            String id = BackendError.require(p, "emotion_id", "请选择情感状态");
            List<String> ids = Arrays.asList("1", "2", "3", "4");
            List<String> names = Arrays.asList("单身", "恋爱中", "已婚", "已育");
            if (!ids.contains(id))
                throw new BackendError("请选择情感状态");
            user.addProperty("emotion_id", id);
            user.addProperty("emotion", names.get(ids.indexOf(id)));
            return new JsonObject();
        });
        BackendServer.register("user/updatePwd", (p, s) -> {
            JsonObject user = user(p, s);
            String origin = BackendError.require(p, "origin_password", "请输入原密码");
            String password = BackendError.require(p, "password", "请输入新密码");
            if (!origin.equals(string(user, "password")))
                throw new BackendError("原密码错误");
            if (!password.equals(value(p, "confirm_password")))
                throw new BackendError("两次输入的密码不一致");
            user.addProperty("password", password);
            return new JsonObject();
        });
        BackendServer.register("user/updateNick", (p, s) -> {
            user(p, s).addProperty("nick", BackendError.require(p, "nick", "昵称不能为空"));
            return new JsonObject();
        });
        BackendServer.register("user/updateBirthday", (p, s) -> {
            user(p, s).addProperty("birthday", BackendError.require(p, "birthday", "请选择生日"));
            return new JsonObject();
        });
        // 兴趣爱好：每项填的内容存在用户的 "hobbies"（兴趣 id -> 内容），"interested_label_name" 是全部内容
        BackendServer.register("user/saveHobby", (p, s) -> {
            JsonObject user = user(p, s);
            String id = value(p, "id");
            if (s.find("user_interested", "id", id) == null)
                throw new BackendError("兴趣不存在");
            String name = BackendError.require(p, "name", "请输入内容");
            if (!user.has("hobbies"))
                user.add("hobbies", new JsonObject());
            JsonObject hobbies = user.getAsJsonObject("hobbies");
            hobbies.addProperty(id, name);
            List<String> names = new ArrayList<>();
            for (JsonElement element : s.list("user_interested")) {
                String hobby = string(hobbies, string(element.getAsJsonObject(), "id"));
                if (!hobby.isEmpty())
                    names.add(hobby);
            }
            user.addProperty("interested_label_name", String.join(",", names));
            return userData(s, user);
        });
        // 职业（type 0，"user_jobs"）和行业（type 1，"user_industries"）
        BackendServer.register("user/getJobOrIndustryList", (p, s) -> listAnswer(s.list(jobOrIndustry(p))));
        BackendServer.register("user/saveJobOrIndustry", (p, s) -> {
            JsonObject user = user(p, s);
            JsonObject item = s.find(jobOrIndustry(p), "id", value(p, "id"));
            if (item == null)
                throw new BackendError("请选择");
            if ("1".equals(value(p, "type"))) {
                user.addProperty("industry_id", string(item, "id"));
                user.addProperty("industry", string(item, "name"));
            } else {
                user.addProperty("job_id", item.get("id").getAsInt());
                user.addProperty("job", string(item, "name"));
            }
            return new JsonObject();
        });
        // 修改绑定手机：先验证原手机号的验证码，再用新手机号的验证码绑定
        BackendServer.register("user/checkVerifyCode", (p, s) -> {
            JsonObject user = user(p, s);
            String phone = BackendError.require(p, "phone", "手机号不能为空");
            if (!phone.equals(string(user, "phone")))
                throw new BackendError("请输入当前绑定的手机号");
            checkCode(p, s, phone);
            return new JsonObject();
        });
        BackendServer.register("user/updatePhone", (p, s) -> {
            JsonObject user = user(p, s);
            String phone = BackendError.require(p, "phone", "手机号不能为空");
            checkCode(p, s, phone);
            JsonObject owner = s.find("users", "phone", phone);
            if (owner != null && owner != user)
                throw new BackendError("该手机号已注册");
            user.addProperty("phone", phone);
            return new JsonObject();
        });
        BackendServer.register("user/uploadImage", (p, s) -> upload(p, s));
        BackendServer.register("user/uploadImageAvatar", (p, s) -> {
            JsonObject user = user(p, s);
            JsonObject answer = upload(p, s);
            user.addProperty("head_pic", answer.get("url").getAsString());
            return answer;
        });
        BackendServer.register("user/getInterestedList", (p, s) -> {
            JsonObject user = s.find("users", "id", value(p, "userid"));
            JsonArray list = new JsonArray();
            for (JsonElement element : s.list("user_interested")) {
                JsonObject item = element.getAsJsonObject().deepCopy();
                JsonObject hobbies = user == null || !user.has("hobbies") ? new JsonObject() : user.getAsJsonObject("hobbies");
                item.addProperty("set_name", string(hobbies, string(item, "id")));
                list.add(item);
            }
            return listAnswer(list);
        });
        BackendServer.register("user/getUserLabelList", (p, s) -> {
            JsonObject user = s.find("users", "id", value(p, "userid"));
            List<String> chosen = user == null ? new ArrayList<>() : Arrays.asList(string(user, "label_list").split(","));
            JsonArray list = new JsonArray();
            for (JsonElement element : s.list("user_labels")) {
                JsonObject label = element.getAsJsonObject();
                String owner = string(label, "userid");
                if (!owner.isEmpty() && (user == null || !owner.equals(string(user, "id"))))
                    continue;
                JsonObject item = new JsonObject();
                item.add("id", label.get("id"));
                item.add("name", label.get("name"));
                item.addProperty("is_chioce", chosen.contains(string(label, "id")) ? 1 : 0);
                list.add(item);
            }
            return listAnswer(list);
        });
        BackendServer.register("user/addUserLabel", (p, s) -> {
            JsonObject user = user(p, s);
            JsonObject label = new JsonObject();
            label.addProperty("id", Integer.parseInt(s.newId()));
            label.addProperty("name", BackendError.require(p, "name", "标签不能为空"));
            label.addProperty("userid", string(user, "id"));
            s.list("user_labels").add(label);
            return new JsonObject();
        });
        BackendServer.register("user/updateUserLabel", (p, s) -> {
            JsonObject user = user(p, s);
            String ids = BackendError.require(p, "label_id", "请选择标签");
            List<String> names = new ArrayList<>();
            for (String id : ids.split(",")) {
                JsonObject label = s.find("user_labels", "id", id.trim());
                if (label == null)
                    throw new BackendError("标签不存在");
                names.add(string(label, "name"));
            }
            user.addProperty("label_list", ids);
            user.addProperty("label_name", String.join(",", names));
            return new JsonObject();
        });
        BackendServer.register("user/getRegion", (p, s) -> {
            String type = value(p, "type");
            String id = value(p, "id");
            String keyword = value(p, "keyword");
            JsonArray list = new JsonArray();
            for (JsonElement element : s.list("user_regions")) {
                JsonObject region = element.getAsJsonObject();
                if (!type.equals(string(region, "level")))
                    continue;
                // 省份列表和 id 为 0 的城市列表不按上一级筛选
                if (!"1".equals(type) && !("2".equals(type) && (id.isEmpty() || "0".equals(id)))
                        && !id.equals(string(region, "pid")))
                    continue;
                if (!keyword.isEmpty() && !string(region, "name").contains(keyword))
                    continue;
                list.add(region);
            }
            JsonObject answer = listAnswer(list);
            answer.add("hotList", s.list("user_region_hot"));
            return answer;
        });
        BackendServer.register("user/updateRegion", (p, s) -> {
            JsonObject user = user(p, s);
            List<JsonObject> chain = regionChain(s, BackendError.require(p, "area_id", "请选择地区"));
            String text = regionText(chain);
            user.addProperty("province", chain.get(0).get("id").getAsInt());
            user.addProperty("area", text);
            return dataAnswer(text);
        });
        BackendServer.register("user/saveResident", (p, s) -> {
            JsonObject user = user(p, s);
            String text = regionText(regionChain(s, BackendError.require(p, "area_id", "请选择地区")));
            user.addProperty("resident", text);
            return dataAnswer(text);
        });

        // 浏览记录、反馈
        BackendServer.register("user/viewHistory", (p, s) -> {
            String userid = string(user(p, s), "id");
            String type = value(p, "type");
            JsonArray history = s.list("user_history");
            JsonArray list = new JsonArray();
            // 新的在前；商品和店铺的内容取自 HomeRoutes 的数据
            for (int i = history.size() - 1; i >= 0; i--) {
                JsonObject record = history.get(i).getAsJsonObject();
                if (!userid.equals(string(record, "userid")) || !type.equals(string(record, "type")))
                    continue;
                JsonObject item = new JsonObject();
                if ("2".equals(type)) {
                    JsonObject shop = s.find("home_shops", "id", string(record, "id"));
                    item.add("id", shop.get("id"));
                    item.add("seller_id", shop.get("seller_id"));
                    item.add("name", shop.get("nick"));
                    item.add("img", shop.get("head_pic"));
                    item.add("address", shop.get("address"));
                } else {
                    JsonObject goods = s.find("home_goods", "id", string(record, "id"));
                    item.add("id", goods.get("id"));
                    item.add("seller_id", goods.get("seller_id"));
                    item.add("name", goods.get("name"));
                    item.add("img", goods.get("img"));
                    item.addProperty("price", HomeRoutes.price(goods));
                }
                item.add("date", record.get("date"));
                list.add(item);
            }
            return listAnswer(list);
        });
        BackendServer.register("user/delHistory", (p, s) -> {
            String userid = string(user(p, s), "id");
            String type = value(p, "type");
            JsonArray history = s.list("user_history");
            for (int i = history.size() - 1; i >= 0; i--) {
                JsonObject item = history.get(i).getAsJsonObject();
                if (userid.equals(string(item, "userid")) && type.equals(string(item, "type")))
                    history.remove(i);
            }
            return new JsonObject();
        });
        BackendServer.register("user/advice", (p, s) -> {
            JsonObject user = user(p, s);
            JsonObject advice = new JsonObject();
            advice.addProperty("id", s.newId());
            advice.addProperty("userid", string(user, "id"));
            advice.addProperty("type", value(p, "type"));
            advice.addProperty("content", BackendError.require(p, "content", "请输入反馈内容"));
            advice.addProperty("img", value(p, "img"));
            s.list("user_advice").add(advice);
            return new JsonObject();
        });

        // 推广、邀请
        BackendServer.register("user/pvRecord", (p, s) -> {
            String userid = string(user(p, s), "id");
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement element : s.list("user_pv_records")) {
                if (userid.equals(string(element.getAsJsonObject(), "userid")))
                    list.add(element.getAsJsonObject());
            }
            return listAnswer(page(list, p));
        });
        // type 0：我的部落，1：本周消费（业绩是成员本周的消费）
        BackendServer.register("user/getMyTribe", (p, s) -> {
            String userid = string(user(p, s), "id");
            String keyword = value(p, "keyword");
            boolean isWeek = "1".equals(value(p, "type"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement element : s.list("user_tribe")) {
                JsonObject item = element.getAsJsonObject().deepCopy();
                if (isWeek) {
                    item.add("first_amount", item.get("week_first_amount"));
                    item.add("second_amount", item.get("week_second_amount"));
                }
                if (userid.equals(string(item, "userid")) && string(item, "nick").contains(keyword))
                    list.add(item);
            }
            // sort 1：我的部落按时间，本周消费按消费业绩；2：按人数
            if ("2".equals(value(p, "sort")))
                list.sort((a, b) -> Integer.parseInt(string(b, "first_count")) - Integer.parseInt(string(a, "first_count")));
            else if (isWeek)
                list.sort(java.util.Comparator.comparingDouble((JsonObject item) ->
                        OrderRoutes.num(string(item, "first_amount")) + OrderRoutes.num(string(item, "second_amount"))).reversed());
            else
                list.sort((a, b) -> string(b, "date").compareTo(string(a, "date")));
            return listAnswer(page(list, p));
        });
        BackendServer.register("user/getViewGoodsScore", (p, s) -> {
            String keyword = value(p, "keyword");
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement element : s.list("user_goods_score")) {
                if (string(element.getAsJsonObject(), "name").contains(keyword))
                    list.add(element.getAsJsonObject());
            }
            return listAnswer(page(list, p));
        });
        BackendServer.register("user/getLevelCouponList", (p, s) -> {
            JsonObject user = user(p, s);
            // is_get：本用户已领过这张券为 "1"（领取记录在 "user_level_coupon_got"）
            JsonArray list = new JsonArray();
            for (JsonElement element : s.list("user_level_coupons")) {
                JsonObject item = element.getAsJsonObject().deepCopy();
                item.addProperty("is_get", levelCouponGot(s, string(user, "id"), string(item, "id")) ? "1" : "0");
                list.add(item);
            }
            JsonObject answer = listAnswer(list);
            answer.add("userInfo", userData(s, user));
            return answer;
        });
        // 领取等级福利券：等级够且未领过，券放进用户的优惠券（OrderRoutes 的 "order_coupons"）
        BackendServer.register("user/getLevelCoupon", (p, s) -> {
            JsonObject user = user(p, s);
            JsonObject coupon = s.find("user_level_coupons", "id", BackendError.require(p, "id", "福利券不存在"));
            if (coupon == null)
                throw new BackendError("福利券不存在");
            if (user.get("level").getAsInt() < Integer.parseInt(string(coupon, "level")))
                throw new BackendError("您的等级还不能领取这张券");
            if (levelCouponGot(s, string(user, "id"), string(coupon, "id")))
                throw new BackendError("已经领取过了");
            JsonObject got = new JsonObject();
            got.addProperty("userid", string(user, "id"));
            got.addProperty("coupon_id", string(coupon, "id"));
            s.list("user_level_coupon_got").add(got);
            JsonObject item = new JsonObject();
            item.addProperty("userid", string(user, "id"));
            item.addProperty("coupon_id", s.newId());
            item.addProperty("title", string(coupon, "name"));
            item.addProperty("amount", string(coupon, "money"));
            item.addProperty("status", "0");
            item.addProperty("rule2", string(coupon, "money"));
            item.addProperty("over_date", string(coupon, "end_time"));
            s.list("order_coupons").add(item);
            return new JsonObject();
        });
        // 我的推广：介绍人、团队人数和消费（"user_tribe"）、才惟分值
        BackendServer.register("user/myRecommend", (p, s) -> {
            JsonObject user = user(p, s);
            JsonObject inviter = string(user, "center_code").isEmpty() ? null : s.find("users", "code", string(user, "center_code"));
            JsonObject orderAmount = orderAmount(s, user);
            JsonObject header = new JsonObject();
            header.addProperty("is_recommend", inviter == null ? "0" : "1");
            header.addProperty("recommend_user", inviter == null ? "" : string(inviter, "nick"));
            header.addProperty("now_cost_money", string(orderAmount, "count_pay"));
            header.addProperty("next_level_name", string(user, "level_name"));
            int firstCount = 0;
            int secondCount = 0;
            double firstCost = 0;
            double secondCost = 0;
            for (JsonElement element : s.list("user_tribe")) {
                JsonObject member = element.getAsJsonObject();
                if (!string(user, "id").equals(string(member, "userid")))
                    continue;
                firstCount++;
                secondCount += Integer.parseInt(string(member, "second_count"));
                firstCost += Double.parseDouble(string(member, "first_amount"));
                secondCost += Double.parseDouble(string(member, "second_amount"));
            }
            JsonObject map = new JsonObject();
            map.addProperty("first_count", String.valueOf(firstCount));
            map.addProperty("second_count", String.valueOf(secondCount));
            map.addProperty("all_count", String.valueOf(firstCount + secondCount));
            map.addProperty("first_all_cost", String.format(java.util.Locale.US, "%.2f", firstCost));
            map.addProperty("second_all_cost", String.format(java.util.Locale.US, "%.2f", secondCost));
            map.addProperty("all_cost", String.format(java.util.Locale.US, "%.2f", firstCost + secondCost));
            map.addProperty("all_pv", string(user, "pv_money"));
            map.addProperty("user_week_cost", string(orderAmount, "week_count_pay"));
            JsonObject answer = new JsonObject();
            answer.add("userInfo", userData(s, user));
            answer.add("header", header);
            answer.add("map", map);
            return answer;
        });
        BackendServer.register("user/getInviteInfo", (p, s) -> {
            JsonObject user = user(p, s);
            int count = 0;
            for (JsonElement element : s.list("users")) {
                if (string(user, "code").equals(string(element.getAsJsonObject(), "center_code")))
                    count++;
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("code", string(user, "code"));
            answer.addProperty("qr", string(user, "qr"));
            answer.addProperty("count_friend", String.valueOf(count));
            answer.addProperty("credit", string(user, "invite_credit"));
            return answer;
        });
        BackendServer.register("user/saveCenterCode", (p, s) -> {
            JsonObject user = user(p, s);
            String code = BackendError.require(p, "code", "请输入邀请码");
            JsonObject inviter = s.find("users", "code", code);
            if (inviter == null)
                throw new BackendError("邀请码不存在");
            user.addProperty("center_code", code);
            JsonObject answer = new JsonObject();
            answer.addProperty("nick", string(inviter, "nick"));
            return answer;
        });
        BackendServer.register("user/adImg", (p, s) -> s.object("user_ad"));
    }

    /** The signed-in user (param userid), or an error. */
    private static JsonObject user(Map<String, String> p, BackendState s) throws BackendError {
        String userid = value(p, "userid");
        if (userid.isEmpty())
            throw new BackendError("请先登录");
        JsonObject user = s.find("users", "id", userid);
        if (user == null)
            throw new BackendError("用户不存在");
        return user;
    }

    /** Records that a signed-in user opened a goods (type 1) or shop (type 2) detail: one row each, the newest last. */
    static void recordHistory(BackendState s, String userid, int type, String id) {
        if (s.find("users", "id", userid) == null)
            return;
        JsonArray history = s.list("user_history");
        for (int i = history.size() - 1; i >= 0; i--) {
            JsonObject record = history.get(i).getAsJsonObject();
            if (userid.equals(string(record, "userid")) && String.valueOf(type).equals(string(record, "type"))
                    && id.equals(string(record, "id")))
                history.remove(i);
        }
        JsonObject record = new JsonObject();
        record.addProperty("userid", userid);
        record.addProperty("type", type);
        record.addProperty("id", id);
        record.addProperty("date", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
        history.add(record);
    }

    /** The list of jobs (param type 0) or industries (type 1). */
    private static String jobOrIndustry(Map<String, String> p) {
        return "1".equals(value(p, "type")) ? "user_industries" : "user_jobs";
    }

    private static boolean levelCouponGot(BackendState s, String userid, String couponId) {
        for (JsonElement element : s.list("user_level_coupon_got")) {
            JsonObject item = element.getAsJsonObject();
            if (userid.equals(string(item, "userid")) && couponId.equals(string(item, "coupon_id")))
                return true;
        }
        return false;
    }

    private static JsonObject registered(BackendState s, String phone) throws BackendError {
        JsonObject user = s.find("users", "phone", phone);
        if (user == null)
            throw new BackendError("该手机号未注册");
        return user;
    }

    private static void checkCode(Map<String, String> p, BackendState s, String phone) throws BackendError {
        String code = BackendError.require(p, "code", "验证码不能为空");
        if (!code.equals(string(s.object("user_sms_codes"), phone)))
            throw new BackendError("验证码错误");
    }

    /** A new user with empty profile fields, added to "users". */
    private static JsonObject newUser(BackendState s, String phone, String password) {
        String id = s.newId();
        JsonObject user = new JsonObject();
        user.addProperty("id", id);
        user.addProperty("phone", phone);
        user.addProperty("password", password);
        user.addProperty("pay_password", "");
        user.addProperty("wx_uid", "");
        user.addProperty("nick", phone);
        user.addProperty("head_pic", "");
        user.addProperty("qr", "http://img.bneco.example/qr/" + id + ".png");
        JsonObject sex = new JsonObject();
        sex.addProperty("sex", 0);
        sex.addProperty("name", "");
        user.add("sex", sex);
        for (String key : new String[]{"sign_name", "birthday", "resident", "area", "industry_id", "industry", "job",
                "emotion_id", "emotion", "label_list", "label_name", "interested_label_name", "center_code", "month"})
            user.addProperty(key, "");
        user.addProperty("province", 0);
        user.addProperty("job_id", 0);
        user.add("hobbies", new JsonObject());
        user.addProperty("level", 1);
        user.addProperty("level_name", "普通会员");
        user.addProperty("nex_level_name", "银卡会员");
        user.addProperty("pv_money", "0.00");
        user.addProperty("credit", "0");
        user.addProperty("code", "BN" + id);
        user.addProperty("invite_credit", "0");
        s.list("users").add(user);
        return user;
    }

    /** The user as the app gets it (UserModel): the record without its passwords, with its orderAmount. */
    private static JsonObject userData(BackendState s, JsonObject user) {
        JsonObject data = user.deepCopy();
        data.remove("password");
        data.remove("pay_password");
        data.add("orderAmount", orderAmount(s, user));
        return data;
    }

    /**
     * The me tab's counts and the user's spend, worked out from the state: orders by the statuses of
     * the order list's tabs (0 to pay, 1 to send, 2 to use), unused coupons, the promotion value, and
     * what the paid orders (neither unpaid, refunded nor cancelled) cost in all and this week.
     */
    private static JsonObject orderAmount(BackendState s, JsonObject user) {
        String userid = string(user, "id");
        int[] counts = new int[3];
        double pay = 0;
        double weekPay = 0;
        java.util.Calendar week = java.util.Calendar.getInstance();
        week.setFirstDayOfWeek(java.util.Calendar.MONDAY);
        week.set(java.util.Calendar.DAY_OF_WEEK, java.util.Calendar.MONDAY);
        for (int field : new int[]{java.util.Calendar.HOUR_OF_DAY, java.util.Calendar.MINUTE, java.util.Calendar.SECOND,
                java.util.Calendar.MILLISECOND})
            week.set(field, 0);
        for (JsonObject order : OrderRoutes.mine(s, "order_orders", userid)) {
            String status = string(order, "status");
            if (Arrays.asList("0", "1", "2").contains(status))
                counts[Integer.parseInt(status)]++;
            if (Arrays.asList("0", "6", "7").contains(status))
                continue;
            double truePay = OrderRoutes.num(string(order, "true_pay"));
            pay += truePay;
            if (OrderRoutes.num(string(order, "create_date")) * 1000 >= week.getTimeInMillis())
                weekPay += truePay;
        }
        int coupons = 0;
        for (JsonObject coupon : OrderRoutes.mine(s, "order_coupons", userid)) {
            if ("0".equals(string(coupon, "status")))
                coupons++;
        }
        JsonObject amount = new JsonObject();
        amount.addProperty("count_coupon", String.valueOf(coupons));
        amount.addProperty("pvAmount", string(user, "pv_money"));
        amount.addProperty("topay", String.valueOf(counts[0]));
        amount.addProperty("tosend", String.valueOf(counts[1]));
        amount.addProperty("touse", String.valueOf(counts[2]));
        amount.addProperty("count_pay", OrderRoutes.money(pay));
        amount.addProperty("week_count_pay", OrderRoutes.money(weekPay));
        return amount;
    }

    private static JsonObject upload(Map<String, String> p, BackendState s) throws BackendError {
        String name = BackendError.require(p, "name", "请选择图片");
        JsonObject answer = new JsonObject();
        answer.addProperty("url", BaseAPI.getBaseUrl() + "upload/" + s.newId() + "_" + name);
        return answer;
    }

    /** The region and its upper levels, the province first. */
    static List<JsonObject> regionChain(BackendState s, String id) throws BackendError {
        List<JsonObject> chain = new ArrayList<>();
        JsonObject region = s.find("user_regions", "id", id);
        if (region == null)
            throw new BackendError("地区不存在");
        while (region != null) {
            chain.add(0, region);
            region = s.find("user_regions", "id", string(region, "pid"));
        }
        return chain;
    }

    static String regionText(List<JsonObject> chain) {
        List<String> names = new ArrayList<>();
        for (JsonObject region : chain)
            names.add(string(region, "name"));
        return String.join(" ", names);
    }

    /** The items of the page (param page, from 1). */
    private static JsonArray page(List<JsonObject> list, Map<String, String> p) {
        int page = 1;
        try {
            page = Math.max(1, Integer.parseInt(value(p, "page")));
        } catch (NumberFormatException e) {
            // 没有页码：第一页
        }
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(list.size(), page * PAGE_SIZE); i++)
            items.add(list.get(i));
        return items;
    }

    private static JsonObject listAnswer(JsonArray list) {
        JsonObject answer = new JsonObject();
        answer.add("list", list);
        return answer;
    }

    private static JsonObject dataAnswer(String data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("data", data);
        return answer;
    }

    private static String value(Map<String, String> p, String key) {
        String value = p.get(key);
        return value == null ? "" : value;
    }

    private static String string(JsonObject object, String key) {
        JsonElement element = object.get(key);
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }
}
