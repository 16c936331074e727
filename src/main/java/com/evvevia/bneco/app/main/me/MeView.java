/*
 * Screen callbacks a presenter uses to show the user's profile and per-category unread or pending
 * counts; each count setter takes the number to display.
 */
package com.evvevia.bneco.app.main.me;

public interface MeView {
  /**
   * 设置个人用户信息
   */
  void setUserData();


  /**
   * 设置消息个数
   */
  void setMessageCount(int count);
  /**
   * 设置评论个数
   */
  void setCommentCount(int count);
  /**
   * 设置聊天个数
   */
  void setChatCount(int count);
  /**
   * 设置待付款个数
   */
  void setWaitPayCount(int count);
  /**
   * 设置代使用个数
   */
  void setCanUseCount(int count);
  /**
   * 设置待退款个数
   */
  void setRefundCount(int count);
  /**
   * 设置我的订单个数
   */
  void setOrderCount(int count);
}
