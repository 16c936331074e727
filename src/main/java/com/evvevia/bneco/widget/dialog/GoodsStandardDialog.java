/*
 * Bottom sheet, built with DialogPlus, that lets the user pick one option of a goods item, set a
 * quantity, and then add it to the cart or buy it at once. getGoodsOption fetches the item's
 * options from HomeAPI. setData then fills the image, the prices and a TagFlowLayout of option
 * chips, and preselects the first or the requested option. The selection lives in the isSelect
 * flags of the shared list, which select, cancelAll, rest and the getSelect builders read and
 * write. A cart save goes through HomeAPI and is reported to OnSaveCartStatusListener; buying goes
 * through OrderAPI and opens order confirmation.
 */
package com.evvevia.bneco.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.net.api.HomeAPI;
import com.evvevia.bneco.net.api.OrderAPI;
import com.evvevia.bneco.net.model.GoodsOptionsModel;
import com.evvevia.bneco.net.model.SaveOrderModel;
import com.evvevia.bneco.net.model.StatusModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.bneco.utils.PriceUtil;
import com.evvevia.bneco.utils.ProjectUtil;
import com.evvevia.bneco.widget.PriceView;
import com.evvevia.mcountview.MCountView;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mhttplib.utils.MStringUtil;
import com.evvevia.mutils.MNumberUtil;
import com.evvevia.mutils.MScreenSizeUtil;
import com.evvevia.mutils.MToast;
import com.evvevia.mutils.MUnitConversionUtil;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class GoodsStandardDialog {

    @BindView(R.id.ivCancel)
    ImageView ivCancel;
    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.tvPrice)
    PriceView tvPrice;
    @BindView(R.id.tvPriceOrigin)
    PriceView tvPriceOrigin;
    @BindView(R.id.tvSaleType)
    TextView tvSaleType;
    @BindView(R.id.flowLayout)
    TagFlowLayout flowLayout;
    @BindView(R.id.tvSelect)
    TextView tvSelect;
    @BindView(R.id.tvAddShoppingCart)
    TextView tvAddShoppingCart;
    @BindView(R.id.tvBuy)
    TextView tvBuy;
    @BindView(R.id.bottomMenuView)
    LinearLayout bottomMenuView;
    @BindView(R.id.contentView)
    LinearLayout contentView;
    @BindView(R.id.countView)
    MCountView countView;

    private LayoutInflater layoutInflater;
    private DialogPlus dialog;
    private Context context;
    private HomeAPI homeAPI;
    private OrderAPI orderAPI;
    /**
     * Options of the current goods item. The chip adapter wraps this same instance, and the
     * selection is whichever entries have isSelect true.
     */
    private List<GoodsOptionsModel.ListBean> list;
    /**
     * Set by getGoodsOption and sent with both the cart save and the order request.
     */
    private int goodsId;
    private GoodsOptionsModel goodsOptionsModel;
    /**
     * Id of an existing cart line being edited. A null or empty value makes addShoppingCart add a
     * new line instead of updating one.
     */
    private String cartId = "";

    private OnSaveCartStatusListener onSaveCartStatusListener;
    private Navigator navigator;
    /**
     * Passed unchanged to the confirm-order screen. It stays "0" unless setAgainPay changes it.
     */
    private String againPay = "0";

    public GoodsStandardDialog(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        int height = MScreenSizeUtil.getMobileHeight(context) - MUnitConversionUtil.dpToPx(context, 150);
        dialog = DialogPlus.newDialog(context)
                .setCancelable(true)
                .setContentHeight(LinearLayout.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.BOTTOM)
                .setContentBackgroundResource(android.R.color.transparent)
                .setContentHolder(new ViewHolder(R.layout.dialog_goods_standard))
                .create();
        ButterKnife.bind(this, dialog.getHolderView());
        homeAPI = new HomeAPI(context);
        orderAPI = new OrderAPI(context);
        list = new ArrayList();
        navigator = new Navigator(context);

        // The position indexes the same list the chip adapter was built from, so the tapped chip
        // maps straight to its option.
        flowLayout.setOnTagClickListener((itemView, position, parent) -> {
            GoodsOptionsModel.ListBean listBean = list.get(position);
            select(listBean);
            return true;
        });
    }

    public void show() {
        // rest runs first, so every opening starts with no option selected, a count of 1 and no
        // cart id.
        rest();
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    @OnClick({2131755295, 2131755296, 2131755529, 2131755193})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvAddShoppingCart:
                // getSelectId is empty when no option is selected, so a toast is shown instead of
                // sending a request.
                if (MStringUtil.isEmpty(getSelectId())) {
                    MToast.show(context, "请选择规格");
                } else {
                    addShoppingCart();
                }
                break;
            case R.id.tvBuy:
                if (MStringUtil.isEmpty(getSelectId())) {
                    MToast.show(context, "请选择规格");
                } else {
                    // The order form of the id includes goodsId and the count. For example, goods
                    // 12, count 2 and option 7 give "12-2-7".
                    saveOrder(getSelectId(true));
                }
                break;
            case R.id.ivCancel:
                dialog.dismiss();
                break;
        }
    }

    private void setData(GoodsOptionsModel model) {
        this.goodsOptionsModel = model;
        GImageLoaderUtil.displayImage(ivIcon, model.getImg());
        PriceUtil.setPrice(tvPrice,
                tvPriceOrigin,
                model.getPaid_price(),
                model.getSeller_price(),
                model.getSeller_price(),
                model.getSales_type());
        tvSaleType.setText(model.getSales_name());
        ProjectUtil.setSaleType(tvSaleType, model.getSales_type(), false);
        // The list is refilled in place rather than replaced, because the tag click listener, rest
        // and the getters all hold and read this instance.
        list.clear();
        list.addAll(model.getList());
        // Each chip's selected state mirrors isSelect, so calling notifyDataChanged after changing
        // a flag redraws the highlight.
        flowLayout.setAdapter(new TagAdapter<GoodsOptionsModel.ListBean>(list) {
            @Override
            public View getView(FlowLayout parent, int position, GoodsOptionsModel.ListBean model) {
                View view = layoutInflater.inflate(R.layout.item_goods_standard, flowLayout, false);
                TextView btnItem = view.findViewById(R.id.btnItem);
                btnItem.setText(model.getName());
                btnItem.setSelected(model.isSelect());
                return view;
            }
        });
        // The first option is preselected whenever one exists. select relies on the adapter that
        // was set just above.
        if (!list.isEmpty())
            select(list.get(0));
    }

    private void rest() {
        // Before the first fetch returns, goodsOptionsModel is null, so only the selection, the
        // label, the count and the cart id are reset.
        if (goodsOptionsModel != null) {
            GImageLoaderUtil.displayImage(ivIcon, goodsOptionsModel.getImg());
            PriceUtil.setPrice(tvPrice,
                    tvPriceOrigin,
                    goodsOptionsModel.getPaid_price(),
                    goodsOptionsModel.getSeller_price(),
                    goodsOptionsModel.getSeller_price(),
                    goodsOptionsModel.getSales_type());
        }
        cancelAll();
        tvSelect.setText("已选择:");
        countView.setCount(1);
        // Clearing cartId makes the next cart save an add, unless getGoodsOption supplies an id
        // again.
        cartId = null;
        // The adapter is null until the first setData, hence the check.
        if (flowLayout.getAdapter() != null)
            flowLayout.getAdapter().notifyDataChanged();
    }

    private void cancelAll() {
        for (GoodsOptionsModel.ListBean bean : list) {
            bean.setSelect(false);
        }
    }

    private void select(GoodsOptionsModel.ListBean model) {
        GImageLoaderUtil.displayImage(ivIcon, model.getImg());
        // Falls back to sales type "0" when no goods model has loaded yet.
        String salesType = "0";
        if (goodsOptionsModel != null)
            salesType = goodsOptionsModel.getSales_type();
        PriceUtil.setPriceOption(tvPrice,
                tvPriceOrigin,
                model.getProductprice(),
                model.getMarketprice(),
                salesType);

        // All flags are cleared first, so at most one option is ever selected. Because this also
        // sets the tapped option to false, the toggle below always leaves it selected.
        cancelAll();
        model.setSelect(!model.isSelect());
        // No null check is needed here: select runs only from a chip tap, from setData after
        // setAdapter, or from selectDefault after setData.
        flowLayout.getAdapter().notifyDataChanged();
        if (model.isSelect()) {
            tvSelect.setText("已选择：" + model.getName());
        } else {
            tvSelect.setText("已选择:");
        }
        // The quantity's upper bound follows the chosen option's stock.
        countView.setMaxCount(model.getStock());
    }

    public String getSelectId() {
        return getSelectId(false);
    }

    /**
     * Joins the ids of selected options with commas and drops the trailing comma. With
     * isGetOrderId set, each id is prefixed with "goodsId-count-". For example, goodsId 12, count
     * 3 and option 7 give "7" in plain form and "12-3-7" in order form. No selection gives an
     * empty string.
     */
    public String getSelectId(boolean isGetOrderId) {
        StringBuilder stringBuilder = new StringBuilder();
        for (GoodsOptionsModel.ListBean model : list) {
            if (model.isSelect()) {
                if (isGetOrderId){
                    stringBuilder
                            .append(goodsId)
                            .append("-")
                            .append(countView.getCount())
                            .append("-");
                }
                stringBuilder.append(model.getId())
                        .append(",");
            }
        }
        if (stringBuilder.length() > 0)
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        return stringBuilder.toString();
    }

    /**
     * Same join as getSelectId but over option names. It is empty when nothing is selected.
     */
    public String getSelectName() {
        StringBuilder stringBuilder = new StringBuilder();
        for (GoodsOptionsModel.ListBean model : list) {
            if (model.isSelect()) {
                stringBuilder.append(model.getName())
                        .append(",");
            }
        }
        if (stringBuilder.length() > 0)
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        return stringBuilder.toString();
    }

    /**
     * Converts the string id with MNumberUtil, then always refetches with no cart id, no preset
     * option and a count of 1.
     */
    public void getGoodsOption(String goodsId) {
        getGoodsOption(MNumberUtil.convertToint(goodsId));
    }

    public void getGoodsOption(int goodsId) {
        getGoodsOption(goodsId, true, null, null, 1);
    }

    public void getGoodsOption(String goodsId, boolean updateData) {
        getGoodsOption(MNumberUtil.convertToint(goodsId), updateData, null, null, 1);
    }

    /**
     * cartId, the count and goodsId are stored at once, before any response arrives. When
     * updateData is false and options are already loaded, no fetch is made, and optionId is
     * applied only after a fetch.
     */
    public void getGoodsOption(int goodsId,
                               boolean updateData,
                               String cartId,
                               String optionId,
                               int count) {
        this.cartId = cartId;
        countView.setCount(count);
        this.goodsId = goodsId;
        if (updateData || list.isEmpty()) {
            homeAPI.getGoodsOptions(goodsId, new MHttpResponseImpl<GoodsOptionsModel>() {
                @Override
                public void onSuccessResult(int statusCode, GoodsOptionsModel goodsOptionsModel) {
                    setData(goodsOptionsModel);
                    // Runs after setData has already picked the first option, so a matching
                    // optionId overrides that pick. A null, empty or unmatched id keeps the first
                    // option.
                    selectDefault(optionId);
                }
            });
        }
    }

    private void selectDefault(String optionId) {
        if (!MStringUtil.isEmpty(optionId)) {
            for (GoodsOptionsModel.ListBean listBean : list) {
                if (optionId.equals(listBean.getId())){
                    select(listBean);
                    return;
                }

            }
        }
    }


    private void addShoppingCart() {
        // A non-empty cartId means an existing cart line is updated, so isAdd becomes false. A
        // final copy is taken because the anonymous callback cannot capture the reassigned
        // variable.
        boolean isAdd = true;
        if (!MStringUtil.isEmpty(cartId))
            isAdd = false;
        boolean finalIsAdd = isAdd;
        homeAPI.saveCart(goodsId,
                countView.getCountInt(),
                getSelectId(),
                cartId,
                isAdd,
                new MHttpResponseImpl<StatusModel>() {
                    @Override
                    public void onSuccessResult(int statusCode, StatusModel statusModel) {
                        // The listener reads the selection before rest clears it. Reading after
                        // rest would give an empty id and name and a count of 1.
                        if (onSaveCartStatusListener != null)
                            onSaveCartStatusListener.onSuccess(cartId,
                                    getSelectId(),
                                    getSelectName(),
                                    countView.getCountInt(),
                                    finalIsAdd);

                        rest();
                        dismiss();
                    }
                });
    }

    public void isOpenKeyboard(boolean isOpen) {
        countView.isOpenKeyboard(isOpen);
    }

    public void setOnSaveCartStatusListener(OnSaveCartStatusListener onSaveCartStatusListener) {
        this.onSaveCartStatusListener = onSaveCartStatusListener;
    }

    /**
     * id is the goodsId-count-optionId string built by getSelectId(true).
     */
    private void saveOrder(String id) {
        orderAPI.saveOrder(id, new MHttpResponseImpl<SaveOrderModel>() {
            @Override
            public void onSuccessResult(int statusCode, SaveOrderModel saveOrderModel) {
                dismiss();
                // The dialog closes first, then the confirm-order screen opens with the returned
                // data, againPay and 0.
                navigator.toConfirmOrder(saveOrderModel.getData(), againPay, 0);
            }
        });
    }

    /**
     * A goodsType of 1 hides add-to-cart, leaving only buy. Any other value shows it.
     */
    public void setGoodsType(int goodsType) {
        if (goodsType == 1)
            tvAddShoppingCart.setVisibility(View.GONE);
        else
            tvAddShoppingCart.setVisibility(View.VISIBLE);
    }

    public interface OnSaveCartStatusListener {
        /**
         * isAdd is true when the save added a new cart line and false when it updated the line
         * given by cartId.
         */
        void onSuccess(String cartId, String optionId, String optionName, int count, boolean isAdd);
    }

    public void setAgainPay(String againPay) {
        this.againPay = againPay;
    }
}
