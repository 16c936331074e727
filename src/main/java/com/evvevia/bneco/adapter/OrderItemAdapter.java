/*
 * Shows orders flattened into three row kinds: a shop header, one row per purchased item, and a
 * footer with actions, each bound by its view type in convert. Header and footer rows are cast to
 * OrderDetailModel and item rows to OrderDetailModel.ListBean, so the data list must hold the
 * matching class under each type or the cast throws. The footer's More button opens
 * OrderMoreDialog, whose choices go through a confirming MsgDialog in showDelDialog before the
 * fragment's presenter acts or the Navigator moves on. Colours and the Navigator are built once in
 * the constructor and shared by every bind.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.app.order.OrderItemFragment;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.net.model.OrderDetailModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.bneco.utils.OrderManagerUtil;
import com.evvevia.bneco.utils.PriceUtil;
import com.evvevia.bneco.widget.dialog.MsgDialog;
import com.evvevia.bneco.widget.dialog.OrderMoreDialog;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseMultiItemAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.evvevia.mandroidlib.adapter.base_recyclerview.MultiItemEntity;
import com.evvevia.mandroidlib.common.lnterface.android.NoDoubleClickListener;
import com.evvevia.mutils.MResourseUtil;

/**
 * 订单列表
 */

public class OrderItemAdapter extends BaseMultiItemAdapter {

    /**
     * View type codes registered with addItemType; the switch in convert has no case for any other
     * value, so such a row gets nothing bound.
     */
    public static final int ITEM_TYPE_TITLE = 0;
    public static final int ITEM_TYPE_GOODS = 1;
    public static final int ITEM_TYPE_MENU = 2;

    private Navigator navigator;
    private int colorFinish;
    private int color999999;
    private int colorOrange;

    /**
     * Owning fragment; supplies the refresh view handed to OrderManagerUtil and the presenter that
     * cancels or deletes orders.
     */
    private OrderItemFragment orderItemFragment;


    public OrderItemAdapter(Context context, OrderItemFragment orderItemFragment) {
        super(context);
        this.orderItemFragment = orderItemFragment;

        addItemType(ITEM_TYPE_TITLE, R.layout.item_order_title);
        addItemType(ITEM_TYPE_GOODS, R.layout.item_order_goods);
        addItemType(ITEM_TYPE_MENU, R.layout.item_order_menu);

        // Resolved once here so binds reuse the same colour ints.
        colorFinish = MResourseUtil.getColor(getMContext(), R.color.theme);
        color999999 = MResourseUtil.getColor(getMContext(), R.color.cl_999999);
        colorOrange = MResourseUtil.getColor(getMContext(), R.color.cl_ff9f26);
        navigator = new Navigator(getMContext());
    }

