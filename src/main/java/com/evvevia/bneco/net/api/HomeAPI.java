/*
 * Shop endpoints under home/, plus the about page URL. Each method turns its arguments into a
 * field map with params and posts it through BaseAPI, naming the reply model with a TypeToken. The
 * index calls and getCartAmount pass isShowProgress false, and getSalesGoods and getConditionList
 * let the caller choose. The rest use the short overload, which passes true, and every request
 * carries the userid that post adds.
 */
package com.evvevia.bneco.net.api;

import android.content.Context;

import com.evvevia.bneco.net.GResultModel;
import com.evvevia.bneco.net.model.AddressModel;
import com.evvevia.bneco.net.model.CartAmountModel;
import com.evvevia.bneco.net.model.ConditionListModel;
import com.evvevia.bneco.net.model.GoodsDetailModel;
import com.evvevia.bneco.net.model.GoodsOptionsModel;
import com.evvevia.bneco.net.model.HomeIndexModel;
import com.evvevia.bneco.net.model.HomeModel;
import com.evvevia.bneco.net.model.HotWordModel;
import com.evvevia.bneco.net.model.KeyWordListModel;
import com.evvevia.bneco.net.model.ProjectListModel;
import com.evvevia.bneco.net.model.SalesGoodsListModel;
import com.evvevia.bneco.net.model.SearchCityModel;
import com.evvevia.bneco.net.model.SellerInfoModel;
import com.evvevia.bneco.net.model.ShippingRateModel;
import com.evvevia.bneco.net.model.ShopIndexModel;
import com.evvevia.bneco.net.model.ShoppingCartModel;
import com.evvevia.bneco.net.model.StatusModel;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.google.gson.reflect.TypeToken;

/**
 * 商城接口：商品、规格、特卖、专题、店铺、购物车、收货地址、搜索词、城市
 */
public class HomeAPI extends BaseAPI {

    public HomeAPI(Context context) {
        super(context);
    }

    /**
     * 关于我们的网页地址
     */
    public String getAboutUrl() {
        // Only builds the address from the current base URL; no request is made.
        return getBaseUrl() + "web/about";
    }

    /*********************** 商品 ***********************/

    /**
     * 商品详情
     */
    public void getGoodsDetail(int goodsId, MHttpResponseImpl<GoodsDetailModel> response) {
        // The int goodsId is sent as decimal text under goodsid, so 42 becomes "42".
        post("home/getGoodsDetail", params("goodsid", goodsId), new TypeToken<GResultModel<GoodsDetailModel>>() {}, response);
    }

    /**
     * 商品规格
     */
    public void getGoodsOptions(int goodsId, MHttpResponseImpl<GoodsOptionsModel> response) {
        // Uses the same goodsid field as getGoodsDetail, so both take the same id.
        post("home/getGoodsOptions", params("goodsid", goodsId), new TypeToken<GResultModel<GoodsOptionsModel>>() {}, response);
    }

    /**
     * 特卖商品
     *
     * @param type       特卖类型：1 限时，2 限量，3 买赠
     * @param categoryId 分类，null 为全部
     */
    public void getSalesGoods(int type, String categoryId, boolean isShowProgress, MHttpResponseImpl<SalesGoodsListModel> response) {
        // The caller sets isShowProgress. A null categoryId is still put in the map under
        // categoryid with a null value.
        post("home/getSalesGoods", params("type", type, "categoryid", categoryId), new TypeToken<GResultModel<SalesGoodsListModel>>() {}, isShowProgress, response);
    }

    /**
     * 专题
     *
     * @param type 1 店铺，2 商品，3 图文，4 其他
     */
    public void getProjectList(int type, String id, MHttpResponseImpl<ProjectListModel> response) {
        // type is sent as its digit, and id is passed through as given.
        post("home/getProjectList", params("type", type, "id", id), new TypeToken<GResultModel<ProjectListModel>>() {}, response);
    }

    /*********************** 店铺 ***********************/

    /**
     * 店铺信息
     */
    public void getShopInfo(String sellerId, MHttpResponseImpl<SellerInfoModel> response) {
        // The seller id goes under sellerid, the same key the cart calls use.
        post("home/getShopInfo", params("sellerid", sellerId), new TypeToken<GResultModel<SellerInfoModel>>() {}, response);
    }

