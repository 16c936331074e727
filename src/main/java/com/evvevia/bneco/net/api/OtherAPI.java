/*
 * Sends the two collection endpoints under "other/" through BaseAPI: collect adds or removes one
 * favourite and collectList pages through them, each passing post a Gson TypeToken for the wrapped
 * model.
 */
package com.evvevia.bneco.net.api;

import android.content.Context;

import com.evvevia.bneco.net.GResultModel;
import com.evvevia.bneco.net.model.CollectListModel;
import com.evvevia.bneco.net.model.CollectModel;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.google.gson.reflect.TypeToken;

/**
 * 其他接口：收藏
 */
public class OtherAPI extends BaseAPI {

    public OtherAPI(Context context) {
        super(context);
    }

    /**
     * 收藏或取消收藏
     *
     * @param type      1 商品，2 店铺，3 内容
     * @param isCollect true 收藏，false 取消
     */
    public void collect(String id, int type, boolean isCollect, MHttpResponseImpl<CollectModel> response) {
        // The boolean becomes the numeric status field: true sends 1 and false sends 0, so the
        // server never sees a boolean.
        post("other/collect", params("id", id, "type", type, "status", isCollect ? 1 : 0), new TypeToken<GResultModel<CollectModel>>() {}, response);
    }

    /**
     * 我的收藏（分页）
     *
     * @param type 1 商品，2 店铺，3 内容
     */
    public void collectList(int type, int page, MHttpResponseImpl<CollectListModel> response) {
        // Uses the shorter post overload, unlike the paged lists in PlayAPI, which pass false
        // before the callback.
        post("other/collectList", params("type", type, "page", page), new TypeToken<GResultModel<CollectListModel>>() {}, response);
    }
}
