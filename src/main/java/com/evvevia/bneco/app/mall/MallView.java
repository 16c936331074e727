/*
 * View contract for the mall list pages, exposing the cart button's badge.
 */
package com.evvevia.bneco.app.mall;

import com.evvevia.bneco.widget.BadgeView;

/**
 * 商城列表页（生活商城 / 商家商品列表）
 */
public interface MallView {

    BadgeView getBadgeView();
}