    /**
     * 关注店铺
     *
     * @param status 1 关注，-1 取消关注
     */
    public void attentionShop(String sellerId, int status, MHttpResponseImpl<StatusModel> response) {
        // status is sent as "1" or "-1", and the reply is a StatusModel.
        post("home/attentionShop", params("sellerid", sellerId, "status", status), new TypeToken<GResultModel<StatusModel>>() {}, response);
    }

    /*********************** 购物车 ***********************/

    /**
     * 购物车列表
     */
    public void getShoppingCartList(MHttpResponseImpl<ShoppingCartModel> response) {
        // This overload sends no sellerid field at all. getCartAmount(null) differs: it sends the
        // key with a null value.
        post("home/getShoppingCartList", params(), new TypeToken<GResultModel<ShoppingCartModel>>() {}, response);
    }

    /**
     * 购物车列表：只要一个店铺的商品（店铺点餐）
     */
    public void getShoppingCartList(String sellerId, MHttpResponseImpl<ShoppingCartModel> response) {
        // Posts to the same path as the full list, narrowed only by the added sellerid field.
        post("home/getShoppingCartList", params("sellerid", sellerId), new TypeToken<GResultModel<ShoppingCartModel>>() {}, response);
    }

    /**
     * 购物车商品数量
     *
     * @param sellerId 只数这个店铺的商品，null 为整个购物车
     */
    public void getCartAmount(String sellerId, MHttpResponseImpl<CartAmountModel> response) {
        post("home/getCartAmount", params("sellerid", sellerId), new TypeToken<GResultModel<CartAmountModel>>() {}, false, response);
    }

    /**
     * 保存购物车
     *
     * @param type   1 时 total 为该商品的数量（店铺菜单）
     * @param cartId 购物车 id，空为新加
     * @param isAdd  true 为加入购物车，false 为修改数量或规格
     */
    public void saveCart(int type, String sellerId, int goodsId, int total, String optionId, String cartId, boolean isAdd,
                         MHttpResponseImpl<StatusModel> response) {
        // Full form: besides the goods fields it also sends type and sellerid. isAdd becomes
        // is_add "1" for true and "0" for false.
        post("home/saveCart", params("type", type, "sellerid", sellerId, "goodsid", goodsId, "total", total,
                "optionid", optionId, "cartid", cartId, "is_add", isAdd ? 1 : 0),
                new TypeToken<GResultModel<StatusModel>>() {}, response);
    }

    /**
     * 保存购物车
     *
     * @param cartId 购物车 id，空为新加
     * @param isAdd  true 为加入购物车，false 为修改数量或规格
     */
    public void saveCart(String goodsId, int total, String optionId, String cartId, boolean isAdd,
                         MHttpResponseImpl<StatusModel> response) {
        // Short form without type or sellerid. goodsId already arrives as text, so no conversion
        // happens here.
        post("home/saveCart", params("goodsid", goodsId, "total", total, "optionid", optionId,
                "cartid", cartId, "is_add", isAdd ? 1 : 0),
                new TypeToken<GResultModel<StatusModel>>() {}, response);
    }

    public void saveCart(int goodsId, int total, String optionId, String cartId, boolean isAdd,
                         MHttpResponseImpl<StatusModel> response) {
        // Converts the id and delegates, so saveCart(7, ...) sends the same request as
        // saveCart("7", ...).
        saveCart(String.valueOf(goodsId), total, optionId, cartId, isAdd, response);
    }

    /**
     * 删除购物车商品
     */
    public void delShoppingCart(String cartId, MHttpResponseImpl<StatusModel> response) {
        // The cart id is sent under the plain key id, not cartid.
        post("home/delShoppingCart", params("id", cartId), new TypeToken<GResultModel<StatusModel>>() {}, response);
    }

    /**
     * 运费
     */
    public void getShippingRate(String addressId, String orderId, MHttpResponseImpl<ShippingRateModel> response) {
        // Either id may be null and is still put in the map under its key.
        post("home/getShippingRate", params("addressid", addressId, "orderid", orderId), new TypeToken<GResultModel<ShippingRateModel>>() {}, response);
    }

    /*********************** 收货地址 ***********************/

    /**
     * 收货地址列表
     */
    public void getAddressList(MHttpResponseImpl<AddressModel> response) {
        // Sends only the userid that post adds.
        post("home/getAddressList", params(), new TypeToken<GResultModel<AddressModel>>() {}, response);
    }

