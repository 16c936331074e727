/*
 * Presenter for the shopping cart screen: it loads the cart and flattens its per-seller groups
 * into one list for the view, and it saves an order and then opens the order confirmation screen.
 * The API clients are created in onCreate, so both request methods may only be called after it.
 */
package com.evvevia.bneco.app.mall;

import android.os.Bundle;

import com.evvevia.bneco.base.BasePresenter;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.net.api.HomeAPI;
import com.evvevia.bneco.net.api.OrderAPI;
import com.evvevia.bneco.net.model.SaveOrderModel;
import com.evvevia.bneco.net.model.ShoppingCartModel;
import com.evvevia.mhttplib.MHttpResponseImpl;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartActImpl extends BasePresenter<ShoppingCartView> implements ShoppingCartPresenter {

    private HomeAPI homeAPI;
    private OrderAPI orderAPI;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        homeAPI = new HomeAPI(getMContext());
        orderAPI = new OrderAPI(getMContext());
    }

    public void getShoppingCartList() {
        homeAPI.getShoppingCartList(new MHttpResponseImpl<ShoppingCartModel>() {
            @Override
            public void onSuccessResult(int statusCode, ShoppingCartModel shoppingCartModel) {
                // Output order per seller: one new bean holding only the seller name and id, then
                // that seller's goods with item type 1, the last one flagged as end. Example:
                // sellers with 2 and 1 goods give 5 entries: seller, goods, goods(end), seller,
                // goods(end).
                List<ShoppingCartModel.ListBeanX.ListBean> listBeanList = new ArrayList<>();

                for (ShoppingCartModel.ListBeanX listBeanX : shoppingCartModel.getList()) {
                    final ShoppingCartModel.ListBeanX.ListBean shop = new ShoppingCartModel.ListBeanX.ListBean();
                    shop.setSeller_name(listBeanX.getSeller_name());
                    shop.setSeller_id(listBeanX.getSeller_id());
                    listBeanX.setItemType(0);
                    listBeanList.add(shop);

                    final List<ShoppingCartModel.ListBeanX.ListBean> tem = listBeanX.getList();
                    // For a seller with no goods, end is -1 and the loop never runs, so only the
                    // seller bean is added and nothing is flagged as end.
                    final int end = tem.size() - 1;
                    final int size = tem.size();
                    for (int i = 0; i < size; i++) {
                        final ShoppingCartModel.ListBeanX.ListBean listBean = tem.get(i);
                        listBean.setItemType(1);
                        listBeanList.add(listBean);
                        if (i == end) {
                            listBean.setEnd(true);
                        }
                    }
                }

                getView().setData(listBeanList);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Placed in onFinish rather than onSuccessResult, so stopping the refresh and
                // checking the empty state are not tied to a successful response.
                getView().getRefreshViewAble().refreshComplete();
                getView().isEmpty();
            }
        });
    }

    public void saveOrder(String id, final int requestCode) {
        orderAPI.saveOrder(id, 1, new MHttpResponseImpl<SaveOrderModel>() {
            @Override
            public void onSuccessResult(int statusCode, SaveOrderModel saveOrderModel) {
                Navigator navigator = new Navigator(getMContext());
                // The returned order data and the caller's requestCode are passed to the
                // confirm-order screen.
                navigator.toConfirmOrder(saveOrderModel.getData(), requestCode);
            }
        });
    }
}
