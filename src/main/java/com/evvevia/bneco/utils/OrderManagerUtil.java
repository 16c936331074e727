/*
 * Binds an order's action button: its text comes from the order result, and a click handler
 * branches on the status code. A click either opens another screen through the Navigator or shows
 * a MsgDialog. That dialog's confirm button dismisses it and posts a doneOrder request through
 * OrderAPI. On success the refresh view, if one was given, calls autoRefresh so the screen reloads
 * the order.
 */
package com.evvevia.bneco.utils;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.evvevia.bneco.app.order.comment.OrderCommentAllActivity;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.net.api.OrderAPI;
import com.evvevia.bneco.net.model.OrderDetailModel;
import com.evvevia.bneco.net.model.StatusModel;
import com.evvevia.bneco.widget.dialog.MsgDialog;
import com.evvevia.mandroidlib.common.lnterface.android.NoDoubleClickListener;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewAble;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mutils.MNumberUtil;

import java.util.List;

public class OrderManagerUtil {

    private OrderManagerUtil() {
    }

    /**
     * 订单详情，订单列表的状态，菜单栏更新
     *
     * @param tvMenu
     * @param mRefreshViewAble
     * @param model
     * @param navigator
     */
    public static final void setOrderMenu(TextView tvMenu, final MRefreshViewAble mRefreshViewAble, final OrderDetailModel model, final Navigator navigator) {
        // The result bean and its status are read once, when the button is bound, so a click acts
        // on the status at that moment; calling this again after the model changes rebinds both
        // the text and the handler.
        final OrderDetailModel.ResultBean resultBean = model.getResult();
        tvMenu.setText(resultBean.getDown());
        final String status = resultBean.getStatus();
        tvMenu.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Status codes are compared as strings with the literal first, so a null status
                // matches no branch and a click does nothing.
                if ("0".equals(status)) {//待付款  订单确认页
                    navigator.toConfirmOrder(model.getId(), 0);
                } else if ("1".equals(status)) {//已付款
                    if ("1".equals(resultBean.getIs_refund())) {//可退款

                    }
                } else if ("2".equals(status)) {//已发货
                    // Only order types "1" and "2" get the warning dialog before receipt is
                    // confirmed; any other type, including null, just opens the order detail.
                    if ("1".equals(model.getType()) || "2".equals(model.getType())) {//确认收货时，需要提醒确认收货后就无法退款
                        final MsgDialog msgDialog = new MsgDialog(navigator.getMContext());
                        msgDialog.setConfirmTextColor(Color.WHITE);
                        msgDialog.setConfirmBgColor(Color.RED);
                        msgDialog.setMsg("确认收货后将无法进行退款操作！");
                        msgDialog.setOnClickConfirmListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                confirmReceipt(msgDialog, navigator, model, mRefreshViewAble, v);
                            }
                        });
                        msgDialog.show();
                    } else {
                        navigator.toOrderDetail(model.getId());
                    }

                } else if ("4".equals(status)) {//申请取消订单
                    // The cancel-application dialog follows the receipt dialog: white text on a
                    // red confirm button, a warning message, and a confirm listener that sends the
                    // request.
                    final MsgDialog msgDialog = new MsgDialog(navigator.getMContext());
                    msgDialog.setConfirmTextColor(Color.WHITE);
                    msgDialog.setConfirmBgColor(Color.RED);
                    msgDialog.setMsg("确认取消申请吗？取消后无法再申请！");
                    msgDialog.setOnClickConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmCancelApply(msgDialog, navigator, model, mRefreshViewAble, v);
                        }
                    });
                    msgDialog.show();

                } else if ("5".equals(status)) {//退款中  查看退款详情
                    navigator.toRefundDetail(model.getId());
                } else if ("6".equals(status)) {//退款成功  查看退款详情
                    navigator.toRefundDetail(model.getId());
                } else if ("3".equals(status)) {//商品评价
                    navigator.toGoodsComment(model.getId());
                } else if ("15".equals(status)) {//全部评价

                    // Builds a comma-separated list of goods ids from the order's items, e.g. ids
                    // 12 and 34 give "12,34," before trimming.
                    StringBuilder goodsId = new StringBuilder();
                    List<OrderDetailModel.ListBean> list = model.getList();
                    for (int i = 0; i < list.size(); i++) {
                        OrderDetailModel.ListBean goods = list.get(i);
                        goodsId.append(goods.getGoodsid());
                        goodsId.append(",");
                    }
                    // On an empty item list the builder stays empty and nothing is removed;
                    // otherwise the trailing comma goes, so "12,34," becomes "12,34".
                    if (goodsId.length() > 0) {
                        // 去掉最后一个逗号
                        goodsId.deleteCharAt(goodsId.length() - 1);
                    }

                    navigator.toCommentAll(OrderCommentAllActivity.TYPE_GOODS, goodsId.toString());
                }
            }

            // 确认收货
            private void confirmReceipt(MsgDialog msgDialog, Navigator navigator, OrderDetailModel model, final MRefreshViewAble mRefreshViewAble, View view) {
                // The dialog is dismissed before the request is sent, so it closes whether or not
                // the request succeeds.
                msgDialog.dismiss();
                OrderAPI orderAPI = new OrderAPI(navigator.getMContext());
                // The order type string is converted to an int and sent as the second argument of
                // doneOrder.
                orderAPI.doneOrder(model.getId(), MNumberUtil.convertToint(model.getType()), new MHttpResponseImpl<StatusModel>() {

                    @Override
                    public void onSuccessResult(int methodId, StatusModel response) {
                        // The refresh view may be null, in which case the reload is skipped; only
                        // onSuccessResult is overridden here.
                        if (mRefreshViewAble != null) {
                            mRefreshViewAble.autoRefresh();
                        }
                    }
                });
            }

            //  确定取消申请
            private void confirmCancelApply(MsgDialog msgDialog, Navigator navigator, OrderDetailModel model, final MRefreshViewAble mRefreshViewAble, View view) {
                msgDialog.dismiss();
                OrderAPI orderAPI = new OrderAPI(navigator.getMContext());
                // Same request as confirmReceipt, but a fixed -2 takes the place of the order
                // type, with the same refresh on success.
                orderAPI.doneOrder(model.getId(), -2, new MHttpResponseImpl<StatusModel>() {

                    @Override
                    public void onSuccessResult(int methodId, StatusModel response) {
                        if (mRefreshViewAble != null) {
                            mRefreshViewAble.autoRefresh();
                        }
                    }
                });
            }
        });
    }
}
