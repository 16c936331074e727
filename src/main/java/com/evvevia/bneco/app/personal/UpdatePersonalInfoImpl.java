/*
 * Runs the editing of a nickname or of one hobby. Each save calls UserAPI, and on success
 * finishResult sets an OK result with the extras and closes the activity. A hobby save also
 * updates the label names of the locally stored user. UserAPI is created on first use.
 */
package com.evvevia.bneco.app.personal;

import android.app.Activity;
import android.content.Intent;

import com.evvevia.bneco.base.BasePresenter;
import com.evvevia.bneco.common.data.user.MUserData;
import com.evvevia.bneco.net.api.UserAPI;
import com.evvevia.bneco.net.model.StatusModel;
import com.evvevia.bneco.net.model.UserModel;
import com.evvevia.mhttplib.MHttpResponseImpl;

/**
 * 保存昵称或一项兴趣爱好，成功后带回结果（callback，兴趣另有 callbackId）并关闭页面
 */
public class UpdatePersonalInfoImpl extends BasePresenter<UpdatePersonalInfoView> {

    private UserAPI userAPI;

    /**
     * Created lazily, so the presenter needs no onCreate.
     */
    private UserAPI getUserAPI() {
        if (userAPI == null)
            userAPI = new UserAPI(getMContext());
        return userAPI;
    }

    /**
     * 保存昵称；带回的 callback 是新昵称
     */
    public void saveNickName(final String nickName) {
        getUserAPI().updateNick(nickName, new MHttpResponseImpl<StatusModel>() {
            @Override
            public void onSuccessResult(int statusCode, StatusModel model) {
                // A null callbackId means only the callback extra is put in the result.
                finishResult(null, nickName);
            }
        });
    }

    /**
     * 保存一项兴趣爱好；带回的 callbackId 和 callback 都是保存后全部兴趣的名称（逗号分隔），
     * 和高级资料页显示的一样
     *
     * @param id 兴趣 id
     */
    public void saveHobby(int id, String content) {
        getUserAPI().saveHobby(id, content, new MHttpResponseImpl<UserModel>() {
            @Override
            public void onSuccessResult(int statusCode, UserModel model) {
                // The server returns the full updated label string, which is stored locally and
                // returned as both extras.
                String labelName = model.getInterested_label_name();
                UserModel userModel = MUserData.getModel(getMContext());
                userModel.setInterested_label_name(labelName);
                MUserData.save(getMContext(), userModel);

                finishResult(labelName, labelName);
            }
        });
    }

    /**
     * The context has to be an Activity, and the result is set before finish so the caller
     * receives it.
     */
    private void finishResult(String callbackId, String callback) {
        Intent intent = new Intent();
        if (callbackId != null)
            intent.putExtra("callbackId", callbackId);
        intent.putExtra("callback", callback);
        ((Activity) getMContext()).setResult(Activity.RESULT_OK, intent);
        ((Activity) getMContext()).finish();
    }
}
