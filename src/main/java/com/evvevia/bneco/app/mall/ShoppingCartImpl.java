/*
 * Loads the shopping cart through HomeAPI and flattens its per-seller groups into one list for the
 * view, and saves a cart order through OrderAPI before opening order confirmation. Both API
 * clients are created in onActivityCreated, so neither request method may run before that
 * callback. Results reach the view only through getView(): setData receives the flat list, and
 * refresh completion and the empty check follow when the cart request finishes.
 */
package com.evvevia.bneco.app.mall;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.evvevia.bneco.base.BaseFrgmtPresenter;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.net.api.HomeAPI;
import com.evvevia.bneco.net.api.OrderAPI;
import com.evvevia.bneco.net.model.SaveOrderModel;
import com.evvevia.bneco.net.model.ShoppingCartModel;
import com.evvevia.mhttplib.MHttpResponseImpl;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartImpl extends BaseFrgmtPresenter<ShoppingCartView> implements ShoppingCartPresenter {
    private HomeAPI homeAPI;
    private OrderAPI orderAPI;

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        homeAPI = new HomeAPI(getMContext());
        orderAPI = new OrderAPI(getMContext());
    }

    public void getShoppingCartList() {
        homeAPI.getShoppingCartList(new MHttpResponseImpl<ShoppingCartModel>() {
            @Override
            public void onSuccessResult(int statusCode, ShoppingCartModel shoppingCartModel) {
                // Each seller contributes a header entry holding only its name and id, followed by
                // its items typed 1, with the last item of the group flagged as end; e.g. seller A
                // with two items and seller B with one give A, a1, a2(end), B, b1(end).
                List<ShoppingCartModel.ListBeanX.ListBean> list = new ArrayList();
                for (ShoppingCartModel.ListBeanX listBeanX : shoppingCartModel.getList()) {
                    ShoppingCartModel.ListBeanX.ListBean shop = new ShoppingCartModel.ListBeanX.ListBean();
                    shop.setSeller_name(listBeanX.getSeller_name());
                    shop.setSeller_id(listBeanX.getSeller_id());
                    listBeanX.setItemType(0);
                    list.add(shop);
                    List<ShoppingCartModel.ListBeanX.ListBean> tem = listBeanX.getList();
                    // For a seller with no items end is -1 and the loop is skipped, so only the
                    // header is added.
                    int end = tem.size()-1;
                    for (int i = 0,size = tem.size(); i < size; i++) {
                        ShoppingCartModel.ListBeanX.ListBean listBean =tem.get(i);
                        listBean.setItemType(1);
                        list.add(listBean);
                        if(i==end){
                            listBean.setEnd(true);
                        }
                    }
                }
                getView().setData(list);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                getView().getRefreshViewAble().refreshComplete();
                getView().isEmpty();
            }
        });
    }

    /**
     * 保存购物车订单
     */
    public void saveOrder(String carid,int requestCode){
        // The second argument is always the fixed value 1; requestCode is only forwarded to the
        // confirm-order screen.
        orderAPI.saveOrder(carid,1, new MHttpResponseImpl<SaveOrderModel>(){
            @Override
            public void onSuccessResult(int statusCode, SaveOrderModel saveOrderModel) {
                Navigator navigator = new Navigator(getMContext());
                navigator.toConfirmOrder(saveOrderModel.getData(),requestCode);
            }
        });
    }


}
