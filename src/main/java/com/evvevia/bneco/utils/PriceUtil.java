package com.evvevia.bneco.utils;

import android.view.View;
import android.widget.TextView;

import com.evvevia.mhttplib.utils.MStringUtil;
import com.evvevia.mutils.MNumberUtil;
import com.evvevia.mutils.MTextViewUtil;

public class PriceUtil {

    private PriceUtil() {
    }

    /**
     * 根据结算方式显示价格，原价结算时隐藏划线原价
     *
     * @param tvPrice
     * @param tvPriceOrigin
     * @param productPrice         商品价格
     * @param productMarketingType 结算方式 0 原价结算   1 分销价结算
     */
    @Deprecated
    public static void setPrice(TextView tvPrice, TextView tvPriceOrigin,
                                String productPrice, String paidPrice,
                                String distributionPrice, String productMarketingType) {
        boolean isHidePriceOrigin = false;//true表示需要隐藏商品的原价，显示最实际的价格
        int type = MNumberUtil.convertToint(productMarketingType);
        if (type > 0) {//分销价结算
            tvPrice.setText(distributionPrice);
        } else {
            tvPrice.setText(productPrice);
            isHidePriceOrigin = true;
        }

        if (tvPriceOrigin != null) {
            tvPriceOrigin.setText(productPrice);
            MTextViewUtil.setMiddleLine(tvPriceOrigin);

            if (isHidePriceOrigin) {
                tvPriceOrigin.setVisibility(View.GONE);
            } else {
                tvPriceOrigin.setVisibility(View.VISIBLE);
            }
        }
    }

    public static void setPrice(TextView tvPrice, TextView tvPriceOrigin,
                                String productPrice, String paidPrice,
                                String distributionPrice, int productMarketingType) {


        setPrice(tvPrice, tvPriceOrigin, productPrice, paidPrice, distributionPrice, String.valueOf(productMarketingType));
    }

    public static void setPrice(TextView tvPrice, TextView tvPriceOrigin, String productPrice, String distributionPrice, String productMarketingType) {
        setPrice(tvPrice, tvPriceOrigin, productPrice, distributionPrice, distributionPrice, productMarketingType);
    }

    /**
     * 根据结算方式显示价格，原价结算时隐藏划线原价
     *
     * @param tvPrice
     * @param tvPriceOrigin
     * @param productPrice         商品价格
     * @param productMarketingType 结算方式 0 原价结算   1 分销价结算
     */
    public static void setPriceOption(TextView tvPrice, TextView tvPriceOrigin,
                                      String productPrice,
                                      String distributionPrice, String productMarketingType) {
        boolean isHidePriceOrigin = false;//true表示需要隐藏商品的原价，显示最实际的价格
        int type = MNumberUtil.convertToint(productMarketingType);
        if (type > 0) {//分销价结算
            tvPrice.setText(distributionPrice);
        } else {
            tvPrice.setText(productPrice);
            isHidePriceOrigin = true;
        }

        if (tvPriceOrigin != null) {
            tvPriceOrigin.setText(productPrice);
            MTextViewUtil.setMiddleLine(tvPriceOrigin);

            if (isHidePriceOrigin) {
                tvPriceOrigin.setVisibility(View.GONE);
            } else {
                tvPriceOrigin.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * 获取价格  结算方式 0 原价结算   1 分销价结算
     *
     * @param paidPrice            原价格
     * @param distributionPrice    分销价格
     * @param productMarketingType 结算方式 0 原价结算   1 分销价结算
     */
    public static double getPrice(String paidPrice, String distributionPrice, String productMarketingType) {
        double price;
        int type = MNumberUtil.convertToint(productMarketingType);
        if (type > 0) {
            price = MNumberUtil.convertTodouble(distributionPrice);
        } else {
            price = MNumberUtil.convertTodouble(paidPrice);
        }

        return price;
    }

    /**
     * 取得价钱，并且处理小数点
     *
     * @param price
     * @return
     */
    public static String getUnit(String price) {
        if (MStringUtil.isEmpty(price)) {
            price = "";
        }
        price = filterPriceUnit(price, false);
        return "\uffe5" + MNumberUtil.format2Decimal(price);
    }

    /**
     * 去除金额单位
     * @param priceStr 带单位的价格
     * @param isFilter 是否去除 "," 千位分隔符,如果true，则去除（2,222.00->2222.00）
     * @return 去除单位的价格(价格没处理小数点位数)
     */
    public static String filterPriceUnit(String priceStr, boolean isFilter) {
        if (!MStringUtil.isEmpty(priceStr)) {
            priceStr = priceStr.replace("\uffe5", "").trim();
            priceStr = priceStr.replace("$", "").trim();
            priceStr = priceStr.replaceAll("\u00A0", "").trim();
            priceStr = priceStr.replaceAll("\\u0000", "").trim();
            if (isFilter) {//是否去掉千位分隔符
                priceStr = priceStr.replace(",", "").trim();
            }
        }
        return priceStr;
    }

}
