/*
 * Runs one tab of the order list. getOrderList loads a page, flattens each order into display rows
 * with toRows, and gives the pager a new OrderListModel that holds only those rows. cancelOrder
 * and delOrder send their request and, on success, show a toast and ask the view to reload.
 * getOrderAPI creates the client on first use.
 */
package com.evvevia.bneco.app.order;

import com.evvevia.bneco.base.BaseFrgmtPresenter;
import com.evvevia.bneco.common.GTurnPage;
import com.evvevia.bneco.net.api.OrderAPI;
import com.evvevia.bneco.net.model.OrderDetailModel;
import com.evvevia.bneco.net.model.OrderListModel;
import com.evvevia.bneco.net.model.StatusModel;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mutils.MToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表：按类型、状态分页取订单，每个订单拆成标题行、商品行和菜单行交给 OrderItemAdapter；
 * 取消、删除订单
 */
public class OrderItemImpl extends BaseFrgmtPresenter<OrderItemView> {

    private OrderAPI orderAPI;

    /**
     * Creates the client lazily, so the presenter works without an onCreate step.
     */
    private OrderAPI getOrderAPI() {
        if (orderAPI == null) {
            orderAPI = new OrderAPI(getMContext());
        }
        return orderAPI;
    }

    /**
     * 刷新时取第一页，否则取下一页
     *
     * @param type   订单类型，"0" 全部
     * @param status 订单状态，"-1" 全部
     */
    public void getOrderList(final GTurnPage gTurnPage, String type, String status) {
        getOrderAPI().getOrderList(type, status, gTurnPage.getNextPage(), new MHttpResponseImpl<OrderListModel>() {
            @Override
            public void onSuccessResult(int statusCode, OrderListModel model) {
                // Wraps the rows in a new model, so the pager sees display rows instead of the raw
                // orders.
                OrderListModel rows = new OrderListModel();
                rows.setList(toRows(model.getList()));
                gTurnPage.setObject(rows);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                gTurnPage.loadListViewDataFinish();
            }
        });
    }

    /**
     * 每个订单：标题行（类型 0）、每件商品一行（类型 1）、菜单行（订单的副本，类型 2）
     */
    private List toRows(List<OrderDetailModel> orders) {
        // A raw List because it mixes OrderDetailModel and ListBean rows.
        List rows = new ArrayList<>();
        // A missing order list gives an empty page and not an exception.
        if (orders == null) {
            return rows;
        }
        for (OrderDetailModel order : orders) {
            order.setItemType(0);
            rows.add(order);
            if (order.getList() != null) {
                for (OrderDetailModel.ListBean goods : order.getList()) {
                    goods.setItemType(1);
                    rows.add(goods);
                }
            }
            // The menu row is a clone so it can carry type 2 while the header keeps type 0;
            // setting both on the same object would change both rows. For example, an order with
            // two goods gives four rows: header, goods, goods, menu.
            OrderDetailModel menu = order.clone();
            menu.setItemType(2);
            rows.add(menu);
        }
        return rows;
    }

    /**
     * 取消订单
     */
    public void cancelOrder(OrderDetailModel model) {
        getOrderAPI().cancelOrder(model.getId(), new MHttpResponseImpl<StatusModel>() {
            @Override
            public void onSuccessResult(int statusCode, StatusModel statusModel) {
                MToast.show(getMContext(), "订单已取消");
                // Reloads the whole list so the cancelled order shows its new state.
                getView().onRefresh();
            }
        });
    }

    /**
     * 删除订单
     */
    public void delOrder(OrderDetailModel model) {
        getOrderAPI().delOrder(model.getId(), new MHttpResponseImpl<StatusModel>() {
            @Override
            public void onSuccessResult(int statusCode, StatusModel statusModel) {
                MToast.show(getMContext(), "订单已删除");
                // Reloads the list so the deleted order disappears from it.
                getView().onRefresh();
            }
        });
    }
}
