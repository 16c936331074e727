package com.evvevia.bneco.app.personal;

import com.evvevia.bneco.net.model.UserModel;

/**
 * 高级资料页
 */
public interface EditMorePersonalDataView {

    /**
     * 用服务器的用户信息填写各行
     */
    void updateUserInfo(UserModel userModel);
}
