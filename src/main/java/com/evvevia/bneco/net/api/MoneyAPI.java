/*
 * Wallet endpoints under money/, plus the agreement page URL. Reads of the balance, the records
 * and the bound account pass isShowProgress false. Calls that change or verify something use the
 * short post overload, which passes true.
 */
package com.evvevia.bneco.net.api;

import android.content.Context;

import com.evvevia.bneco.net.GResultModel;
import com.evvevia.bneco.net.model.BindInfoModel;
import com.evvevia.bneco.net.model.CheckMoneyModel;
import com.evvevia.bneco.net.model.MoneyIndexModel;
import com.evvevia.bneco.net.model.StatusModel;
import com.evvevia.bneco.net.model.TakeMoneyListModel;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.google.gson.reflect.TypeToken;

/**
 * 钱包：分值、提现、提现账号、支付密码
 */
public class MoneyAPI extends BaseAPI {

    public MoneyAPI(Context context) {
        super(context);
    }

    /**
     * 钱包首页
     */
    public void getMoneyIndex(MHttpResponseImpl<MoneyIndexModel> response) {
        post("money/getMoneyIndex", params(), new TypeToken<GResultModel<MoneyIndexModel>>() {}, false, response);
    }

    /**
     * 提现信息：分值和绑定的账号
     */
    public void checkMoney(MHttpResponseImpl<CheckMoneyModel> response) {
        // Passes isShowProgress false, as getMoneyIndex does.
        post("money/checkMoney", params(), new TypeToken<GResultModel<CheckMoneyModel>>() {}, false, response);
    }

    /**
     * 提现
     */
    public void saveCheck(String score, MHttpResponseImpl<StatusModel> response) {
        // The withdrawal amount is sent as the caller's string under score.
        post("money/saveCheck", params("score", score), new TypeToken<GResultModel<StatusModel>>() {}, response);
    }

    /**
     * 提现记录
     */
    public void checkTakeMoneyList(int page, MHttpResponseImpl<TakeMoneyListModel> response) {
        // page becomes its decimal text, with isShowProgress false.
        post("money/checkTakeMoneyList", params("page", page), new TypeToken<GResultModel<TakeMoneyListModel>>() {}, false, response);
    }

    /**
     * 绑定的提现账号
     */
    public void getBindInfo(MHttpResponseImpl<BindInfoModel> response) {
        // Sends no fields of its own beyond userid.
        post("money/getBindInfo", params(), new TypeToken<GResultModel<BindInfoModel>>() {}, false, response);
    }

    /**
     * 绑定提现账号（支付宝）
     */
    public void bindAccount(String account, String realname, MHttpResponseImpl<StatusModel> response) {
        // Sends account and realname as given.
        post("money/bindAccount", params("account", account, "realname", realname), new TypeToken<GResultModel<StatusModel>>() {}, response);
    }

    /**
     * 验证支付密码
     */
    public void checkOldPayPwd(String payPwd, MHttpResponseImpl<StatusModel> response) {
        // Both password calls send the caller's value under the same pay_pwd key.
        post("money/checkOldPayPwd", params("pay_pwd", payPwd), new TypeToken<GResultModel<StatusModel>>() {}, response);
    }

    /**
     * 设置支付密码
     */
    public void setPayPwd(String payPwd, MHttpResponseImpl<StatusModel> response) {
        post("money/setPayPwd", params("pay_pwd", payPwd), new TypeToken<GResultModel<StatusModel>>() {}, response);
    }

    /**
     * 验证短信验证码：身份验证，或找回支付密码
     */
    public void checkVerifyCode(String mobile, String verifyCode, boolean isFindPayPwd, MHttpResponseImpl<StatusModel> response) {
        // verifyCode goes under code, and isFindPayPwd becomes is_find_pay_pwd "1" or "0", so one
        // endpoint serves both checks.
        post("money/checkVerifyCode", params("mobile", mobile, "code", verifyCode, "is_find_pay_pwd", isFindPayPwd ? 1 : 0),
                new TypeToken<GResultModel<StatusModel>>() {}, response);
    }

    /**
     * 提现服务协议
     */
    public String getMoneyAgreement() {
        // Only builds the address from the current base URL; nothing is requested.
        return getBaseUrl() + "web/moneyAgreement";
    }
}
