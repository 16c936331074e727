/*
 * Shows the signed-in user's profile as a list of rows and lets each row open its own editor
 * screen. The presenter EditPersonalDataImpl fetches the profile and calls updateUserInfo to fill
 * the rows. Each editor is started through Navigator with its own request code, and
 * onActivityResult writes the returned "callback" string into both the row and the locally stored
 * UserModel before saving it. Avatar changes instead go through the presenter's image picker and
 * upload. Logging out first ends the chat client session when one exists, then clears local user
 * data and finishes with RESULT_OK.
 */
package com.evvevia.bneco.app.personal;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.data.user.MUserData;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.model.UserModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.bneco.widget.MItemDataView;
import com.evvevia.bneco.widget.dialog.MsgDialog;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mhttplib.utils.MStringUtil;
import com.evvevia.mutils.MResourseUtil;
import com.evvevia.mutils.MToast;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class EditPersonalDataActivity extends BaseActivity<EditPersonalDataImpl> implements
        EditPersonalDataView {

    private static final String TAG = EditPersonalDataActivity.class.getSimpleName();

    /**
     * 更新昵称的请求码
     */
    private final int REQUEST_CODE_UPDATE_NICKNAME = 1;

    /**
     * 更新签名
     */
    private final int REQUEST_CODE_UPDATE_SIGN = 3;


    /**
     * 更新手机号码
     */
    private final int REQUEST_CODE_UPDATE_PHONE = 4;

    /**
     * 更新性别
     */
    private final int REQUEST_CODE_UPDATE_SEX = 5;

    /**
     * 更新密码
     */
    private final int REQUEST_CODE_UPDATE_PWD = 6;

    /**
     * 查看二维码
     */
    private final int REQUEST_CODE_UPDATE_QR_CODE = 7;

    /**
     * 地区
     */
    private static final int REQUEST_CODE_UPDATE_AREA = 8;

    @BindView(R.id.avatarView)
    MItemDataView avatarView;

    @BindView(R.id.nickNameView)
    MItemDataView nickNameView;

    @BindView(R.id.inviteCode)
    MItemDataView inviteCode;

    @BindView(R.id.qrCodeView)
    MItemDataView qrCodeView;

    @BindView(R.id.sexView)
    MItemDataView sexView;

    @BindView(R.id.areaView)
    MItemDataView areaView;

    @BindView(R.id.signView)
    MItemDataView signView;

    @BindView(R.id.moreInfoDataView)
    MItemDataView moreInfoDataView;

    @BindView(R.id.phoneView)
    MItemDataView phoneView;

    @BindView(R.id.alterPwdView)
    MItemDataView alterPwdView;

    @BindView(R.id.btnLogout)
    Button btnLogout;

    /**
     * Raw, unmasked number last passed to updatePhone; the phone editor receives this value, while
     * the row shows a masked copy.
     */
    private String phone; //手机号码

    private Navigator navigator;


    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_personal_data;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        setHeaderTitle("编辑资料");
        ButterKnife.bind(this);
        // Navigator and RxPermissions are created here, so the click handlers depend on onCreateM
        // having run first.
        navigator = new Navigator(getMContext());
        rxPermissions = new RxPermissions(this);
    }

    @OnClick({
            R.id.phoneView,
            R.id.avatarView,
            R.id.nickNameView,
            R.id.sexView,
            R.id.areaView,
            R.id.signView,
            R.id.moreInfoDataView,
            R.id.alterPwdView,
            R.id.btnLogout,
            R.id.qrCodeView
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.phoneView:
                // Passes the raw number held in phone, not the masked text shown on the row.
                navigator.toUpdatePhone(phone, REQUEST_CODE_UPDATE_PHONE);
                break;
            case R.id.avatarView: //选择照片
                // The picker opens only if all three permissions are granted; RxPermissions emits
                // one combined boolean for the whole request, so denying any one of them shows the
                // toast instead.
                rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) {
                                getPresenter().selectImage();
                            } else {
                                MToast.show(getMContext(), "请启用照相机与存储权限！");
                            }
                        });
                break;
            case R.id.nickNameView: //修改呢称
                // The current nickname text on the row is handed to the editor as its starting
                // value.
                navigator.toUpdatePersonalData(UpdatePersonalInfoActivity.TYPE_NICK_NAME, nickNameView.getValues(), REQUEST_CODE_UPDATE_NICKNAME);
                break;
            case R.id.qrCodeView: //我的二维码
                navigator.toMyQrCode(REQUEST_CODE_UPDATE_QR_CODE);
                break;
            case R.id.sexView: //性别
                // isBoy is true only when the row text equals the male label 男; an empty or any
                // other label opens the editor with false.
                boolean isBoy=false;
                if("男".equals(sexView.getValues())){
                    isBoy=true;
                }
                navigator.toUpdateSex(isBoy, REQUEST_CODE_UPDATE_SEX);
                break;
            case R.id.areaView: //地区
                // Opens the region picker at city level for the active area; the chosen value
                // returns as a string under request code 8 and is stored as resident.
                navigator.toRegion(RegionActivity.ADDRESS_TYPE_ACTIVE_AREA,
                        RegionActivity.TYPE_CITY,
                        0, null, REQUEST_CODE_UPDATE_AREA);
                break;
            case R.id.signView: //个人签名
                navigator.toUpdateSign(signView.getValues(), REQUEST_CODE_UPDATE_SIGN);
                break;
            case R.id.moreInfoDataView://完善更多资料
                navigator.toEditMorePersionalInfo();
                break;
            case R.id.alterPwdView: //修改密码
                navigator.toUpdatePwd(REQUEST_CODE_UPDATE_PWD);
                break;
            case R.id.btnLogout://退出登录
                // Nothing is cleared unless the user confirms in this dialog.
                final MsgDialog dialog = new MsgDialog(getMContext());
                dialog.setMsg("确定退出登录吗？");
                dialog.setConfirmBgColor(MResourseUtil.getColor(getMContext(), R.color.cl_ff3333));
                dialog.setOnClickConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // With an existing chat session, the app logout waits for the chat logout
                        // to succeed; without one, local data is cleared at once.
                        if (ChatClient.getInstance().isLoggedInBefore()) {
                            logoutHuanxin();
                        } else {
                            logoutApp();
                        }
                    }
                });

                dialog.show();
                break;
        }
    }

    /**
     * 退出环信
     */
    private void logoutHuanxin() {
        //手动退出聊天客服，第一个参数为是否需要删除推送token。
        ChatClient.getInstance().logout(true, new Callback() {
            @Override
            public void onSuccess() {
                //退出成功
                runOnUiThread(new Runnable() {
                    public void run() {
                        logoutApp();
                    }
                });
            }

            @Override
            public void onError(int code, String error) {
                //退出失败，错误原因
                runOnUiThread(new Runnable() {
                    public void run() {
                        MToast.show(getMContext(), "退出失败");
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {
                //退出中进度
            }


        });
    }

    /**
     * 退出APP
     */
    private void logoutApp() {
        // Clears stored user data, then finishes with RESULT_OK for whichever screen started this
        // one.
        MUserData.logout(getMContext());
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results that carry an Intent are applied, so a cancelled editor changes
        // nothing. Each editor returns its new value in the "callback" extra; the stored model is
        // changed in memory and saved once at the end.
        if (resultCode == RESULT_OK && data != null) { //成功
            String callBack = data.getStringExtra("callback");
            UserModel userModel = MUserData.getModel(getMContext());
            if (requestCode == REQUEST_CODE_UPDATE_NICKNAME) { //呢称
                nickNameView.setValues(callBack);
                userModel.setNick(callBack);
            } else if (requestCode == REQUEST_CODE_UPDATE_SIGN) { //签名
                signView.setValues(callBack);
                userModel.setSign_name(callBack);
            } else if (requestCode == REQUEST_CODE_UPDATE_PHONE) { //手机号码
                updatePhone(callBack);  //更新手机号码
                userModel.setPhone(callBack);
            } else if (requestCode == REQUEST_CODE_UPDATE_SEX) { //性别
                sexView.setValues(callBack);
                // Sex is kept as both a label and a code: a returned 男 gives code 1, and any other
                // label, including null, gives 2.
                UserModel.SexBean sex = userModel.getSex();
                sex.setName(callBack);
                if ("男".equals(callBack)) {
                    sex.setSex(1);
                } else {
                    sex.setSex(2);
                }
            } else if (requestCode == REQUEST_CODE_UPDATE_AREA) { //地区
                userModel.setResident(callBack);
                areaView.setValues(callBack);
            } else if (requestCode == 188) { //选择头像图片
                getPresenter().onActivityResult(requestCode, resultCode, data);
            }
            // Runs for every successful result, including codes with no branch above, in which
            // case the model is saved unchanged.
            MUserData.save(getMContext(), userModel);
        }
    }

    /**
     * 更新用户信息
     *
     * @param model
     */
    @Override
    public void updateUserInfo(UserModel model) {
        // Called by the presenter after the profile fetch and after an avatar upload; it saves the
        // model, then refreshes each row from it. model.getSex() is dereferenced, so the model
        // must carry a sex bean.
        MUserData.save(getMContext(), model);
        GImageLoaderUtil.displayImageForAvatar(avatarView.getIconView(), model.getHead_pic());
        nickNameView.setValues(model.getNick());  //呢称
        sexView.setValues(model.getSex().getName());  //性别
        areaView.setValues(model.getResident());  //地区
        signView.setValues(model.getSign_name());  //签名
        //手机号码
        updatePhone(model.getPhone());
    }


    /**
     * 更新手机号
     *
     * @param phoneTem
     */
    private void updatePhone(String phoneTem) {
        phone = phoneTem;
        String values = phone;
        // Numbers of 7 or more characters keep the first 3 and last 4, for example 13812345678
        // becomes 138****5678; shorter values are shown as they are, and a null shows as nothing.
        if (!MStringUtil.isEmpty(phoneTem) && phone.length() >= 7) {
            //给手机号加*
            values = phone.substring(0, 3) + "****"
                    + phone.substring(phone.length() - 4, phone.length());
        } else {
            values = phone == null ? "" : phone;
        }
        // The row text always ends with the rebind suffix, so an empty number shows only the
        // suffix.
        phoneView.setValues(values + " 重新绑定");
    }


    private RxPermissions rxPermissions;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
