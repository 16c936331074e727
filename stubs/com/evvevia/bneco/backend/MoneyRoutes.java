/*
 * Part of the stand-in for the product's backend server: the paths that MoneyAPI posts to. The
 * withdrawal account ("money_bind") and the withdrawals ("money_take_records") are kept per user in
 * the state; the score ("credit") and the pay password ("pay_password") are fields of the user's
 * record in "users" (UserRoutes' data), and the SMS codes are UserRoutes' "user_sms_codes".
 */
package com.evvevia.bneco.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.evvevia.bneco.backend.OrderRoutes.findMine;
import static com.evvevia.bneco.backend.OrderRoutes.mine;
import static com.evvevia.bneco.backend.OrderRoutes.money;
import static com.evvevia.bneco.backend.OrderRoutes.now;
import static com.evvevia.bneco.backend.OrderRoutes.num;
import static com.evvevia.bneco.backend.OrderRoutes.str;
import static com.evvevia.bneco.backend.OrderRoutes.user;
import static com.evvevia.bneco.backend.OrderRoutes.userid;

class MoneyRoutes {

    static void register() {
        BackendServer.register("money/getMoneyIndex", (p, s) -> {
            JsonObject user = user(p, s);
            JsonObject answer = new JsonObject();
            answer.addProperty("credit", str(user, "credit"));
            answer.addProperty("is_set_pwd", str(user, "pay_password").isEmpty() ? "0" : "1");
            return answer;
        });

        BackendServer.register("money/checkMoney", (p, s) -> {
            JsonObject user = user(p, s);
            JsonObject bind = findMine(s, "money_bind", "userid", str(user, "id"), str(user, "id"));
            JsonObject answer = new JsonObject();
            answer.addProperty("credit", str(user, "credit"));
            answer.addProperty("is_bind", bind == null ? "0" : "1");
            answer.addProperty("account", bind == null ? "" : str(bind, "account"));
            return answer;
        });

        BackendServer.register("money/saveCheck", (p, s) -> {
            JsonObject user = user(p, s);
            String score = BackendError.require(p, "score", "请输入提现分值");
            JsonObject bind = findMine(s, "money_bind", "userid", str(user, "id"), str(user, "id"));
            if (bind == null)
                throw new BackendError("请先绑定提现账号");
            double credit = num(str(user, "credit"));
            if (num(score) <= 0 || num(score) > credit)
                throw new BackendError("积分不足！");
            user.addProperty("credit", String.valueOf((long) (credit - num(score))));
            JsonObject record = new JsonObject();
            record.addProperty("userid", str(user, "id"));
            record.addProperty("amount", money(num(score)));
            record.addProperty("account", str(bind, "account"));
            record.addProperty("check_time", now());
            record.addProperty("status", "0");
            record.addProperty("reason", "");
            s.list("money_take_records").add(record);
            return new JsonObject();
        });

        BackendServer.register("money/checkTakeMoneyList", (p, s) -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject record : mine(s, "money_take_records", userid(p))) {
                JsonObject item = record.deepCopy();
                item.remove("userid");
                list.add(0, item);
            }
            return OrderRoutes.page(list, p);
        });

        BackendServer.register("money/getBindInfo", (p, s) -> {
            String userid = userid(p);
            JsonObject bind = findMine(s, "money_bind", "userid", userid, userid);
            JsonObject answer = new JsonObject();
            answer.addProperty("account", bind == null ? "" : str(bind, "account"));
            answer.addProperty("realname", bind == null ? "" : str(bind, "realname"));
            return answer;
        });

        BackendServer.register("money/bindAccount", (p, s) -> {
            String userid = userid(p);
            String account = BackendError.require(p, "account", "请输入支付宝账号");
            String realname = BackendError.require(p, "realname", "请输入真实姓名");
            JsonObject bind = findMine(s, "money_bind", "userid", userid, userid);
            if (bind == null) {
                bind = new JsonObject();
                bind.addProperty("userid", userid);
                s.list("money_bind").add(bind);
            }
            bind.addProperty("account", account);
            bind.addProperty("realname", realname);
            return new JsonObject();
        });

        BackendServer.register("money/checkOldPayPwd", (p, s) -> {
            JsonObject user = user(p, s);
            String payPwd = BackendError.require(p, "pay_pwd", "请输入支付密码");
            if (str(user, "pay_password").isEmpty())
                throw new BackendError("请先设置支付密码");
            if (!payPwd.equals(str(user, "pay_password")))
                throw new BackendError("支付密码错误");
            return new JsonObject();
        });

        BackendServer.register("money/setPayPwd", (p, s) -> {
            JsonObject user = user(p, s);
            user.addProperty("pay_password", BackendError.require(p, "pay_pwd", "请输入支付密码"));
            return new JsonObject();
        });

        BackendServer.register("money/checkVerifyCode", (p, s) -> {
            String mobile = BackendError.require(p, "mobile", "手机号不能为空");
            String code = BackendError.require(p, "code", "验证码不能为空");
            if (!code.equals(str(s.object("user_sms_codes"), mobile)))
                throw new BackendError("验证码错误");
            return new JsonObject();
        });
    }
}
