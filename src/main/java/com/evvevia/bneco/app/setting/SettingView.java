package com.evvevia.bneco.app.setting;

/**
 * 设置页（SettingActivity）
 */
public interface SettingView {
}
