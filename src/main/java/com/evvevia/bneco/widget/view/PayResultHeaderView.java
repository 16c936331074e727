/*
 * Shows the outcome of a payment: it fills the amount, the channel, a status icon and an ad banner
 * from a PayResultModel, and routes clicks on its controls. setData stores the order id, the ad
 * and the status flag that onViewClicked later reads, so clicks made before setData find no order
 * id, no ad and the default success state. The share dialog is created once in init, gets its
 * content in setData, and needs the host to forward onActivityResult. The buy and call actions go
 * to listeners that the host sets.
 */
package com.evvevia.bneco.widget.view;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.net.model.AdBean;
import com.evvevia.bneco.net.model.PayResultModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.bneco.utils.PriceUtil;
import com.evvevia.bneco.widget.GPickerShareDialog;
import com.evvevia.mhttplib.utils.MStringUtil;
import com.evvevia.mhttplib.utils.MToast;

/**
 * 支付结果头
 */
public class PayResultHeaderView extends LinearLayout {

    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.tvPayMoney)
    TextView tvPayMoney;
    @BindView(R.id.tvPayType)
    TextView tvPayType;
    @BindView(R.id.payInfoView)
    LinearLayout payInfoView;
    @BindView(R.id.tvCheckOrder)
    TextView tvCheckOrder;
    @BindView(R.id.tvBuyOrCall)
    TextView tvBuyOrCall;

    @BindView(R.id.ivShare)
    ImageView ivShare;
    @BindView(R.id.tvShare)
    TextView tvShare;
    @BindView(R.id.tvShareTitle)
    TextView tvShareTitle;

    /**
     * Built from the view's context in init and used to open the order, goods and shop screens.
     */
    private Navigator navigator;
    /**
     * Created once per view; setData replaces its share content, and tvShare shows it.
     */
    private GPickerShareDialog gPickerSharePW;
    private OnClickListener onClickBuyListener;
    private OnClickListener onClickCallListener;

    /**
     * Empty until setData assigns it; getPhoneNumber returns whatever is stored here.
     */
    private String phoneNumber = "";
    private AdBean adBean;
    private String orderId; // 订单id
    /**
     * Starts true, so before setPayStatus runs a tap on tvBuyOrCall goes to the buy listener.
     */
    private boolean isSuccess = true;

    public PayResultHeaderView(Context context) {
        super(context);
        init();
    }

    public PayResultHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PayResultHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * All three constructors end here, so every instance inflates and binds its views before any
     * setter can touch them.
     */
    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // attachToRoot is true, so the layout's views become children of this LinearLayout and the
        // returned view is this view itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_header_pay_result, this, true);
        ButterKnife.bind(this, view);
        navigator = new Navigator(getContext());
        gPickerSharePW = new GPickerShareDialog(getContext());
    }

    public void setOnClickBuyListener(OnClickListener onClickBuyListener) {
        this.onClickBuyListener = onClickBuyListener;
    }

    public void setOnClickCallListener(OnClickListener onClickCallListener) {
        this.onClickCallListener = onClickCallListener;
    }

    /**
     * One handler serves four views, told apart by id; each case breaks, so one click runs exactly
     * one action.
     */
    @OnClick({R.id.tvShare, R.id.tvCheckOrder, R.id.tvBuyOrCall, R.id.ivShare})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvShare: {
                gPickerSharePW.show();
                break;
            }
            case R.id.tvCheckOrder: {
                // With no order id (setData not called, or the model held an empty one), a toast
                // is shown instead of opening the details.
                if (MStringUtil.isEmpty(orderId)) {
                    MToast.show(getContext(), "查看失败");
                } else {
                    navigator.toOrderDetail(orderId);
                }
                break;
            }
            case R.id.tvBuyOrCall: {

                // The same button means "continue buying" on success and "contact support" on
                // failure, matching the text that setPayStatus put on it; an unset listener makes
                // the tap do nothing.
                if (isSuccess) {
                    if (onClickBuyListener != null) {
                        onClickBuyListener.onClick(view);
                    }
                } else {
                    if (onClickCallListener != null) {
                        onClickCallListener.onClick(view);
                    }
                }
                break;
            }
            case R.id.ivShare: {
                // The ad image opens a target chosen by url_type: 1 passes item_id to the goods
                // detail, 2 passes it as a string to the shop, and any other value does nothing.
                if (adBean != null) {
                    if (1 == adBean.getUrl_type()) {
                        navigator.toGoodsDetail(adBean.getItem_id());
                    } else if (2 == adBean.getUrl_type()) {
                        navigator.toShop(String.valueOf(adBean.getItem_id()));
                    } else if (3 == adBean.getUrl_type()) {
                    }
                }
                break;
            }
        }
    }

    /**
     * Only the exact string "0" counts as failure; null, empty or any other value, for example
     * "1", is treated as success.
     */
    public void setPayStatus(String status) {
        isSuccess = !"0".equals(status);
        if (isSuccess) {
            tvBuyOrCall.setText("继续购买");
            ivIcon.setImageResource(R.mipmap.pay_result_succes);
        } else {
            tvBuyOrCall.setText("联系客服");
            ivIcon.setImageResource(R.mipmap.pay_result_fail);
        }
    }

    public void setData(PayResultModel payResultModel) {
        // The amount is formatted by PriceUtil.getUnit before the label is put in front of it.
        tvPayMoney.setText("支付金额：" + PriceUtil.getUnit(payResultModel.getAmount()));
        String payType = payResultModel.getChannel();
        // An empty channel falls back to a fixed unknown-payment label.
        if (MStringUtil.isEmpty(payType)) {
            payType = "未知支付";
        }
        tvPayType.setText("支付方式：" + payType);
        orderId = payResultModel.getOrderid();

        // This runs before the ad block, so the status flag and icon are set from the model first.
        setPayStatus(payResultModel.getStatus());

        // 设置分享广告的
        adBean = payResultModel.getAd();
        // The ad name serves as the banner caption and as the share title and message, while the
        // share link is the dialog's own default URL and the image path is left empty.
        GImageLoaderUtil.displayImage(ivShare, adBean.getImg());
        tvShareTitle.setText(adBean.getName());
        phoneNumber = "4000000000";
        String title = adBean.getName();
        String msg = adBean.getName();
        String titleUrl = gPickerSharePW.getShareDefaultUrl();
        String imageUrl = adBean.getImg();
        String imagePath = "";
        gPickerSharePW.setShareData(title, msg, titleUrl, imageUrl, imagePath);
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
    /**
     * The host calls this from its own onActivityResult so the share dialog receives the results
     * of screens it launched.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        gPickerSharePW.onActivityResult(requestCode, resultCode, data);
    }
}
