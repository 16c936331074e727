/*
 * Builds a confirm-order list of three row kinds: a shop header (type 0) that opens the shop, a
 * goods line (type 1) that opens the goods detail, and a per-shop summary row (type 2) with post,
 * discount, insurance, note and service-time entries. One instance each of the post, discount and
 * insurance dialogs is shared by all summary rows, and the row being edited travels in the
 * dialog's tag. When a choice is made, the row's old fee is taken out of its total and the new fee
 * applied, then the list redraws and the data-change listener is called. The summing methods and
 * getSubmitOrderId read these summary rows to build the order's totals and submit string.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.app.mall.ConfirmOrderActivity;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.net.model.MakeOrderModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.bneco.utils.PriceUtil;
import com.evvevia.bneco.widget.MItemDataView;
import com.evvevia.bneco.widget.dialog.DiscountDialog;
import com.evvevia.bneco.widget.dialog.InsuranceDialog;
import com.evvevia.bneco.widget.dialog.PostDialog;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseMultiItemAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.evvevia.mandroidlib.common.lnterface.android.NoDoubleClickListener;
import com.evvevia.mhttplib.utils.MStringUtil;
import com.evvevia.mutils.MNumberUtil;

import java.util.List;

/**
 * Rows are told apart by their item type: 0, 1 and 2 are bound to the shop, goods and
 * shop-goods-info layouts and to the matching cases in convert.
 */
public class ConfirmOrderAdapter extends BaseMultiItemAdapter<MakeOrderModel.ListBeanX.ListBean> {
    public ConfirmOrderAdapter(Context context) {
        super(context);
        addItemType(0, R.layout.item_confirm_order_shop);
        addItemType(1, R.layout.item_confirm_order_goods);
        addItemType(2, R.layout.item_confirm_order_shop_goods_info);
        // Insurance is applied on confirm, not on dismiss. Example: total "100.00", old insurance
        // 5, new 8 gives 100 − 5 = 95, then 95 + 8 = 103, stored through format2Decimal.
        insuranceDialog = new InsuranceDialog(context);
        insuranceDialog.setOnConfirmListener(() -> {
            // The tag is set by the insurance row's click handler just after show, so it holds the
            // summary row the user opened the dialog from.
            if (null != insuranceDialog.getTag()) {
                MakeOrderModel.ListBeanX.ListBean model = (MakeOrderModel.ListBeanX.ListBean) insuranceDialog.getTag();
                // The old price must be taken out before the setters below overwrite it, or the
                // old and new fees would both stay in the total.
                double sum = MNumberUtil.sub(model.getTotal_price(), model.getInsurancePrice());
                model.setInsurance(insuranceDialog.getSelectName());
                model.setInsuranceId(insuranceDialog.getSelectId());
                model.setInsurancePrice(insuranceDialog.getSelectPrice());
                sum = MNumberUtil.sum(sum, MNumberUtil.convertTodouble(model.getInsurancePrice()));
                model.setTotal_price(MNumberUtil.format2Decimal(sum));
                if (list.indexOf(model) != -1)
                    notifyDataSetChanged();
                else
                    notifyDataSetChanged();
                // Tells the registered listener, if any, that a row's fees and total have changed.
                if (null != onDataChangeListener) onDataChangeListener.onChange();
            }
        });
        postDialog = new PostDialog(context);
        // Post choices are applied when the dialog is dismissed, through setSelectPostData.
        postDialog.setOnDismissListener(() -> {
            if (null != postDialog.getTag()) {
                MakeOrderModel.ListBeanX.ListBean model = (MakeOrderModel.ListBeanX.ListBean) postDialog.getTag();
                setSelectPostData(model);
            }
        });
        discountDialog = new DiscountDialog(context);
        // Example: total 100, old discount 10, new discount 15 gives 100 + 10 = 110, then 110 − 15
        // = 95.
        discountDialog.setOnDismissListener(() -> {
            if (null != discountDialog.getTag()) {
                MakeOrderModel.ListBeanX.ListBean model = (MakeOrderModel.ListBeanX.ListBean) discountDialog.getTag();
                // The discount is swapped the other way round from insurance: the old discount is
                // added back, then the new one taken off the total.
                double sum = MNumberUtil.sum(MNumberUtil.convertTodouble(model.getTotal_price()), MNumberUtil.convertTodouble(model.getDiscountPrice()));
                model.setDiscount(discountDialog.getSelectName());
                model.setDiscountId(discountDialog.getSelectId());
                model.setDiscountPrice(discountDialog.getSelectPrice());
                sum = MNumberUtil.sub(sum, MNumberUtil.convertTodouble(model.getDiscountPrice()));
                model.setTotal_price(MNumberUtil.format2Decimal(sum));
                if (list.indexOf(model) != -1)
                    notifyDataSetChanged();
                else
                    notifyDataSetChanged();
                if (null != onDataChangeListener) onDataChangeListener.onChange();
            }
        });
    }

