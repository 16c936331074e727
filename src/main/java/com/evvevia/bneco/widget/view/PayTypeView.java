/*
 * Order-confirmation footer that lets the user pick a payment channel, choose a coupon and toggle
 * a points deduction, then reports these choices through getters. init builds a fixed two-option
 * list (ids 1 and 2), binds it to a NestFullListView and selects the first, so exactly one option
 * is selected after construction, and each later select keeps it that way. setData stores the
 * coupon that getDiscountId and getDiscountFree read. setCutMoney stores the deduction amount,
 * which getCutMoney returns only while tvDeduction is selected. Choosing a coupon launches a
 * screen with REQUEST_CODE_DISCOUNT; a chosen coupon reaches this view only through setData.
 */
package com.evvevia.bneco.widget.view;

import android.content.Context;
import android.util.AttributeSet;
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
import com.evvevia.bneco.app.coupon.CouponItemFragment;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.model.ItemModel;
import com.evvevia.bneco.net.model.CouponModel;
import com.evvevia.bneco.widget.MItemDataView;
import com.evvevia.mutils.MNumberUtil;
import com.evvevia.mutils.MStringUtil;
import com.mcxtzhang.nestlistview.NestFullListView;
import com.mcxtzhang.nestlistview.NestFullListViewAdapter;
import com.mcxtzhang.nestlistview.NestFullViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付方式
 */
public class PayTypeView extends LinearLayout {

    /**
     * Request code passed to Navigator.toCoupon; a result that carries it belongs to the coupon
     * choice.
     */
    public static final int REQUEST_CODE_DISCOUNT = 1111;
    @BindView(R.id.nestFullListView)
    NestFullListView nestFullListView;
    @BindView(R.id.discountView)
    MItemDataView discountView;
    /**
     * Null until setCutMoney runs; getCutMoney returns it only while tvDeduction is selected.
     */
    private String cutMoney;
    @BindView(R.id.tvDeduction)
    TextView tvDeduction;

    /**
     * Called with the new selected state each time tvDeduction is tapped.
     */
    public interface OnCutMoneyListener {
        void onSelect(boolean isSelect);
    }

    /**
     * The payment options; a position reported by the list view's click indexes straight into this
     * list.
     */
    private List<ItemModel> list;
    /**
     * Null until setData runs; until then both discount getters return their "0" defaults.
     */
    private CouponModel couponModel;
    private OnCutMoneyListener onCutMoneyListener;

    public PayTypeView(Context context) {
        super(context);
        init();
    }

    public PayTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PayTypeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_footer_comfirm_order, this, true);
        ButterKnife.bind(this, view);
        discountView.setValueGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

        // The four arrays are parallel: entry i of each forms one option, so they must all be as
        // long as titles, which bounds the loop.
        int[] ids = new int[]{1, 2};
        int[] icons = new int[]{R.mipmap.pay_a_li, R.mipmap.pay_wechat};
        String[] titles = new String[]{"支付宝支付", "微信支付"};
        String[] subTitles = new String[]{"限额20000元", "限额8000元"};
        list = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            ItemModel itemModel = new ItemModel();
            itemModel.setId(ids[i]);
            itemModel.setIconId(icons[i]);
            itemModel.setTitle(titles[i]);
            itemModel.setSubTitle(subTitles[i]);
            list.add(itemModel);
        }

        nestFullListView.setAdapter(new NestFullListViewAdapter<ItemModel>(R.layout.item_pay_type, list) {
            @Override
            public void onBind(int pos, ItemModel itemModel, NestFullViewHolder holder) {
                ImageView ivIcon = holder.getView(R.id.ivIcon);
                ivIcon.setImageResource(itemModel.getIconId());
                holder.setText(R.id.tvTitle, itemModel.getTitle());
                holder.setText(R.id.tvSubTitle, itemModel.getSubTitle());

                // Selection lives on the model, so once updateUI rebinds the rows, the check mark
                // follows whatever select last set.
                holder.setSelected(R.id.ivSelect, itemModel.isSelect());
            }
        });

        nestFullListView.setOnItemClickListener(new NestFullListView.OnItemClickListener() {
            @Override
            public void onItemClick(NestFullListView parent, View view, int position) {
                select(position);
            }
        });
        // Preselects the first option, id 1, so getPayId returns 1 without any tap.
        select(0);
    }

    private void cancelAll() {
        for (ItemModel itemModel : list) {
            itemModel.setSelect(false);
        }
    }

    /**
     * Clearing every flag before setting one keeps at most one option selected; updateUI is needed
     * for the rows to redraw. pos must be inside the list or get throws.
     */
    private void select(int pos) {
        cancelAll();
        list.get(pos).setSelect(true);
        nestFullListView.updateUI();
    }

    /**
     * Returns the id of the selected option, for example 2 after the second row is tapped, and -1
     * only when none is selected.
     */
    public int getPayId() {
        for (ItemModel item : list) {
            if (item.isSelect()) {
                return item.getId();
            }
        }
        return -1;
    }

    /**
     * couponModel must not be null here, because its amount and title are read at once to build
     * the saving text.
     */
    public void setData(CouponModel couponModel) {
        this.couponModel = couponModel;
        discountView.setValueGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        discountView.setValues("省" + couponModel.getAmount() + "元：" + couponModel.getTitle());
    }

    /**
     * 获取优惠券id
     */
    public String getDiscountId() {
        // Defaults to "0" when no coupon has been set.
        String discountId = "0";
        if (couponModel != null) {
            discountId = couponModel.getCoupon_id();
        }
        return discountId;
    }

    /**
     * 获取优惠券免费
     */
    public String getDiscountFree() {
        String discountFree = "0";
        if (couponModel != null) {
            discountFree = couponModel.getAmount();
        }
        // The amount, or "0" when there is no coupon, goes through MNumberUtil.format2Decimal
        // before it is returned.
        return MNumberUtil.format2Decimal(discountFree);
    }

    @OnClick({R.id.discountView, R.id.tvDeduction})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.discountView: {
                new Navigator(getContext()).toCoupon(CouponItemFragment.TYPE_SELECT, REQUEST_CODE_DISCOUNT);
                break;
            }
            case R.id.tvDeduction: {
                // The view's selected state is the toggle itself; getCutMoney reads the same
                // state, and the listener, if set, receives the new value.
                view.setSelected(!view.isSelected());
                if (!MStringUtil.isObjectNull(onCutMoneyListener)) {
                    onCutMoneyListener.onSelect(view.isSelected());
                }
            }
        }
    }

    public String getCutMoney() {
        return tvDeduction.isSelected() ? cutMoney : "0";
    }

    public void setCutMoney(String cutMoney) {
        // Empty input is stored and shown as "0", so after this call getCutMoney returns "0"
        // rather than an empty value.
        if (MStringUtil.isEmpty(cutMoney)) {
            cutMoney = "0";
        }
        this.cutMoney = cutMoney;
        tvDeduction.setText("可用" + cutMoney + "才惟分值抵用" + cutMoney + "元");
    }

    public void setOnCutMoneyListener(OnCutMoneyListener onCutMoneyListener) {
        this.onCutMoneyListener = onCutMoneyListener;
    }
}
