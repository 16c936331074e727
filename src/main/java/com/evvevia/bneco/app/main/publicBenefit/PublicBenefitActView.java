package com.evvevia.bneco.app.main.publicBenefit;

/**
 * 公益页面：列表和轮播由 presenter 直接交给页面的 GTurnPage 和 MBannerView
 */
public interface PublicBenefitActView {
}
