/*
 * Loads a pending order from the server, flattens it into typed rows for the confirm screen, then
 * asks the server for payment parameters and hands them to Alipay or WeChat Pay through one pay
 * bridge. onCreate must run first, since it builds the bridge with its result listener and the API
 * clients that every other method uses. getToPay stores the returned orderId, which the listener's
 * callbacks later pass to the pay-result screen. getConfirmOrder fills type, payType and
 * sellerInfoModel for the getters and pushes each part of the response to the view.
 */
package com.evvevia.bneco.app.mall;

import android.os.Bundle;
import android.widget.TextView;

import com.evvevia.bneco.base.BasePresenter;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.net.api.HomeAPI;
import com.evvevia.bneco.net.api.OrderAPI;
import com.evvevia.bneco.net.model.MakeOrderModel;
import com.evvevia.bneco.net.model.SellerInfoModel;
import com.evvevia.bneco.net.model.ShippingRateModel;
import com.evvevia.bneco.net.model.ToPayModel;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mhttplib.utils.MStringUtil;
import com.evvevia.mhttplib.utils.MToast;
import com.evvevia.mutils.MNumberUtil;
import com.mrmo.mpaylib.MPayAli;
import com.mrmo.mpaylib.MPayBridge;
import com.mrmo.mpaylib.MPayConfig;
import com.mrmo.mpaylib.MPayListener;
import com.mrmo.mpaylib.MPayWeChat;
import com.mrmo.mpaylib.model.MPayAliModel;
import com.mrmo.mpaylib.model.MPayWeChatModel;

import java.util.ArrayList;
import java.util.List;

public class ConfirmOrderImpl extends BasePresenter<ConfirmOrderView> implements ConfirmOrderPresenter {
    private Navigator navigator;
    private HomeAPI homeAPI;
    private OrderAPI orderAPI;
    private MPayBridge mPayBridge;
    /**
     * Set from each toPay response and read by every pay callback; it stays empty until a toPay
     * request succeeds.
     */
    private String orderId = "";
    /**
     * These three hold the values of the latest makeOrder response; they keep their defaults until
     * one arrives.
     */
    private String type = "";
    private String payType = "";
    private SellerInfoModel sellerInfoModel = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The listener reads navigator only when a payment callback fires, so assigning navigator
        // after this call works as long as no payment starts before onCreate returns.
        initMPay();
        orderAPI = new OrderAPI(getMContext());
        navigator = new Navigator(getMContext());
        homeAPI = new HomeAPI(getMContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPayBridge.removeOnPayListener();
    }

    public String getType() {
        return type;
    }

    public String getPayType() {
        return payType;
    }

    public SellerInfoModel getSellerInfoModel() {
        return sellerInfoModel;
    }

    private void initMPay() {
        //支付宝是否从服务器获取sign
        MPayConfig.A_LI_PAY_SIGN_FROM_SERVICE = true;
        // One bridge serves both channels: each pay call swaps in the channel's payer and its
        // parameters before calling pay().
        mPayBridge = new MPayBridge(getMContext());
        mPayBridge.setOnPayListener(new MPayListener() {

            @Override
            public void onSuccess(String resultInfo) {
                // Success and a pending confirmation both open the result screen with "1"; failure
                // and cancel pass "0".
                navigator.toPayResult(orderId, "1", ConfirmOrderActivity.REQUEST_CODE_PAY_RESULT);
            }

            @Override
            public void onConfirm(String resultInfo) {
                MToast.show(getMContext(), "支付结果确认中");
                navigator.toPayResult(orderId, "1", ConfirmOrderActivity.REQUEST_CODE_PAY_RESULT);
            }

            @Override
            public void onFailure(String resultInfo) {
                MToast.show(getMContext(), "支付失败");
                navigator.toPayResult(orderId, "0", ConfirmOrderActivity.REQUEST_CODE_PAY_RESULT);
            }

            @Override
            public void onCancel(String resultInfo) {
                MToast.show(getMContext(), "支付取消");
                navigator.toPayResult(orderId, "0", ConfirmOrderActivity.REQUEST_CODE_PAY_RESULT);
            }

            @Override
            public void onFinish(String resultInfo) {

            }
        });
    }

