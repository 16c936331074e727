/*
 * Shows an order-confirmation screen: a pull-to-refresh list whose header is an address view and
 * whose footer is a pay-type view, above a total label and a confirm button. A refresh asks the
 * presenter for the order, and the presenter answers through the ConfirmOrderView callbacks, which
 * fill the adapter and the two views. The shipping fee is shared as the tag on tvPostFree, which
 * setTotal and getSubmitOrderId both read. Presenter types "3", "4" and "5" show seller info and a
 * map and pay directly, while other types need a delivery address and a confirmation dialog.
 * Results from the address, coupon, time and payment screens arrive in onActivityResult.
 */
package com.evvevia.bneco.app.mall;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.ConfirmOrderAdapter;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.model.AddressModel;
import com.evvevia.bneco.net.model.CouponModel;
import com.evvevia.bneco.net.model.MakeOrderModel;
import com.evvevia.bneco.utils.PriceUtil;
import com.evvevia.bneco.widget.dialog.ConfirmAddressDialog;
import com.evvevia.bneco.widget.dialog.MapDialog;
import com.evvevia.bneco.widget.view.ConfirmOrderAddressView;
import com.evvevia.bneco.widget.view.PayTypeView;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.common.lnterface.android.NoDoubleClickListener;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewAble;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mutils.MNumberUtil;
import com.evvevia.mutils.MResourseUtil;
import com.evvevia.mutils.MStringUtil;
import com.evvevia.mutils.MTextViewUtil;
import com.evvevia.mutils.MToast;

import java.util.List;

