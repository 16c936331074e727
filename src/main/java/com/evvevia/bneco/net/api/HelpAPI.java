package com.evvevia.bneco.net.api;

import android.content.Context;

import com.evvevia.bneco.net.GResultModel;
import com.evvevia.bneco.net.model.FindIndexModel;
import com.evvevia.bneco.net.model.HelpIndexModel;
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
        post("help/getMyHelp", params("type", type, "page", page), new TypeToken<GResultModel<HelpIndexModel>>() {}, response);
    }

    /**
     * 发现页：推荐商家、最新和最热的公益项目
     */
    public void getFindIndex(MHttpResponseImpl<FindIndexModel> response) {
        post("help/getFindIndex", params(), new TypeToken<GResultModel<FindIndexModel>>() {}, false, response);
    }
}