    private void payAli(ToPayModel model) {
        mPayBridge.setmPayAble(new MPayAli(getMContext()));
        MPayAliModel mPayAliModel = new MPayAliModel();
        // Alipay gets only the server-built str_data string as its pay info.
        mPayAliModel.setPayInfo(model.getStr_data());
        mPayBridge.setPayParam(mPayAliModel);
        mPayBridge.pay();
    }

    private void payWeChat(ToPayModel model) {
        mPayBridge.setmPayAble(new MPayWeChat(getMContext()));
        MPayWeChatModel mPayWeChatModel = new MPayWeChatModel();
        // The seven WeChat request fields are copied one to one from the server response; packageX
        // supplies the package value.
        mPayWeChatModel.setAppId(model.getAppid());
        mPayWeChatModel.setPartnerId(model.getPartnerid());
        mPayWeChatModel.setPrepayId(model.getPrepayid());
        mPayWeChatModel.setNonceStr(model.getNoncestr());
        mPayWeChatModel.setPackageValue(model.getPackageX());
        mPayWeChatModel.setTimeStamp(model.getTimestamp());
        mPayWeChatModel.setSign(model.getSign());
        mPayBridge.setPayParam(mPayWeChatModel);
        mPayBridge.pay();
    }

    public void getConfirmOrder(String id) {
        // Each seller group in the response becomes a header row (itemType 0), its goods rows
        // (itemType 1) and a footer row (itemType 2) carrying the group's totals, pay type, order
        // type and chosen postage, insurance and coupon. With goods of qty 2 and qty 1, the rows
        // run header, goods, goods marked end, then a footer whose total is "3".
        orderAPI.makeOrder(id, new MHttpResponseImpl<MakeOrderModel>() {

            @Override
            public void onSuccessResult(int code, MakeOrderModel model) {
                List<MakeOrderModel.ListBeanX.ListBean> list = new ArrayList<>();

                for (MakeOrderModel.ListBeanX listBeanX : model.getList()) {
                    MakeOrderModel.ListBeanX.ListBean data = new MakeOrderModel.ListBeanX.ListBean();
                    data.setId(listBeanX.getId());
                    data.setSeller_name(listBeanX.getSeller_name());
                    data.setItemType(0);
                    data.setTotal(listBeanX.getTotal_qty());
                    list.add(data);

                    List<MakeOrderModel.ListBeanX.ListBean> tem = listBeanX.getList();
                    // On an empty goods list end is -1 and the loop never runs, so no row is
                    // marked end and the footer totals are 0 and "0.0".
                    int end = tem.size() - 1;
                    int size = tem.size();
                    int totalQty = 0;
                    double totalPrice = 0;
                    for (int i = 0; i < size; i++) {
                        MakeOrderModel.ListBeanX.ListBean listBean = tem.get(i);
                        // Goods rows are the server's own objects, changed in place; giving them
                        // the group id makes the header, goods and footer of one seller share an
                        // id.
                        listBean.setId(listBeanX.getId());
                        listBean.setItemType(1);
                        list.add(listBean);
                        if (i == end) {
                            // The row was already added to list, so setting the flag after add
                            // still shows in the list.
                            listBean.setEnd(true);
                        }
                        //计算总数量
                        totalQty += MNumberUtil.convertToint(listBean.getQty());
                        //计算总价
                        double totalGoodsPrice = MNumberUtil.mul(listBean.getPaid_price(), listBean.getQty());
                        totalPrice = MNumberUtil.sum(totalPrice, totalGoodsPrice);
                    }
                    //订单信息
                    MakeOrderModel.ListBeanX.ListBean shopGoodsInfo = new MakeOrderModel.ListBeanX.ListBean();
                    // The footer is a new object, so its totals come only from the loop above.
                    shopGoodsInfo.setId(listBeanX.getId());
                    shopGoodsInfo.setSeller_id(listBeanX.getSeller_id());
                    shopGoodsInfo.setSeller_name(listBeanX.getSeller_name());
                    shopGoodsInfo.setTotal(String.valueOf(totalQty));
                    shopGoodsInfo.setTotal_price(String.valueOf(totalPrice));
                    shopGoodsInfo.setItemType(2);
                    shopGoodsInfo.setPay_type(model.getPay_type());
                    shopGoodsInfo.setType(model.getType());
                    //设置邮费
                    setPostData(shopGoodsInfo, model.getSendList());
                    //设置保险
                    setSafeData(shopGoodsInfo, model.getSafe_type());
                    //设置优惠劵
                    setCouponData(shopGoodsInfo, model.getCoupon_list());
                    list.add(shopGoodsInfo);
                }

                type = model.getType();
                payType = model.getPay_type();
                sellerInfoModel = model.getSeller_info();

                getView().setData(model);
                getView().setDataGoods(list);
                getView().setDataPost(model.getSendList());
                getView().setDataDiscount(model.getCoupon_list());
                getView().setDataSafe(model.getSafe_type());
                getView().setDataAddress(model.getAddress());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Ends the pull-to-refresh indicator whenever the request finishes.
                getView().getRefreshViewAble().refreshComplete();
            }
        });
    }

