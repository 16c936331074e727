package com.evvevia.bneco.app.setting;

/**
 * 意见反馈页（AdviceActivity）：提交成功后由 AdviceImpl 关闭页面
 */
public interface AdviceView {
}
