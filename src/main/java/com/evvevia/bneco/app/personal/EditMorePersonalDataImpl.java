/*
 * Runs the advanced profile page. onCreate creates UserAPI and loads the info for the locally
 * stored user id, then passes it to the view. updateBirthDay sends the new birthday. On success it
 * writes the value to the row view and to the locally saved user, so both match the server.
 */
package com.evvevia.bneco.app.personal;

import android.os.Bundle;

import com.evvevia.bneco.base.BasePresenter;
import com.evvevia.bneco.common.data.user.MUserData;
import com.evvevia.bneco.net.api.UserAPI;
import com.evvevia.bneco.net.model.StatusModel;
import com.evvevia.bneco.net.model.UserModel;
import com.evvevia.bneco.widget.MItemDataView;
import com.evvevia.mhttplib.MHttpResponseImpl;

/**
 * 高级资料：打开时取用户信息，修改生日
 */
public class EditMorePersonalDataImpl extends BasePresenter<EditMorePersonalDataView> {

    private UserAPI userAPI;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userAPI = new UserAPI(getMContext());
        getUserInfo();
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo() {
        // The user id comes from the locally stored user data, not from the intent.
        String userId = MUserData.get(getMContext()).getMUserId();
        userAPI.getUserInfo(userId, 1, new MHttpResponseImpl<UserModel>() {
            @Override
            public void onSuccessResult(int statusCode, UserModel model) {
                getView().updateUserInfo(model);
            }
        });
    }

    /**
     * 修改生日；成功后写到 itemDataView（文字和 tag）和本地用户
     *
     * @param birthday 年-月-日，如 1990-3-7
     */
    public void updateBirthDay(final String birthday, final MItemDataView itemDataView) {
        userAPI.updateBirthday(birthday, new MHttpResponseImpl<StatusModel>() {
            @Override
            public void onSuccessResult(int statusCode, StatusModel model) {
                // The tag and the shown text get the same string, for example 1990-3-7.
                itemDataView.setTag(birthday);
                itemDataView.setValues(birthday);

                // Reads, changes and saves the stored user, so its other fields stay as they were.
                UserModel userModel = MUserData.getModel(getMContext());
                userModel.setBirthday(birthday);
                MUserData.save(getMContext(), userModel);
            }
        });
    }
}