    /**
     * Same swap as insurance, for postage: total minus old post price, plus the newly chosen
     * price, then redraw and notify. Example: total 50, old post 6, new post 10 gives 44, then 54.
     */
    private void setSelectPostData(MakeOrderModel.ListBeanX.ListBean model) {
        double sum = MNumberUtil.sub(model.getTotal_price(), model.getPostPrice());
        model.setPost(postDialog.getSelectName());
        model.setPostId(postDialog.getSelectId());
        model.setPostPrice(postDialog.getSelectPrice());
        sum = MNumberUtil.sum(sum, MNumberUtil.convertTodouble(model.getPostPrice()));
        model.setTotal_price(MNumberUtil.format2Decimal(sum));
        if (list.indexOf(model) != -1)
            notifyDataSetChanged();
        else
            notifyDataSetChanged();
        if (null != onDataChangeListener) onDataChangeListener.onChange();
    }

    /**
     * Field initializers run after super(context) and before the constructor body, so getMContext
     * here reads the context the super constructor was given.
     */
    private Navigator navigator = new Navigator(getMContext());
    private InsuranceDialog insuranceDialog;
    private PostDialog postDialog;
    private DiscountDialog discountDialog;

    public void setOnDataChangeListener(OnDataChangeListener onDataChangeListener) {
        this.onDataChangeListener = onDataChangeListener;
    }

    /**
     * Optional; every price change checks it for null before calling it.
     */
    private OnDataChangeListener onDataChangeListener;