    @Override
    protected void convert(BaseViewHolder vh, MultiItemEntity item) {
        switch (vh.getItemViewType()) {
            case ITEM_TYPE_TITLE:
                // Declared final so the click listener below can capture it.
                final OrderDetailModel model = (OrderDetailModel) item;
                vh.setText(R.id.tvTitle, model.getSeller_name());

                OrderDetailModel.ResultBean resultBean = model.getResult();
                vh.setText(R.id.tvStatus, resultBean.getUp());

                // Orange unless the status code is 3, 5, 6, 7 or 15, which take the theme colour;
                // "3" gives colorFinish, while "9" stays orange.
                int color = colorOrange;
                String status = resultBean.getStatus();
                if ("0".equals(status) || "4".equals(status)) {
                    color = colorOrange;
                } else if ("1".equals(status) || "2".equals(status)) {
                    color = colorOrange;
                } else if ("3".equals(status) || "5".equals(status) || "6".equals(status) || "7".equals(status) || "15".equals(status)) {
                    color = colorFinish;
                }

                vh.setTextColor(R.id.tvStatus, color);

                // The listener is replaced on every bind so a recycled view opens the shop of its
                // current row, not a previous one.
                vh.getConvertView().setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        navigator.toShop(model.getSeller_id());
                    }
                });
                break;
            case ITEM_TYPE_GOODS:
                final OrderDetailModel.ListBean goodsModel = (OrderDetailModel.ListBean) item;
                ImageView ivIcon = vh.getView(R.id.ivIcon);
                GImageLoaderUtil.displayImage(getMContext(), ivIcon, goodsModel.getImg());

                vh.setText(R.id.tvTitle, goodsModel.getGoods_name());
                vh.setText(R.id.tvLabelFree, "总价");
                vh.setText(R.id.tvFree, PriceUtil.getUnit(goodsModel.getPaid_price()));
                vh.setText(R.id.tvCount, "| " + goodsModel.getQty() + "份");
                vh.setText(R.id.tvTime, "预约时间：" + goodsModel.getEnd_time());

                // Item rows open the order detail by the item's own order id.
                vh.getConvertView().setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        navigator.toOrderDetail(goodsModel.getOrderid());
                    }
                });
                break;
            case ITEM_TYPE_MENU:

                final OrderDetailModel menuModel = (OrderDetailModel) item;

                final TextView tvMore = vh.getView(R.id.tvMore);
                TextView tvMenu = vh.getView(R.id.tvMenu);

                vh.setText(R.id.tvTitle, menuModel.getType_name());

                vh.setText(R.id.tvMenu, menuModel.getResult().getDown());

                vh.setOnClickListener(R.id.tvMore, new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        showMoreDialog(menuModel);
                    }
                });

                // More shows when refund is allowed ("1") or, failing that, when status is "0";
                // otherwise GONE collapses its space.
                if ("1".equals(menuModel.getResult().getIs_refund())) {
                    tvMore.setVisibility(View.VISIBLE);
                } else {
                    if ("0".equals(menuModel.getResult().getStatus())) {
                        tvMore.setVisibility(View.VISIBLE);
                    } else {
                        tvMore.setVisibility(View.GONE);
                    }
                }

                // The main action view, the fragment's refresh view, the order and the navigator
                // are passed to OrderManagerUtil to set up.
                OrderManagerUtil.setOrderMenu(tvMenu, orderItemFragment.getMRefreshViewAble(), menuModel, navigator);

                break;
        }
    }

    /**
     * Labels are chosen from the refund flag and status, then the first button's click repeats the
     * same tests, so label choice and click routing must be changed together.
     */
    private void showMoreDialog(final OrderDetailModel model) {
        final OrderMoreDialog orderMoreDialog = new OrderMoreDialog(getMContext());
        // With refund allowed: status 4 or 6 offers viewing the refund; status 5 replaces the
        // first label with re-applying and reveals a second button for viewing; any other status
        // offers applying. Without refund the first title is left at the dialog's default.
        if ("1".equals(model.getResult().getIs_refund())) {
            if ("4".equals(model.getResult().getStatus()) || "6".equals(model.getResult().getStatus())) {
                orderMoreDialog.setTitleOne("查看退款");
            } else {
                orderMoreDialog.setTitleOne("申请退款");
                if ("5".equals(model.getResult().getStatus())) {
                    orderMoreDialog.setTitleOne("重新退款");
                    orderMoreDialog.setTitleTwo("查看退款");
                    orderMoreDialog.isShowTitleTwo(true);
                }
            }
        }

        // Dismissing first keeps this dialog from staying under the confirmation or the next
        // screen. Status 5 falls into the else branch and confirms a new application, matching its
        // label; without refund the first button confirms cancellation.
        orderMoreDialog.setOnClickOneListener(v -> {
            orderMoreDialog.dismiss();

            if ("1".equals(model.getResult().getIs_refund())) {
                if ("4".equals(model.getResult().getStatus()) || "6".equals(model.getResult().getStatus())) {
                    navigator.toRefundDetail(model.getId());
                } else {
                    showDelDialog(2, "确认申请退款", model);
                }
            } else {
                showDelDialog(0, "确认取消订单", model);
            }
        });

        // The second button is made visible above only for status 5, where it opens the refund
        // record.
        orderMoreDialog.setOnClickTwoListener(v -> navigator.toRefundDetail(model.getId()));

        orderMoreDialog.show();
    }


    /**
     * type selects the confirmed action: 1 deletes through the presenter, 2 opens the refund
     * application with flag 1, any other value cancels through the presenter; title becomes the
     * dialog message.
     */
    private void showDelDialog(final int type, String title, final OrderDetailModel model) {
        final MsgDialog msgDialog = new MsgDialog(getMContext());
        msgDialog.setConfirmTextColor(Color.WHITE);
        msgDialog.setConfirmBgColor(Color.RED);

        msgDialog.setMsg(title);
        msgDialog.setOnClickConfirmListener(v -> {
            msgDialog.dismiss();
            if (type == 1) {
                orderItemFragment.getPresenter().delOrder(model);
            } else if (type == 2) {
                navigator.toApplyForRefund(model.getId(), 1);
            } else {
                orderItemFragment.getPresenter().cancelOrder(model);
            }
        });
        msgDialog.show();
    }

}
