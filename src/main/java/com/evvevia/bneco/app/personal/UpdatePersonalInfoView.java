package com.evvevia.bneco.app.personal;

/**
 * 修改昵称或一项兴趣爱好；保存成功后 presenter 带回结果并关闭页面，页面没有要 presenter 调的方法
 */
public interface UpdatePersonalInfoView {
}
