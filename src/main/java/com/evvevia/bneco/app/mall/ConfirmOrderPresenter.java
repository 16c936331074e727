package com.evvevia.bneco.app.mall;

import android.widget.TextView;

import com.evvevia.bneco.net.model.SellerInfoModel;

/**
 * 确认订单 presenter
 */
public interface ConfirmOrderPresenter {

    /**
     * 订单类型（商品 "1"，预约类 "3"、"4"、"5" ...），加载前为 ""
     */
    String getType();

    /**
     * 付款方式："1" 全款，"2"、"3" 订金
     */
    String getPayType();

    SellerInfoModel getSellerInfoModel();

    /**
     * 取确认订单信息
     *
     * @param id 保存订单返回的 id
     */
    void getConfirmOrder(String id);

    /**
     * 下单并支付
     */
    void getToPay(String addressId, String listsId, int payTypeId, String date, String timeId, String couponId, String cutMoney);

    /**
     * 换收货地址后重取运费
     */
    void getShippingRate(TextView tvPostFree, String addressId, String orderId);
}
