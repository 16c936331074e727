package com.evvevia.bneco.app.main.me;

import com.evvevia.bneco.base.BaseFrgmtPresenter;

/**
 * 消息页的 presenter：列表是页面自己填的三个固定入口，页面不调用它的方法
 */
public class MessageImpl extends BaseFrgmtPresenter<MessageView> {
}
