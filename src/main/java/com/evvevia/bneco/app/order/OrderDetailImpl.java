/*
 * Runs the order detail page. getOrderDetail fetches one order, keeps it, passes it to the view
 * and ends the refresh animation once the request is over. OrderAPI is created on the first call,
 * so this presenter needs no onCreate.
 */
package com.evvevia.bneco.app.order;

import com.evvevia.bneco.base.BasePresenter;
import com.evvevia.bneco.net.api.OrderAPI;
import com.evvevia.bneco.net.model.OrderDetailModel;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewAble;
import com.evvevia.mhttplib.MHttpResponseImpl;

/**
 * 订单详情：取订单交给页面显示，并留着最后一次取到的订单
 */
public class OrderDetailImpl extends BasePresenter<OrderDetailView> {

    private OrderAPI orderAPI;
    /**
     * Overwritten only on success, so a failed reload keeps the order from the last successful
     * load.
     */
    private OrderDetailModel orderDetailModel;

    /**
     * 请求结束（成功或失败）时收起刷新
     */
    public void getOrderDetail(String orderId, final MRefreshViewAble refreshView) {
        // Created on first use; later calls reuse the same client.
        if (orderAPI == null) {
            orderAPI = new OrderAPI(getMContext());
        }
        orderAPI.getOrderDetail(orderId, new MHttpResponseImpl<OrderDetailModel>() {
            @Override
            public void onSuccessResult(int statusCode, OrderDetailModel model) {
                orderDetailModel = model;
                getView().setData(model);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs on success and on failure, so refreshView has to be non-null for every
                // call.
                refreshView.refreshComplete();
            }
        });
    }

    /**
     * 最后一次取到的订单，还没取到时为 null
     */
    public OrderDetailModel getOrderDetailModel() {
        return orderDetailModel;
    }
}
