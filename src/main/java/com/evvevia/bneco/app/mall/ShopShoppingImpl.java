/*
 * Runs ordering from a single shop. onCreate reads the seller id, creates HomeAPI and OrderAPI and
 * loads the shop info. Each onResume reloads the shop's cart count. saveOrder either uses the id
 * string the caller gives or, when that is empty, first fetches the shop's cart and builds the id
 * string from all of its goods. It then creates the order and opens the confirm order page with
 * the caller's request code.
 */
package com.evvevia.bneco.app.mall;

import android.app.Activity;
import android.os.Bundle;

import com.evvevia.bneco.adapter.ShoppingCartAdapter;
import com.evvevia.bneco.base.BasePresenter;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.net.api.HomeAPI;
import com.evvevia.bneco.net.api.OrderAPI;
import com.evvevia.bneco.net.model.CartAmountModel;
import com.evvevia.bneco.net.model.SaveOrderModel;
import com.evvevia.bneco.net.model.SellerInfoModel;
import com.evvevia.bneco.net.model.ShoppingCartModel;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mutils.MStringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺点餐：打开时取店铺信息（id 在页面的 PARAMS_SELLER_ID），回到页面时更新本店的购物车数量，下单
 */
public class ShopShoppingImpl extends BasePresenter<ShopShoppingView> {

    private HomeAPI homeAPI;
    private OrderAPI orderAPI;
    /**
     * Read once in onCreate; the shop info, cart count and cart list requests all use it.
     */
    private String sellerId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        homeAPI = new HomeAPI(getMContext());
        orderAPI = new OrderAPI(getMContext());
        // Casts the context to Activity, so this presenter has to be attached to an activity.
        sellerId = ((Activity) getMContext()).getIntent().getStringExtra(ShopShoppingActivity.PARAMS_SELLER_ID);
        getShopInfo();
    }

    @Override
    public void onResume() {
        // Reloads on every resume, so the count reflects cart changes made on other pages.
        getCartAmount();
    }

    public void getShopInfo() {
        homeAPI.getShopInfo(sellerId, new MHttpResponseImpl<SellerInfoModel>() {
            @Override
            public void onSuccessResult(int statusCode, SellerInfoModel model) {
                getView().setShopDetailData(model);
            }
        });
    }

    /**
     * 本店在购物车里的商品数量
     */
    public void getCartAmount() {
        homeAPI.getCartAmount(sellerId, new MHttpResponseImpl<CartAmountModel>() {
            @Override
            public void onSuccessResult(int statusCode, CartAmountModel model) {
                getView().setShoppingCartData(model);
            }
        });
    }

    /**
     * 下单后打开确认订单页
     *
     * @param id 商品id-数量-规格id，多个用逗号隔开；为空（购物车弹窗还没打开过）时用本店购物车里的全部商品
     */
    public void saveOrder(String id, final int requestCode) {
        // With explicit ids the cart is not fetched, and the order covers exactly those goods.
        if (!MStringUtil.isEmpty(id)) {
            saveOrderById(id, requestCode);
            return;
        }
        homeAPI.getShoppingCartList(sellerId, new MHttpResponseImpl<ShoppingCartModel>() {
            @Override
            public void onSuccessResult(int statusCode, ShoppingCartModel model) {
                // Flattens every shop group in the response into one list of goods.
                List<ShoppingCartModel.ListBeanX.ListBean> list = new ArrayList<>();
                for (ShoppingCartModel.ListBeanX shop : model.getList()) {
                    for (ShoppingCartModel.ListBeanX.ListBean goods : shop.getList()) {
                        // Tags each entry as a goods row (type 1), the same type goods have in the
                        // cart list, before getSelectId builds the id string.
                        goods.setItemType(1);
                        list.add(goods);
                    }
                }
                saveOrderById(ShoppingCartAdapter.getSelectId(list, false), requestCode);
            }
        });
    }

    private void saveOrderById(String id, final int requestCode) {
        orderAPI.saveOrder(id, 1, new MHttpResponseImpl<SaveOrderModel>() {
            @Override
            public void onSuccessResult(int statusCode, SaveOrderModel saveOrderModel) {
                Navigator navigator = new Navigator(getMContext());
                // The caller's request code is passed through so the caller can tell the confirm
                // page's result apart in onActivityResult.
                navigator.toConfirmOrder(saveOrderModel.getData(), requestCode);
            }
        });
    }
}
