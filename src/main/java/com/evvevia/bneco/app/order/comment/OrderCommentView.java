package com.evvevia.bneco.app.order.comment;

/**
 * 发表评价页面（presenter 保存成功后直接关闭页面，不回调页面）
 */
public interface OrderCommentView {
}