    /**
     * 新增或修改收货地址
     *
     * @param id     地址 id，空为新增
     * @param areaId 地区
     */
    public void editAddress(int type, String id, String name, String phone, String areaId, String address, boolean isDefault,
                            MHttpResponseImpl<StatusModel> response) {
        // areaId goes under area, and isDefault becomes is_default "1" or "0". The id is sent as
        // given, whether empty or null.
        post("home/editAddress", params("type", type, "id", id, "name", name, "phone", phone, "area", areaId,
                "address", address, "is_default", isDefault ? 1 : 0),
                new TypeToken<GResultModel<StatusModel>>() {}, response);
    }

    /**
     * 删除收货地址
     */
    public void delAddress(String id, MHttpResponseImpl<StatusModel> response) {
        // Deletes by the address id, sent under the key id.
        post("home/delAddress", params("id", id), new TypeToken<GResultModel<StatusModel>>() {}, response);
    }

    /*********************** 商城首页 ***********************/

    /**
     * 商城首页：折扣区
     */
    public void getHomeIndex(MHttpResponseImpl<HomeIndexModel> response) {
        // Sends no fields of its own and passes isShowProgress false.
        post("home/getHomeIndex", params(), new TypeToken<GResultModel<HomeIndexModel>>() {}, false, response);
    }

    /**
     * 商城商品列表（一页），带轮播广告、分类菜单和会员头像；参数为空串时不按该项筛选
     *
     * @param ways        区域筛选的 ways
     * @param sort        排序 id
     * @param salesType   活动类型 id
     * @param goodsTypeId 商品类型 id
     * @param page        页码，从 1 开始
     */
    public void getShopIndex(String keyword, String ways, String areaId, String districtId, String categoryId,
                             String categoryPid, String sort, String sellerId, String salesType, String goodsTypeId,
                             int page, MHttpResponseImpl<ShopIndexModel> response) {
        // All eleven filters and page are sent in this fixed order, empty strings included. page
        // is the only number and becomes its decimal text, so 2 gives "2". isShowProgress is
        // false.
        post("home/getShopIndex", params("keyword", keyword, "ways", ways, "area_id", areaId, "district_id", districtId,
                "category_id", categoryId, "category_pid", categoryPid, "sort", sort, "seller_id", sellerId,
                "sales_type", salesType, "goods_type_id", goodsTypeId, "page", page),
                new TypeToken<GResultModel<ShopIndexModel>>() {}, false, response);
    }

    /**
     * 商城筛选条件
     *
     * @param type 1：区域 2：类型 3：排序 4：筛选
     */
    public void getConditionList(int type, boolean isShowProgress, MHttpResponseImpl<ConditionListModel> response) {
        // type picks which condition group comes back, and the caller sets isShowProgress.
        post("home/getConditionList", params("type", type), new TypeToken<GResultModel<ConditionListModel>>() {},
                isShowProgress, response);
    }

    /**
     * 首页：轮播、分类、推荐专题和商品
     */
    public void getIndex(MHttpResponseImpl<HomeModel> response) {
        // Sends no fields of its own and passes isShowProgress false.
        post("home/getIndex", params(), new TypeToken<GResultModel<HomeModel>>() {}, false, response);
    }

    /*********************** 搜索 ***********************/

    /**
     * 热门搜索词
     */
    public void getHotWord(MHttpResponseImpl<HotWordModel> response) {
        // Uses the short overload, so isShowProgress is true.
        post("home/getHotWord", params(), new TypeToken<GResultModel<HotWordModel>>() {}, response);
    }

    /**
     * 搜索联想词
     */
    public void getKeywordList(String keyword, String searchType, MHttpResponseImpl<KeyWordListModel> response) {
        // searchType is sent under the key type, not searchType.
        post("home/getKeywordList", params("keyword", keyword, "type", searchType), new TypeToken<GResultModel<KeyWordListModel>>() {}, response);
    }

    /**
     * 按名称找城市
     */
    public void searchCity(String cityName, MHttpResponseImpl<SearchCityModel> response) {
        // The city name is sent as given under city_name.
        post("home/searchCity", params("city_name", cityName), new TypeToken<GResultModel<SearchCityModel>>() {}, response);
    }
}
