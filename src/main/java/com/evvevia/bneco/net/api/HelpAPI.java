/*
 * Charity endpoints under help/. Each method maps its arguments to form fields and posts them
 * through BaseAPI, which also adds userid.
 */
package com.evvevia.bneco.net.api;

import android.content.Context;

import com.evvevia.bneco.net.GResultModel;
import com.evvevia.bneco.net.model.FindIndexModel;
import com.evvevia.bneco.net.model.HelpDetailModel;
import com.evvevia.bneco.net.model.HelpIndexModel;
import com.evvevia.bneco.net.model.StatusModel;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.google.gson.reflect.TypeToken;

/**
 * 公益接口
 */
public class HelpAPI extends BaseAPI {

    public HelpAPI(Context context) {
        super(context);
    }

    /**
     * 我的公益（分页）
     *
     * @param type 项目状态（comm_status），0 为全部
     */
    public void getMyHelp(int type, int page, MHttpResponseImpl<HelpIndexModel> response) {
        // Uses the short post overload, so isShowProgress is true; type and page are sent as
        // decimal text.
        post("help/getMyHelp", params("type", type, "page", page), new TypeToken<GResultModel<HelpIndexModel>>() {}, response);
    }

    /**
     * 公益列表（分页），第一页带轮播
     *
     * @param type   项目状态（comm_status），-1 为全部
     * @param cityId 同城的城市 id，空为不限
     */
    public void getHelpIndex(int type, String cityId, int page, MHttpResponseImpl<HelpIndexModel> response) {
        // Passes isShowProgress false. A null cityId is still put in the map under city_id with a
        // null value.
        post("help/getHelpIndex", params("type", type, "city_id", cityId, "page", page),
                new TypeToken<GResultModel<HelpIndexModel>>() {}, false, response);
    }

    /**
     * 公益详情
     *
     * @param sort 进度时间轴：1 正序，2 倒序
     */
    public void getHelpDetail(String id, int sort, MHttpResponseImpl<HelpDetailModel> response) {
        // sort is sent as "1" or "2", with isShowProgress false.
        post("help/getHelpDetail", params("id", id, "sort", sort), new TypeToken<GResultModel<HelpDetailModel>>() {}, false, response);
    }

    /**
     * 捐赠才惟分值
     */
    public void give(String id, String amount, MHttpResponseImpl<StatusModel> response) {
        // amount is passed through as the caller's string; the short overload sets isShowProgress
        // true.
        post("help/give", params("id", id, "amount", amount), new TypeToken<GResultModel<StatusModel>>() {}, response);
    }

    /**
     * 发现页：推荐商家、最新和最热的公益项目
     */
    public void getFindIndex(MHttpResponseImpl<FindIndexModel> response) {
        // Sends no fields of its own, only the userid that post adds, and passes isShowProgress
        // false.
        post("help/getFindIndex", params(), new TypeToken<GResultModel<FindIndexModel>>() {}, false, response);
    }
}
