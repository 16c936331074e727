/*
 * Cart panel for one shop's ordering page. The shop id is read from the hosting Activity's intent
 * at construction, and getShoppingCartList loads that shop's cart and replaces the list. Each
 * row's count view writes changes back to the server: a positive count saves the cart line, while
 * zero deletes it and removes the row. clean deletes items one request at a time. After each
 * successful save or delete, the OnNotifyListener is called.
 */
package com.evvevia.bneco.adapter;

import android.app.Activity;
import android.content.Context;

import com.evvevia.bneco.R;
import com.evvevia.bneco.app.mall.ShopShoppingActivity;
import com.evvevia.bneco.net.api.HomeAPI;
import com.evvevia.bneco.net.model.ShoppingCartModel;
import com.evvevia.bneco.net.model.StatusModel;
import com.evvevia.bneco.utils.PriceUtil;
import com.evvevia.bneco.widget.dialog.ShopShoppingCartDialog;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.evvevia.mcountview.MCountView;
import com.evvevia.mhttplib.MHttpResponseImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺点餐的购物车：本店在购物车里的商品（店铺 id 是所在页面 ShopShoppingActivity 的 PARAMS_SELLER_ID），
 * 名称、规格、价格和数量；改数量、减到 0 或清空都直接存到购物车，之后通知页面更新数量
 */
public class ShopShoppingCartAdapter extends BaseRecyclerViewAdapter<ShoppingCartModel.ListBeanX.ListBean> {

    private HomeAPI homeAPI;
    private String sellerId;
    private ShopShoppingCartDialog.OnNotifyListener onNotifyListener;

    public ShopShoppingCartAdapter(Context context) {
        super(context, R.layout.item_shop_shopping_cart);
        // The context must be an Activity, because the cast on the next line throws otherwise; the
        // seller id is then fixed for the adapter's lifetime.
        homeAPI = new HomeAPI(context);
        sellerId = ((Activity) context).getIntent().getStringExtra(ShopShoppingActivity.PARAMS_SELLER_ID);
    }

    public void setOnNotifyListener(ShopShoppingCartDialog.OnNotifyListener onNotifyListener) {
        this.onNotifyListener = onNotifyListener;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, final ShoppingCartModel.ListBeanX.ListBean model) {
        viewHolder.setText(R.id.tvTitle, model.getName());
        viewHolder.setText(R.id.tvStandard, model.getOption_name());
        // The unit price comes from PriceUtil.getPrice using paid price, seller price and sales
        // type, and is then shown through getUnit.
        double price = PriceUtil.getPrice(model.getPaid_price(), model.getSeller_price(), model.getSales_type());
        viewHolder.setText(R.id.tvPrice, PriceUtil.getUnit(String.valueOf(price)));

        final MCountView countView = viewHolder.getView(R.id.countView);
        // 复用的条目还带着上一个商品的监听，先去掉再设数量
        countView.removeListener();
        countView.setMinCount(0);
        countView.setCount(model.getTotal());
        countView.setOnTextChangedListener(text -> {
            int total = countView.getCountInt();
            // Nothing is sent when the shown count equals the model's total, so only real changes
            // reach the server.
            if (total == model.getTotal()) {
                return;
            }
            // The local total changes at once, while the page is told only after the server
            // answers with success.
            model.setTotal(total);
            if (total > 0) {
                // Example: raising a line from 2 to 3 sends saveCart with the goods id, total 3,
                // option id and cart line id, then notifies the page on success.
                homeAPI.saveCart(model.getGoodsid(), total, model.getOptionid(), model.getId(), false,
                        new MHttpResponseImpl<StatusModel>() {
                            @Override
                            public void onSuccessResult(int statusCode, StatusModel result) {
                                notifyChanged();
                            }
                        });
            } else {
                // The minimum count is 0, so reaching it means delete, and the row leaves the list
                // only after the server confirms.
                homeAPI.delShoppingCart(model.getId(), new MHttpResponseImpl<StatusModel>() {
                    @Override
                    public void onSuccessResult(int statusCode, StatusModel result) {
                        removeItem(model);
                        notifyChanged();
                    }
                });
            }
        });
    }

    /**
     * 取本店在购物车里的商品（替换列表）
     */
    public void getShoppingCartList() {
        homeAPI.getShoppingCartList(sellerId, new MHttpResponseImpl<ShoppingCartModel>() {
            @Override
            public void onSuccessResult(int statusCode, ShoppingCartModel model) {
                // Flattens the per-shop groups into one goods list; each goods bean is tagged item
                // type 1 before it is added.
                List<ShoppingCartModel.ListBeanX.ListBean> goodsList = new ArrayList<>();
                for (ShoppingCartModel.ListBeanX shop : model.getList()) {
                    for (ShoppingCartModel.ListBeanX.ListBean goods : shop.getList()) {
                        // 1：商品行（下单时只取商品行）
                        goods.setItemType(1);
                        goodsList.add(goods);
                    }
                }
                addItem(goodsList, true);
            }
        });
    }

    /**
     * 清空：把列表里的商品逐个从购物车删掉，删完后通知页面
     */
    @Override
    public void clean() {
        // Ends the chain: once the list is empty the page is notified, and a list that is already
        // empty notifies at once.
        if (isEmpty()) {
            notifyChanged();
            return;
        }
        // Deletes from the front one item at a time, and each success removes item 0 and calls
        // clean again. Three items mean three sequential requests and one notification at the end.
        // A request that does not succeed stops the chain, leaving the rest listed.
        final ShoppingCartModel.ListBeanX.ListBean model = getItem(0);
        homeAPI.delShoppingCart(model.getId(), new MHttpResponseImpl<StatusModel>() {
            @Override
            public void onSuccessResult(int statusCode, StatusModel result) {
                removeItem(model);
                clean();
            }
        });
    }

    /**
     * With no listener set, saves and deletes still happen, but no one is notified.
     */
    private void notifyChanged() {
        if (onNotifyListener != null) {
            onNotifyListener.onNotify();
        }
    }
}
