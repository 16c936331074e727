package com.evvevia.bneco.app.personal;

/**
 * 编辑资料页的 presenter
 */
public interface EditPersonalDataPresenter {

    /**
     * 选择头像图片（结果由页面的 onActivityResult 交回 presenter 上传）
     */
    void selectImage();

    /**
     * 获取用户信息，成功后 EditPersonalDataView.updateUserInfo
     */
    void getUserInfo();
}