public class ConfirmOrderActivity extends BaseActivity<ConfirmOrderImpl> implements ConfirmOrderView{
    /**
     * Public so other screens can use it; an OK result for this code makes this screen return OK
     * and close.
     */
    public static final int REQUEST_CODE_PAY_RESULT = 2;
    private static final int REQUEST_CODE_SELECT_ADDRESS = 1;
    public static final String PARAMS_ID = "params_id";
    /**部分支付参数*/
    public static final String PARAMS_STRING_AGAIN_PAY = "params_string_again_pay";
    /**
     * A result for this code is applied only while the adapter still holds a model.
     */
    public static final int REQUEST_CODE_SERVER_TIME = 3;
    /**
     * date and timeId come from the service-time result and are sent with every pay request; they
     * stay empty if no time was picked.
     */
    private String date = "";
    private String timeId = "";
    /**
     * lat, lng and address are filled only for shop types in setDataAddress and feed the map
     * dialog.
     */
    private String lat="";
    private String lng="";
    private String address="";
    /**
     * Decides whether tapping the header opens the map (true) or the address picker (false).
     */
    private boolean isShowMap=false;
    private ConfirmOrderAdapter adapter;
    private ConfirmOrderAddressView confirmOrderAddressView;
    private PayTypeView payTypeView;

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_order;
    }

    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;
    @BindView(R.id.recyclerView)
    MAutoLoadMoreRecyclerView recyclerView;
    @BindView(R.id.tvPostFree)
    TextView tvPostFree;
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        setHeaderTitle("确认订单");
        ButterKnife.bind(this);
        initRecyclerView();
        String againPay=getIntent().getStringExtra(PARAMS_STRING_AGAIN_PAY);
        // The fee starts at "0", so the total first shown has no shipping.
        setPostFree("0",againPay);
        setTotal();
    }

    @OnClick({R.id.tvConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvConfirm:
                // Types "3", "4" and "5" pay at once with no address check; every other type goes
                // through the address dialog below.
                if("5".equals(getPresenter().getType())||"4".equals(getPresenter().getType())||"3".equals(getPresenter().getType())){
                    getPresenter().getToPay(confirmOrderAddressView.getAddressId(),getSubmitOrderId(),payTypeView.getPayId(),
                            date, timeId,payTypeView.getDiscountId(),payTypeView.getCutMoney());
                }else {
                    //商品

                    if (!confirmOrderAddressView.hasAddress()) {
                        MToast.show(getMContext(), "请设置配送信息");
                        return;
                    }
                    // The dialog repeats name, phone and address so the user can check them before
                    // payment.
                    ConfirmAddressDialog dialog = new ConfirmAddressDialog(getMContext());
                    dialog.setData(confirmOrderAddressView.getName(), confirmOrderAddressView.getPhone(), confirmOrderAddressView.getAddress());
                    dialog.setOnClickConfirmListener(v -> {
                        dialog.dismiss();
                        // The pay arguments are read when the user confirms, so the current
                        // address, pay type and discount are sent.
                        getPresenter().getToPay(confirmOrderAddressView.getAddressId(),getSubmitOrderId(),payTypeView.getPayId(),
                                date, timeId,payTypeView.getDiscountId(),payTypeView.getCutMoney());
                    });
                    dialog.show();

                }

                break;
            default:
                break;
        }
    }

    private void initRecyclerView() {
        adapter=new ConfirmOrderAdapter(getMContext());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((view, data, position) -> {

        });
        // Any change to item data recomputes the total.
        adapter.setOnDataChangeListener(()-> setTotal());

        // Each refresh reloads the order for the id passed in PARAMS_ID and rebuilds the shipping
        // label with a "0" fee.
        refreshView.setOnMRefreshListener(view -> {
                //进入订单页面的商品id
                getPresenter().getConfirmOrder(getIntent().getStringExtra(PARAMS_ID));
                String againPay= getIntent().getStringExtra(PARAMS_STRING_AGAIN_PAY);
                setPostFree("0",againPay);
            setTotal();
        });
        payTypeView = new PayTypeView(getMContext());
        // Switching the cut-money option changes the total, so it is recomputed.
        payTypeView.setOnCutMoneyListener(isSelect-> setTotal());
        adapter.addFooterView(payTypeView);
        confirmOrderAddressView = new ConfirmOrderAddressView(getMContext());
        adapter.addHeaderView(confirmOrderAddressView);
        confirmOrderAddressView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if(isShowMap){
                    MapDialog dialog=new MapDialog(getMContext());
                    dialog.setLatLng(lat,lng,address);
                    dialog.show();
                }else {
                    Navigator navigator=new Navigator(getMContext());
                    navigator.toAddress(true,REQUEST_CODE_SELECT_ADDRESS);
                }


            }
        });
        // Starts the first load through the refresh listener set above, after the header and
        // footer are in place.
        refreshView.autoRefresh();
    }
    @Override
    public void setPostFree(String postFree) {
        String againPay= getIntent().getStringExtra(PARAMS_STRING_AGAIN_PAY);
        setPostFree("0",againPay);
    }
    public void setPostFree(String postFree,String againPay) {
        // An empty fee becomes "0" so price formatting always gets a number.
        if(MStringUtil.isEmpty(postFree)){
            postFree="0";
        }
        // Only type "1" stores the fee in the tag; for other types the tag is never set here, so
        // setTotal and getSubmitOrderId fall back to "0".
        boolean isShowPostFree="1".equals(getPresenter().getType());

        if(isShowPostFree){
            tvPostFree.setTag(postFree);
            tvPostFree.setText("含运费：" + PriceUtil.getUnit(postFree));
        }else {
            // Non-postage types show the amount still owed at use, taken from the intent extra.
            tvPostFree.setText("使用时仍需支付："+PriceUtil.getUnit(againPay));
        }

    }

    @Override
    public void setTotal() {
        String postFree="0";
        // With no tag set, the fee stays "0".
        if(!MStringUtil.isObjectNull(tvPostFree.getTag())){
            postFree=(String) tvPostFree.getTag();
        }
        String label="合计支付：";
        // Types whose number is below 2 keep the default label; for others pay type "2" or "3"
        // labels the sum as a deposit, e.g. type "4" with pay type "2" gives "合计支付订金:".
        boolean isPostGoods=MNumberUtil.convertToint(getPresenter().getType())<2;
        if(!isPostGoods&&"1".equals(getPresenter().getPayType())) {//全款
            label="合计支付:";
        }else if(!isPostGoods&&"2".equals(getPresenter().getPayType())) {//定金
            label="合计支付订金:";
        }else if(!isPostGoods&&"3".equals(getPresenter().getPayType())) {//定金
            label="合计支付订金:";
        }
        //优惠减价格、优惠券金额
        String total=adapter.getTotalItemPrice(payTypeView.getDiscountFree(),payTypeView.getCutMoney(),postFree);
        total= PriceUtil.getUnit(total);
        int colorId= MResourseUtil.getColor(getMContext(), R.color.cl_ff3333);
        // The label stays plain and only the amount takes the cl_ff3333 color.
        MTextViewUtil.setTextColorPart(tvTotal,label,"",total,colorId);
    }

    @Override
    public void setData(MakeOrderModel model) {
        // The cut money is passed to the pay view before the shipping label is reset, so the next
        // total uses it.
        payTypeView.setCutMoney(model.getCut_money());
        recyclerView.smoothScrollToPosition(0);
        setPostFree("0");

    }

    @Override
    public void setDataGoods(List<MakeOrderModel.ListBeanX.ListBean> list) {
        // The type is set before the items are added so the adapter renders them for that type.
        adapter.setType(getPresenter().getType());
          adapter.addItem(list, true);
        // Recomputed after the list changes so the total matches the new items.
        setTotal();
    }
    @Override
    public void setDataDiscount(List<MakeOrderModel.CouponListBean> list) {
        adapter.setDataDiscount(list);
    }
    @Override
    public void setDataPost(List<MakeOrderModel.SendListBean> list) {
        adapter.setDataPost(list);
    }
    @Override
    public void setDataSafe(List<MakeOrderModel.SafeTypeBean> list) {
        adapter.setDataSafe(list);
    }
    @Override
    public void setDataAddress(AddressModel.ListBean model) {
        if("5".equals(getPresenter().getType())||"4".equals(getPresenter().getType())||"3".equals(getPresenter().getType())){
            // Without seller info nothing changes, so the header and isShowMap keep their earlier
            // state.
            if(getPresenter().getSellerInfoModel()!=null){
                // The model's coordinates and address are kept for the map, while the header shows
                // the seller's id, address, nick and phone.
                lat=model.getX();
                lng=model.getY();
                address=model.getArea()+model.getAddress();
                AddressModel.ListBean shopInfo=new AddressModel.ListBean();
                shopInfo.setId(getPresenter().getSellerInfoModel().getId());
                shopInfo.setAddress(getPresenter().getSellerInfoModel().getAddress());
                shopInfo.setName("商家："+getPresenter().getSellerInfoModel().getNick());
                shopInfo.setPhone(getPresenter().getSellerInfoModel().getTel());
                confirmOrderAddressView.setSelectData(shopInfo,false);
                isShowMap=true;
            }
        }else{
            //商品
            isShowMap=false;
            // Goods orders show the user's own address, and tapping the header opens the address
            // picker.
            confirmOrderAddressView.setSelectData(model,true);

        }

    }

    @Override
    public MRefreshViewAble getRefreshViewAble() {
        // Every time the presenter fetches the refresh view, the list also scrolls to the top.
        recyclerView.smoothScrollToPosition(0);
        return refreshView;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result clears the adapter model, even a cancelled address pick, so a later
        // time result is ignored until the order reloads.
        if (resultCode != RESULT_OK) {
            adapter.setModel(null);
            return;
        }
        if (requestCode == REQUEST_CODE_SERVER_TIME && adapter.getModel() != null && data != null) {
            date = data.getStringExtra("callback_date");
            String time = data.getStringExtra("callback_time");
            timeId = data.getStringExtra("callback_time_id");
            adapter.getModel().setServerTimeId(timeId);
            // The shown service time joins date and time with a space, e.g. "2020-01-01 10:00";
            // the id is kept apart for submission.
            adapter.getModel().setServerTime(date + " " + time);
            adapter.notifyDataSetChanged();
        }
        if (requestCode == REQUEST_CODE_SELECT_ADDRESS&&data!=null) {
            AddressModel.ListBean model= (AddressModel.ListBean) data.getSerializableExtra("callback");
            confirmOrderAddressView.setSelectData(model,true);
            // A new address changes shipping, so the presenter requests the rate with this address
            // id and the order id and writes it to tvPostFree.
            getPresenter().getShippingRate(tvPostFree,model.getId(),getIntent().getStringExtra(PARAMS_ID));
        } else if (requestCode == REQUEST_CODE_PAY_RESULT) {
            // After payment, OK goes back to the caller and this screen closes.
            setResult(RESULT_OK);
            finish();
        }else if (requestCode == PayTypeView.REQUEST_CODE_DISCOUNT&&data!=null) {
            //优惠券
            CouponModel model= (CouponModel) data.getSerializableExtra("callback_model");
            // The chosen coupon changes the discount, so the total is recomputed.
            payTypeView.setData(model);
            setTotal();
        }
    }

    /**
     * Builds the submit id in the adapter from the order id extra, the discount id and the fee
     * tag, using "0" when no fee was stored.
     */
    private String getSubmitOrderId() {
        String postFree="0";
        if(tvPostFree.getTag()!=null){
            postFree=(String) tvPostFree.getTag();
        }
        return adapter.getSubmitOrderId(getIntent().getStringExtra(PARAMS_ID),payTypeView.getDiscountId(),postFree);
    }

}
