/*
 * Shows the details of one order, loaded again each time the pull-to-refresh view refreshes.
 * onCreateM registers a refresh listener that reads the order id from the intent and passes it to
 * the presenter. The presenter delivers the loaded model to setData, which fills each section and
 * then shows or hides rows based on the order type and pay type. Clicks and list-item touches open
 * other screens through navigator. The contact button dials the seller phone that setShopMsg
 * stores as the button's tag, after CALL_PHONE is granted.
 */
package com.evvevia.bneco.app.order;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.model.OrderDetailModel;
import com.evvevia.bneco.net.model.SellerInfoModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.bneco.utils.PriceUtil;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mhttplib.utils.MStringUtil;
import com.evvevia.mutils.MCommonUtil;
import com.evvevia.mutils.MNumberUtil;
import com.evvevia.mutils.MResourseUtil;
import com.evvevia.mutils.MTextViewUtil;
import com.evvevia.mutils.MToast;
import com.blankj.utilcode.util.SpannableStringUtils;
import com.mcxtzhang.nestlistview.NestFullListView;
import com.mcxtzhang.nestlistview.NestFullListViewAdapter;
import com.mcxtzhang.nestlistview.NestFullViewHolder;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OrderDetailActivity extends BaseActivity<OrderDetailImpl> implements OrderDetailView {

    /**
     * Intent extra key holding the order id; it is read again on every refresh, so a pull reloads
     * the same order.
     */
    public static final String PARAMS_ORDER_ID = "params_order_id";
    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;
    @BindView(R.id.tvHelp)
    TextView tvHelp;
    @BindView(R.id.tvServer)
    TextView tvServer;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.addressView)
    RelativeLayout addressView;
    @BindView(R.id.ivAddress)
    ImageView ivAddress;
    @BindView(R.id.tvReceiveName)
    TextView tvReceiveName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.shopView)
    RelativeLayout shopView;
    @BindView(R.id.tvShopName)
    TextView tvShopName;
    @BindView(R.id.tvLabelShopInfo)
    TextView tvLabelShopInfo;
    @BindView(R.id.tvLabelServerAddress)
    TextView tvLabelServerAddress;
    @BindView(R.id.tvContactPhone)
    TextView tvContactPhone;
    @BindView(R.id.tvServerSupport)
    TextView tvServerSupport;
    @BindView(R.id.tvContactName)
    TextView tvContactName;
    @BindView(R.id.tvApplyForTime)
    TextView tvApplyForTime;
    @BindView(R.id.orderInfoView)
    LinearLayout orderInfoView;
    @BindView(R.id.GoodsFreeView)
    FrameLayout GoodsFreeView;
    @BindView(R.id.tvRefundCode)
    TextView tvRefundCode;
    @BindView(R.id.tvSaleGoodsShopName)
    TextView tvSaleGoodsShopName;
    @BindView(R.id.nestFullListView)
    NestFullListView nestFullListView;
    @BindView(R.id.tvPay)
    TextView tvPay;
    @BindView(R.id.btnMenu)
    Button btnMenu;
    @BindView(R.id.postView)
    FrameLayout postView;
    @BindView(R.id.tvPostFree)
    TextView tvPostFree;
    @BindView(R.id.safeView)
    FrameLayout safeView;
    @BindView(R.id.tvSafeFree)
    TextView tvSafeFree;
    @BindView(R.id.depositView)
    FrameLayout depositView;
    @BindView(R.id.tvDepositFree)
    TextView tvDepositFree;
    @BindView(R.id.againPayView)
    FrameLayout againPayView;
    @BindView(R.id.tvAgainPayFree)
    TextView tvAgainPayFree;
    @BindView(R.id.discountView)
    FrameLayout discountView;
    @BindView(R.id.tvDiscountFree)
    TextView tvDiscountFree;
    @BindView(R.id.exchangeCodeView)
    RelativeLayout exchangeCodeView;
    @BindView(R.id.tvLabelExchangeCode)
    TextView tvLabelExchangeCode;
    @BindView(R.id.exchangeCodeListView)
    NestFullListView exchangeCodeListView;
    @BindView(R.id.freeView)
    LinearLayout freeView;
    @BindView(R.id.tvTotalFree)
    TextView tvTotalFree;
    @BindView(R.id.goodsView)
    LinearLayout goodsView;


    /**
     * Created in onCreateM; used only to request CALL_PHONE before dialing the seller.
     */
    private RxPermissions rxPermissions;
    @BindView(R.id.btnContact)
    TextView btnContact;
    @BindView(R.id.lineAtShopName)
    View lineAtShopName;
    @BindView(R.id.lineAtServerSupport)
    View lineAtServerSupport;
    /**
     * Created in onCreateM and shared by the click handlers, the btnMenu listener and the list
     * rows to open other screens.
     */
    Navigator navigator;

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        setHeaderTitle("订单详情");
        ButterKnife.bind(this);
        // The order id is re-read from the intent on every refresh, and refreshView is handed to
        // the presenter together with it.
        refreshView.setOnMRefreshListener(view -> {
            String orderId = getIntent().getStringExtra(PARAMS_ORDER_ID);
            getPresenter().getOrderDetail(orderId, refreshView);
        });
        // Fires the listener above once, so the first load needs no user pull.
        refreshView.autoRefresh();
        navigator = new Navigator(getMContext());
        rxPermissions = new RxPermissions(this);
    }

    @OnClick({R.id.tvServer, R.id.btnMenu, R.id.btnContact, R.id.tvStatus})
    public void onViewClicked(View view) {
        // A tap that isMultiClick reports as repeated is dropped, so it cannot open a screen twice
        // or dial twice.
        if (isMultiClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tvServer:
                navigator.toService(null);
                break;
            case R.id.btnMenu:
                // Before the first load finishes the model or its result can be null; the tap then
                // does nothing.
                OrderDetailModel model = getPresenter().getOrderDetailModel();
                if (model != null) {
                    OrderDetailModel.ResultBean resultBean = model.getResult();
                    if (resultBean != null) {
                        // Goods orders (type "1") open logistics for status "2", using the
                        // intent's order id, and open refund detail for status "5" or "6". Type
                        // "3" only opens refund detail. Other types do nothing.
                        if ("1".equals(model.getType())) {     //商品订单-退款详情
                            //商品订单-配送

                            if ("2".equals(resultBean.getStatus())) {
                                String orderId = getIntent().getStringExtra(PARAMS_ORDER_ID);
                                navigator.toPostDetail(orderId);
                            } else if ("5".equals(resultBean.getStatus()) || "6".equals(resultBean.getStatus())) {
                                navigator.toRefundDetail(model.getId());
                            }
                        } else if ("3".equals(model.getType())) {   //优惠券订单-退款详情
                            if ("5".equals(resultBean.getStatus()) || "6".equals(resultBean.getStatus())) {
                                navigator.toRefundDetail(model.getId());
                            }
                        }
                    }
                }
                break;
            case R.id.btnContact: //联系卖家
                // The tag is set only by setShopMsg from the seller's tel; while it is null a
                // failure toast is shown and no permission is requested.
                if (btnContact.getTag() == null) {
                    MToast.show(getMContext(), "拨打失败");
                    return;
                }

                // Dialing happens only inside the grant callback, which reads the tag again at
                // that moment.
                rxPermissions.request(
                        android.Manifest.permission.CALL_PHONE
                ).subscribe(granted -> {
                    if (granted) {
                        MCommonUtil.call(getMContext(), btnContact.getTag().toString());
                    } else {
                        MToast.show(getMContext(), "请启用照相机与存储权限！");
                    }
                });
                break;
        }
    }

    @Override
    public void setData(OrderDetailModel model) {
        setOrderFree(model);// 金额
        setOrderMsg(model);//订单信息
        setGoodsView(model);//商品信息
        setOrderStatus(model);    //订单状态
        setShopMsg(model);  //商户信息
        setAddressData(model.getShipping_address());//配送地址
        setCodeView(model);//兑换码

        isShowView(exchangeCodeView, true);
        isShowView(goodsView, false);
        if ("1".equals(model.getType())) {//商品订单
            isShowView(postView, true);
            isShowView(safeView, true);
            isShowView(discountView, true);

            isShowView(exchangeCodeView, false);
            isShowView(goodsView, true);
        } else if ("2".equals(model.getType())) {//新代金券
            isShowView(discountView, true);
            isShowView(depositView, false);
            isShowView(againPayView, false);

            isShowView(shopView, true);
        } else if ("3".equals(model.getType())) {//新优惠券
            isShowView(discountView, true);

            isShowView(depositView, false);
            isShowView(againPayView, false);

            isShowView(shopView, true);
            isShowView(goodsView, true);
        } else if ("4".equals(model.getType())) {//代金券
            isShowView(discountView, true);

            isShowView(depositView, false);
            isShowView(againPayView, false);

            isShowView(shopView, true);
        } else if ("5".equals(model.getType())) {//优惠券
            isShowView(discountView, true);

            isShowView(depositView, false);
            isShowView(againPayView, false);

            isShowView(shopView, true);
        }

        // Must run after the type branch because it can undo the hides above. Type "1" gives
        // isPostGoods true and changes nothing; type "4" with pay_type "2" shows deposit and
        // again-pay again.
        boolean isPostGoods = MNumberUtil.convertToint(model.getType()) < 2 ? true : false;
        if (!isPostGoods) {
            if ("2".equals(model.getPay_type())) {
                isShowView(againPayView, true);
                isShowView(depositView, true);
            }
        }

    }

    /**
     * Treats the text as an amount: "0.00" hides the view, "3.5" shows it.
     */
    private void isShowView(View view, String number) {
        isShowView(view, MNumberUtil.convertTodouble(number) > 0);
    }

    /**
     * GONE rather than INVISIBLE, so hidden rows take no space in the layout.
     */
    private void isShowView(View view, boolean isShow) {
        if (isShow) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * 商家信息
     */
    private void setShopMsg(OrderDetailModel model) {
        // With no seller info nothing here is written, so the previous texts and the contact tag
        // stay as they were.
        SellerInfoModel sellerInfoModel = model.getSeller_info();
        if (sellerInfoModel != null) {
            tvShopName.setText(sellerInfoModel.getNick());
            tvLabelServerAddress.setText("服务地址：" + sellerInfoModel.getAddress());
            tvContactPhone.setText("联系电话：" + sellerInfoModel.getTel());
            tvServerSupport.setText("服务提供：");
            tvContactName.setText("联系人：" + sellerInfoModel.getNick());
            // The raw tel is kept as the tag; onViewClicked reads it back to dial.
            btnContact.setTag(sellerInfoModel.getTel());
        }
    }

    /**
     * Writes every amount row whatever the order type; setData decides later which rows are
     * visible.
     */
    private void setOrderFree(OrderDetailModel model) {
        freeView.setVisibility(View.VISIBLE);

        tvTotalFree.setText(PriceUtil.getUnit(model.getTotal_price()));

        int color = MResourseUtil.getColor(getMContext(), R.color.cl_ff3333);
        // Only the amount part of the paid-amount line is colored with cl_ff3333; the label keeps
        // the default color.
        MTextViewUtil.setTextColorPart(tvPay, "实付款：", "", PriceUtil.getUnit(model.getTrue_pay()), color);
        tvPostFree.setText(PriceUtil.getUnit(model.getSend_cost()));
        tvSafeFree.setText(PriceUtil.getUnit(model.getSafe_cost()));
        // The coupon amount is shown with a leading minus sign as a deduction.
        tvDiscountFree.setText("-" + PriceUtil.getUnit(model.getCoupon_cost()));

        tvAgainPayFree.setText(PriceUtil.getUnit(model.getLive_pay()));
        tvDepositFree.setText(PriceUtil.getUnit(model.getTrue_pay()));
    }

    /**
     * 订单信息
     */
    private void setOrderMsg(OrderDetailModel model) {
        orderInfoView.setVisibility(View.VISIBLE);
        tvRefundCode.setText("订单编号：" + model.getOrder_no());
        // create_date is passed on as a string of seconds since the epoch.
        tvApplyForTime.setText("下单时间：" + stampToDate(model.getCreate_date()));
    }

    //时间戳转字符串
    public static String stampToDate(String s) {
        String res;
        // A fresh formatter on each call, since SimpleDateFormat must not be used by several
        // threads at once and this static method may be called from any of them.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long lt = new Long(s);
        Date date = new Date(lt * 1000);
        res = simpleDateFormat.format(date);
        return res;
    }

    /**
     * 状态跟踪
     */
    private void setOrderStatus(OrderDetailModel model) {
        // Kept final so the click listener below can read it. When it is null, the status line,
        // button and time are left untouched.
        final OrderDetailModel.ResultBean resultBean = model.getResult();
        if (resultBean != null) {
            int color = MResourseUtil.getColor(getMContext(), R.color.cl_ff3333);
            MTextViewUtil.setTextColorPart(tvStatus, "订单状态：", "", resultBean.getUp(), color);
            tvTime.setText(model.getMarkTime());

            // Both are hidden first and re-shown by the rules below, so a refresh that changes the
            // status does not leave a stale button or time visible.
            btnMenu.setVisibility(View.GONE);
            tvTime.setVisibility(View.GONE);

            // Status "5" or "6" counts as a refund for every order type and turns the button into
            // refund detail.
            boolean isRefundStatus = "5".equals(resultBean.getStatus()) || "6".equals(resultBean.getStatus());
            if (isRefundStatus) {//退款状态
                btnMenu.setVisibility(View.VISIBLE);
                btnMenu.setText("退款详情");
            }
            if ("1".equals(model.getType())) {//商品
                if (!isRefundStatus) {
                    // A goods order that is not in refund shows the logistics button when its
                    // numeric status is 2 or more: "3" shows it, "1" does not.
                    if (MNumberUtil.convertToint(resultBean.getStatus()) >= 2) {
                        btnMenu.setVisibility(View.VISIBLE);
                        btnMenu.setText("查看物流");
                    }
                }
            } else if ("2".equals(model.getType()) || "4".equals(model.getType())) {//代金券
                if (!isRefundStatus) {
                    if (!MStringUtil.isEmpty(model.getMarkTime())) {
                        tvTime.setVisibility(View.VISIBLE);
                    }
                }
            }

            // Replaces whatever click listener btnMenu had, including the one bound through
            // @OnClick, so after this runs its taps land here. The refund check comes first, and
            // the goods branch requires no refund, so a tap navigates at most once.
            btnMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean isRefundStatus = "5".equals(resultBean.getStatus()) || "6".equals(resultBean.getStatus());
                    if (isRefundStatus) {//退款状态
                        navigator.toRefundDetail(model.getId());
                    }
                    if ("1".equals(model.getType())) {//商品
                        if (!isRefundStatus) {
                            if (MNumberUtil.convertToint(resultBean.getStatus()) >= 2) {
                                navigator.toPostDetail(model.getId());
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * 配送地址
     */
    private void setAddressData(OrderDetailModel.ShippingAddressBean model) {
        // The whole address block is hidden when the address is missing or its id is empty.
        boolean isShow = (model != null && !MStringUtil.isEmpty(model.getId()));
        isShowView(addressView, isShow);
        if (isShow) {
            tvReceiveName.setText(model.getName());

            String phone = model.getPhone();
            // The full number stays in the tag; only the masked text is displayed.
            tvPhone.setTag(phone);
            // Keeps the first three and last four characters: "12345678901" becomes "123****8901".
            // Numbers shorter than 7 are shown unchanged, and at exactly 7 the kept parts overlap,
            // so "1234567" becomes "123****4567".
            if (!MStringUtil.isEmpty(phone) && phone.length() >= 7) {
                phone = phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4, phone.length());
            }
            tvPhone.setText(phone);

            // Area and address are joined with no separator.
            tvAddress.setText(model.getArea() + model.getAddress());
        }
    }

    /**
     * 商品信息
     */
    private void setGoodsView(OrderDetailModel model) {
        tvSaleGoodsShopName.setText(model.getSeller_name());

        // getList must not be null. An empty list hides the list view, but the adapter is still
        // set.
        boolean isShow = !model.getList().isEmpty();
        isShowView(nestFullListView, isShow);

        nestFullListView.setAdapter(new NestFullListViewAdapter<OrderDetailModel.ListBean>(R.layout.item_goods, model.getList()) {
            @Override
            public void onBind(int pos, OrderDetailModel.ListBean goodsModel, NestFullViewHolder holder) {
                ImageView ivIcon = holder.getView(R.id.ivIcon);
                GImageLoaderUtil.displayImage(ivIcon, goodsModel.getImg());
                holder.setText(R.id.tvTitle, goodsModel.getGoods_name());
                holder.setText(R.id.tvOptions, goodsModel.getOptionname());
                holder.setText(R.id.tvPrice, goodsModel.getPaid_price());
                holder.setText(R.id.tvPriceOrigin, goodsModel.getSeller_price());
                holder.setText(R.id.tvCount, "x" + goodsModel.getQty());
                // The original price is written and then hidden, so only the paid price is
                // visible.
                holder.setVisible(R.id.tvPriceOrigin, false);

                View rootView = holder.getView(R.id.rootView);
                // Only ACTION_UP is consumed and opens the goods detail; other actions return
                // false so the view's own touch handling still runs.
                rootView.setOnTouchListener(((v, event) -> {
                    boolean isConsume = true;
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        navigator.toGoodsDetail(goodsModel.getGoodsid());
                    } else {
                        isConsume = false;
                    }
                    return isConsume;
                }));
            }
        });
    }

    /**
     * 兑换码
     */
    private void setCodeView(OrderDetailModel model) {
        // Same row pattern as the goods list: each code row shows its QR image and code, and a tap
        // opens the QR full-size.
        exchangeCodeListView.setAdapter(new NestFullListViewAdapter<OrderDetailModel.CodeListBean>(R.layout.item_exchange_code, model.getCode_list()) {
            @Override
            public void onBind(int pos, OrderDetailModel.CodeListBean goodsModel, NestFullViewHolder holder) {
                ImageView ivIcon = holder.getView(R.id.ivQrCode);
                GImageLoaderUtil.displayImage(ivIcon, goodsModel.getQr());

                // The theme color applies only to the code, because the builder's style setters
                // act on the most recently appended text.
                SpannableStringBuilder spannableStringBuilder = new SpannableStringUtils.Builder()
                        .append("密码：")
                        .append(goodsModel.getCode())
                        .setForegroundColor(MResourseUtil.getColor(getMContext(), R.color.theme))
                        .create();

                TextView tvTitle = holder.getView(R.id.tvTitle);
                tvTitle.setText(spannableStringBuilder);

                // A one-item list, so index 0 opens this row's QR image in the viewer.
                List<String> imageLists = new ArrayList<>();
                imageLists.add(goodsModel.getQr());
                View rootView = holder.getView(R.id.rootView);
                rootView.setOnTouchListener(((v, event) -> {
                    boolean isConsume = true;
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        navigator.toImageViewer(0, imageLists);
                    } else {
                        isConsume = false;
                    }
                    return isConsume;
                }));
            }
        });
    }

    /**
     * Binds the views again once the base class's onCreate has returned; onCreateM also calls
     * ButterKnife.bind.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


}
