/*
 * Wraps the "play/" endpoints for service merchants, the welfare mall, growth records, shop menus
 * and comments, and reservation times. Each method builds a field map with params and posts it
 * with a Gson TypeToken for GResultModel of its model. Every call except exchange passes false in
 * the isShowProgress slot that UserAPI.getUserInfo shows; exchange uses the shorter post overload.
 * No state is shared between calls, and paging is left to the page argument the caller supplies.
 */
package com.evvevia.bneco.net.api;

import android.content.Context;

import com.evvevia.bneco.net.GResultModel;
import com.evvevia.bneco.net.model.GrowthRecordModel;
import com.evvevia.bneco.net.model.LeftIndexModel;
import com.evvevia.bneco.net.model.MyCreditsModel;
import com.evvevia.bneco.net.model.ResSellerListModel;
import com.evvevia.bneco.net.model.ServerTimeModel;
import com.evvevia.bneco.net.model.ShopCommentModel;
import com.evvevia.bneco.net.model.ShopMenuModel;
import com.evvevia.bneco.net.model.StatusModel;
import com.evvevia.bneco.net.model.TourListModel;
import com.evvevia.bneco.net.model.WelfareChangRecordModel;
import com.evvevia.bneco.net.model.WelfareMallModel;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.google.gson.reflect.TypeToken;

/**
 * 玩乐：福利（积分）、成长值、预约商家和服务时间、店铺菜单和评论
 */
public class PlayAPI extends BaseAPI {

    public PlayAPI(Context context) {
        super(context);
    }

    /**
     * 玩乐 / 生活服务的商家
     */
    public void playIndex(int type, String categoryPId, String categoryId, int page, MHttpResponseImpl<TourListModel> response) {
        // Sends the parent and child category as separate string fields, category_pid and
        // category_id, next to the int type and page.
        post("play/playIndex", params("type", type, "category_pid", categoryPId, "category_id", categoryId, "page", page),
                new TypeToken<GResultModel<TourListModel>>() {}, false, response);
    }

    /**
     * 服务页：广告、生活服务分类和服务分类
     */
    public void getLeftIndex(MHttpResponseImpl<LeftIndexModel> response) {
        // params() with no pairs sends no fields; the endpoint needs nothing from the caller.
        post("play/getLeftIndex", params(), new TypeToken<GResultModel<LeftIndexModel>>() {}, false, response);
    }

    /**
     * 生活服务页：轮播、分类、到家服务和商家（一页）
     *
     * @param keyword 按商家名称、地址或分类筛选，空为全部
     */
    public void lifeIndex(String keyword, int page, MHttpResponseImpl<TourListModel> response) {
        // The same TourListModel as playIndex comes back, so one list screen can show either
        // result.
        post("play/lifeIndex", params("keyword", keyword, "page", page), new TypeToken<GResultModel<TourListModel>>() {}, false, response);
    }

    /**
     * 福利商城
     */
    public void creditIndex(int page, MHttpResponseImpl<WelfareMallModel> response) {
        post("play/creditIndex", params("page", page), new TypeToken<GResultModel<WelfareMallModel>>() {}, false, response);
    }

    /**
     * 兑换福利
     *
     * @param addressId 配送地址，优惠券为 null
     */
    public void exchange(String id, String addressId, MHttpResponseImpl<StatusModel> response) {
        // Uses the short post overload, unlike the other calls in this class; addressId travels as
        // the address_id field.
        post("play/exchange", params("id", id, "address_id", addressId), new TypeToken<GResultModel<StatusModel>>() {}, response);
    }

    /**
     * 我的福利
     */
    public void myCredit(MHttpResponseImpl<MyCreditsModel> response) {
        post("play/myCredit", params(), new TypeToken<GResultModel<MyCreditsModel>>() {}, false, response);
    }

    /**
     * 福利兑换记录
     */
    public void exchangeWelfareList(int page, MHttpResponseImpl<WelfareChangRecordModel> response) {
        post("play/exchangeWelfareList", params("page", page), new TypeToken<GResultModel<WelfareChangRecordModel>>() {}, false, response);
    }

    /**
     * 成长值记录
     */
    public void creditRecord(int page, MHttpResponseImpl<GrowthRecordModel> response) {
        post("play/creditRecord", params("page", page), new TypeToken<GResultModel<GrowthRecordModel>>() {}, false, response);
    }

    /**
     * 店铺菜单
     *
     * @param type 分类id，null 第一个分类
     */
    public void getShopGoodsMenu(String sellerId, String type, int page, MHttpResponseImpl<ShopMenuModel> response) {
        // type here is a category id string, not a numeric mode, and it is posted as given.
        post("play/getShopGoodsMenu", params("seller_id", sellerId, "type", type, "page", page),
                new TypeToken<GResultModel<ShopMenuModel>>() {}, false, response);
    }

    /**
     * 店铺评论
     *
     * @param type 筛选分类id
     */
    public void getShopComment(String sellerId, String type, int page, MHttpResponseImpl<ShopCommentModel> response) {
        // The same key, type, is reused, but here it names a comment filter.
        post("play/getShopComment", params("seller_id", sellerId, "type", type, "page", page),
                new TypeToken<GResultModel<ShopCommentModel>>() {}, false, response);
    }

    /**
     * 可预约的商家（预约台）
     */
    public void getResSellerList(String keyword, int page, MHttpResponseImpl<ResSellerListModel> response) {
        post("play/getResSellerList", params("keyword", keyword, "page", page), new TypeToken<GResultModel<ResSellerListModel>>() {}, false, response);
    }

    /**
     * 服务时间：date 为空时给日期，否则给该日的时间段
     */
    public void getMarkTimes(String sellerId, String date, MHttpResponseImpl<ServerTimeModel> response) {
        // Two-step use: call with an empty date to get the bookable dates, then call again with
        // one of those dates to get its time slots.
        post("play/getMarkTimes", params("seller_id", sellerId, "date", date), new TypeToken<GResultModel<ServerTimeModel>>() {}, false, response);
    }
}