    @Override
    protected void convert(BaseViewHolder viewHolder, MakeOrderModel.ListBeanX.ListBean model) {
        // The view type is the row's item type, so each case binds only the views of its own
        // layout.
        switch (viewHolder.getItemViewType()) {
            case 0:
                viewHolder.setText(R.id.tvTitle, model.getSeller_name());
                viewHolder.setOnClickListener(R.id.tvTitle, new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        navigator.toShop(model.getSeller_id());
                    }
                });
                break;
            case 1:
                viewHolder.setText(R.id.tvTitle, model.getGoods_name());
                viewHolder.setText(R.id.tvStandard, model.getOptionname());
                // Quantity is shown as "x" followed by qty, for example "x2".
                viewHolder.setText(R.id.tvCount, "x" + model.getQty());
                TextView tvPrice = viewHolder.getView(R.id.tvPrice);
                TextView tvPriceOrigin = viewHolder.getView(R.id.tvPriceOrigin);
                tvPrice.setText(model.getPaid_price());
                tvPriceOrigin.setText(model.getPaid_price());
                // The paid price is passed as every price argument, so both price views are filled
                // from the same value.
                PriceUtil.setPrice(tvPrice, tvPriceOrigin, model.getPaid_price(), model.getPaid_price(), model.getPaid_price());
                ImageView ivIcon = viewHolder.getView(R.id.ivIcon);
                GImageLoaderUtil.displayImage(ivIcon, model.getImg());
                viewHolder.setOnClickListener(R.id.ivIcon, new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        Navigator navigator = new Navigator(getMContext());
                        navigator.toGoodsDetail(model.getGoodsid());
                    }
                });
                break;
            case 2:
                // The summary row holds five MItemDataView entries; four of them get right-aligned
                // values, while serverTime keeps its layout gravity.
                MItemDataView postView = viewHolder.getView(R.id.postView);
                MItemDataView discountView = viewHolder.getView(R.id.discountView);
                MItemDataView insuranceView = viewHolder.getView(R.id.insuranceView);
                MItemDataView noteView = viewHolder.getView(R.id.noteView);
                MItemDataView serverTime = viewHolder.getView(R.id.serverTime);
                postView.setValueGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                discountView.setValueGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                insuranceView.setValueGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                noteView.setValueGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);

                // The shown price is the row's running total, which the dialog listeners keep up
                // to date.
                viewHolder.setText(R.id.tvPrice, model.getTotal_price());
                String priceLabel = "小计";
                // For a row type below 2 the label stays "小计" whatever the pay type; for type 2 or
                // above, pay type "2" or "3" switches it to "订金", and any other pay type keeps
                // "小计".
                boolean isTypeBelow2 = MNumberUtil.convertToint(model.getType()) < 2;
                if (!isTypeBelow2 && "1".equals(model.getPay_type())) {
                    priceLabel = "小计";
                } else if (!isTypeBelow2 && "2".equals(model.getPay_type())) {
                    priceLabel = "订金";
                } else if (!isTypeBelow2 && "3".equals(model.getPay_type())) {
                    priceLabel = "订金";
                }
                // Example text: "共3件商品   小计" for a total of 3.
                viewHolder.setText(R.id.tvCount, "共" + model.getTotal() + "件商品   " + priceLabel);

                // Each fee line is filled only once its choice has an id; with no id the view is
                // left as it is.
                if (!MStringUtil.isEmpty(model.getPostId())) {
                    postView.setValues(model.getPost() + " " + PriceUtil.getUnit(model.getPostPrice()));
                }
                if (!MStringUtil.isEmpty(model.getDiscountId())) {
                    discountView.setValues(model.getDiscount() + " " + PriceUtil.getUnit(model.getDiscountPrice()));
                }
                if (!MStringUtil.isEmpty(model.getInsuranceId())) {
                    insuranceView.setValues(model.getInsurance() + " " + PriceUtil.getUnit(model.getInsurancePrice()));
                }
                noteView.setValues(model.getNote());
                // Note edits are written straight into the row, where getSubmitOrderId reads them.
                noteView.setOnTextChangedListener(text -> model.setNote(text));

                // The post entry is hidden for every summary row.
                postView.setVisibility(View.GONE);
                // This reads the adapter-wide type given to setType, not the row's own type: "2",
                // "4" and "5" show the service time and hide the note, "3" hides both, and any
                // other value, null included, shows the note.
                if ("5".equals(type) || "4".equals(type) || "2".equals(type)) {
                    serverTime.setVisibility(View.VISIBLE);
                    noteView.setVisibility(View.GONE);
                } else if ("3".equals(type)) {
                    serverTime.setVisibility(View.GONE);
                    noteView.setVisibility(View.GONE);
                } else {
                    serverTime.setVisibility(View.GONE);
                    noteView.setVisibility(View.VISIBLE);
                }
                serverTime.setValues(model.getServerTime());
                viewHolder.setOnClickListener(R.id.serverTime, new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        // The clicked row is remembered in the adapter's model field before the
                        // service-time screen opens with the request code from
                        // ConfirmOrderActivity.
                        ConfirmOrderAdapter.this.model = model;
                        navigator.toServerTime(model.getSeller_id(), ConfirmOrderActivity.REQUEST_CODE_SERVER_TIME);
                    }
                });
                viewHolder.setOnClickListener(R.id.postView, new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        // The dialog is shown, preselected with the row's current choice, and then
                        // tagged with the row that its dismiss listener will update.
                        postDialog.show();
                        postDialog.selectDefault(model.getPostId());
                        postDialog.setTag(model);
                    }
                });
                viewHolder.setOnClickListener(R.id.discountView, new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        discountDialog.show();
                        discountDialog.selectDefault(model.getDiscountId());
                        discountDialog.setTag(model);
                    }
                });
                viewHolder.setOnClickListener(R.id.insuranceView, new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        insuranceDialog.show();
                        insuranceDialog.selectDefault(model.getInsuranceId());
                        insuranceDialog.setTag(model);
                    }
                });
                break;
        }
    }

    /**
     * Sums paid_price × qty over goods rows, then adds post and insurance and subtracts the
     * discount of each summary row. Example: 2 × 12.5 = 25, then 25 + 6 + 3 − 5 = 29, returned as
     * "29.0".
     */
    @Deprecated
    public String getTotalFree() {
        double totalFree = 0;
        double goodsFree;
        for (int i = 0; i < getCount(); i++) {
            MakeOrderModel.ListBeanX.ListBean model = getItem(i);
            if (model.getItemType() == 1) {
                goodsFree = MNumberUtil.convertTodouble(model.getPaid_price());
                goodsFree = MNumberUtil.mul(goodsFree, MNumberUtil.convertToint(model.getQty()));
                totalFree = MNumberUtil.sum(totalFree, goodsFree);
            } else if (model.getItemType() == 2) {
                double postFree = MNumberUtil.convertTodouble(model.getPostPrice());
                double saftFree = MNumberUtil.convertTodouble(model.getInsurancePrice());
                double discountFree = MNumberUtil.convertTodouble(model.getDiscountPrice());
                totalFree = MNumberUtil.sum(totalFree, postFree);
                totalFree = MNumberUtil.sum(totalFree, saftFree);
                totalFree = MNumberUtil.sub(totalFree, discountFree);
            }
        }
        return String.valueOf(totalFree);
    }

    public interface OnDataChangeListener {
        void onChange();
    }

    /**
     * The option lists go into the shared dialogs, so every summary row picks from the same list.
     */
    public void setDataDiscount(List<MakeOrderModel.CouponListBean> list) {
        discountDialog.setData(list);
    }

    public void setDataPost(List<MakeOrderModel.SendListBean> list) {
        postDialog.setData(list);
    }

    public void setDataSafe(List<MakeOrderModel.SafeTypeBean> list) {
        insuranceDialog.setData(list);
    }

    /**
     * Output is "id-post-discount-insurance-note" per summary row, joined by commas. For example,
     * "7-0-0-0-0,9-5-12-3-hi". Empty values become "0". The post value comes from the argument and
     * is the same for every row; the discount is the row's own pick, else the argument. A note's
     * "-" and "," are sent as their full-width forms, so they do not split its row or the list.
     */
    public String getSubmitOrderId(String orderId, String discountId, String postFree) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < getCount(); i++) {
            MakeOrderModel.ListBeanX.ListBean model = getItem(i);
            if (model.getItemType() == 2) {
                stringBuilder.append(model.getId());
                stringBuilder.append("-");
                // Once an empty post value or discount id is replaced by "0", the parameter keeps
                // it, so later rows get the same value.
                postFree = MStringUtil.isEmpty(postFree) ? "0" : postFree;
                stringBuilder.append(postFree);
                stringBuilder.append("-");
                discountId = MStringUtil.isEmpty(discountId) ? "0" : discountId;
                stringBuilder.append(MStringUtil.isEmpty(model.getDiscountId()) ? discountId : model.getDiscountId());
                stringBuilder.append("-");
                String safeId = model.getInsuranceId();
                safeId = MStringUtil.isEmpty(safeId) ? "0" : safeId;
                stringBuilder.append(safeId);
                stringBuilder.append("-");
                String note = model.getNote();
                note = MStringUtil.isEmpty(note) ? "0" : note.replace("-", "－").replace(",", "，");
                stringBuilder.append(note);
                stringBuilder.append(",");
            }
        }
        // Drops the trailing comma; with no summary rows the result is the empty string.
        if (stringBuilder.length() > 0) stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        return stringBuilder.toString();
    }

    /**
     * Adds up the totals of the summary rows, subtracts the given discount and cut amount, then
     * adds postFree. Example: rows 50 and 30, discount 5, cut 2, post 6 gives 80 − 5 − 2 + 6 = 79,
     * returned as "79.0".
     */
    public String getTotalItemPrice(String discountFreeStr, String cutMoney, String postFree) {
        double discountFree = MNumberUtil.convertTodouble(discountFreeStr);
        double totalFree = 0;
        for (int i = 0; i < getCount(); i++) {
            MakeOrderModel.ListBeanX.ListBean model = getItem(i);
            if (model.getItemType() == 2) {
                totalFree = MNumberUtil.sum(totalFree, MNumberUtil.convertTodouble(model.getTotal_price()));
            }
        }
        totalFree = MNumberUtil.sub(totalFree, discountFree);
        totalFree = MNumberUtil.sub(totalFree, MNumberUtil.convertTodouble(cutMoney));
        totalFree = MNumberUtil.sum(totalFree, MNumberUtil.convertTodouble(postFree));
        return String.valueOf(totalFree);
    }

    /**
     * Chooses which of the service-time and note entries the summary rows show; convert reads it
     * each time a row is bound.
     */
    private String type;

    public void setType(String type) {
        this.type = type;
    }

    public MakeOrderModel.ListBeanX.ListBean getModel() {
        return model;
    }

    public void setModel(MakeOrderModel.ListBeanX.ListBean model) {
        this.model = model;
    }

    /**
     * Holds the summary row whose service-time entry was last clicked, readable through getModel
     * and replaceable with setModel.
     */
    private MakeOrderModel.ListBeanX.ListBean model;
}