    /**
     * Copies the name and price of the shipping option whose id equals the row's postId. An empty
     * id becomes "" so equals is never called on null, and if several options match, the last one
     * wins. A null row or a null or empty list leaves the row unchanged.
     */
    private void setPostData(MakeOrderModel.ListBeanX.ListBean shopGoodsInfo, List<MakeOrderModel.SendListBean> list) {
        if (shopGoodsInfo == null || list == null || list.isEmpty()) {
            return;
        }
        String postId = shopGoodsInfo.getPostId();
        if (MStringUtil.isEmpty(postId)) {
            postId = "";
        }
        for (MakeOrderModel.SendListBean model : list) {
            if (postId.equals(model.getId())) {
                shopGoodsInfo.setPost(model.getName());
                shopGoodsInfo.setPostPrice(model.getPrice());
            }
        }
    }

    /**
     * Same lookup as setPostData, matching the insurance id against the insurance options.
     */
    private void setSafeData(MakeOrderModel.ListBeanX.ListBean shopGoodsInfo, List<MakeOrderModel.SafeTypeBean> list) {
        if (shopGoodsInfo == null || list == null || list.isEmpty()) {
            return;
        }
        String id = shopGoodsInfo.getInsuranceId();
        if (MStringUtil.isEmpty(id)) {
            id = "";
        }
        for (MakeOrderModel.SafeTypeBean model : list) {
            if (id.equals(model.getId())) {
                shopGoodsInfo.setInsurance(model.getName());
                shopGoodsInfo.setInsurancePrice(model.getPrice());
            }
        }
    }

    /**
     * Same lookup as setPostData, matching the discount id against the coupon list.
     */
    private void setCouponData(MakeOrderModel.ListBeanX.ListBean shopGoodsInfo, List<MakeOrderModel.CouponListBean> list) {
        if (shopGoodsInfo == null || list == null || list.isEmpty()) {
            return;
        }
        String id = shopGoodsInfo.getDiscountId();
        if (MStringUtil.isEmpty(id)) {
            id = "";
        }
        for (MakeOrderModel.CouponListBean model : list) {
            if (id.equals(model.getId())) {
                shopGoodsInfo.setDiscount(model.getName());
                shopGoodsInfo.setDiscountPrice(model.getPrice());
            }
        }
    }

    /**
     * payTypeId 1 selects Alipay and any other value WeChat.
     */
    public void getToPay(String addressId, String listsId, int payTypeId, String date, String timeId, String couponId, String cutMoney) {
        orderAPI.toPay(addressId, listsId, payTypeId, date, timeId, couponId, cutMoney, new MHttpResponseImpl<ToPayModel>() {

            @Override
            public void onSuccessResult(int statusCode, ToPayModel model) {
                // Stored before paying, since the pay callbacks read orderId to open the result
                // screen.
                orderId = model.getOrderid();
                if (payTypeId == 1) {
                    payAli(model);
                } else {
                    payWeChat(model);
                }
            }
        });
    }

    public void getShippingRate(TextView tvPostFree, String addressId, String orderId) {
        // The orderId here is the parameter, not the field set by getToPay.
        homeAPI.getShippingRate(addressId, orderId, new MHttpResponseImpl<ShippingRateModel>() {
            @Override
            public void onSuccessResult(int code, ShippingRateModel model) {
                getView().setPostFree(model.getData());
                // The view receives the new rate before setTotal is called.
                getView().setTotal();
            }
        });
    }
}
