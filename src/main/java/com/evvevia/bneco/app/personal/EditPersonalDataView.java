package com.evvevia.bneco.app.personal;

import com.evvevia.bneco.net.model.UserModel;

/**
 * 编辑资料页
 */
public interface EditPersonalDataView {

    /**
     * 用服务器的用户信息填写各行
     */
    void updateUserInfo(UserModel model);
}
