package com.evvevia.bneco.app.main.me;

/**
 * 消息页（MessageFragment）
 */
public interface MessageView {
}
