/*
 * Login screen that offers password login and SMS-code login through the same two inputs. The mode
 * switches only change visibility and hints, and the login tap reads tvCode's visibility to choose
 * the presenter call. The header gives guest entry to the main screen and a link to registration.
 * WeChat login asks UMShareAPI for platform info, and the answer comes back through
 * onActivityResult to umAuthListener, which passes name, uid and icon URL to the presenter. Any
 * RESULT_OK returned from a started activity closes this screen.
 */
package com.evvevia.bneco.app.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.config.GConfig;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.common.lnterface.android.NoDoubleClickListener;
import com.evvevia.mutils.MKeyboardUtil;
import com.evvevia.mutils.MLogUtil;
import com.evvevia.mutils.MResourseUtil;
import com.evvevia.mutils.MToast;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

/**
 * 登录页
 */

public class LoginActivity extends BaseActivity<LoginImpl> implements LoginView {

    @BindView(R.id.edtUser)
    EditText edtUser;
    @BindView(R.id.edtPsw)
    EditText edtPsw;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.tvForgetPsw)
    TextView tvForgetPsw;
    @BindView(R.id.btnWeChat)
    Button btnWeChat;
    @BindView(R.id.ivLogo)
    ImageView ivLogo;

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    private static final String TAG=LoginActivity.class.getSimpleName();
    @BindView(R.id.tvSmsCodeLogin)
    TextView tvSmsCodeLogin;
    @BindView(R.id.tvPwdLogin)
    TextView tvPwdLogin;
    @BindView(R.id.ivSmsCodeSjx)
    ImageView ivSmsCodeSjx;
    @BindView(R.id.lineAtSmsCode)
    View lineAtSmsCode;
    @BindView(R.id.ivPwdLoginSjx)
    ImageView ivPwdLoginSjx;
    @BindView(R.id.lineAtPwdLogin)
    View lineAtPwdLogin;
    @BindView(R.id.ivEyes)
    ImageView ivEyes;
    @BindView(R.id.otherLoginView)
    LinearLayout otherLoginView;
    @BindView(R.id.loginTypeView)
    LinearLayout loginTypeView;
    @BindView(R.id.tvCode)
    TextView tvCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState){
        ButterKnife.bind(this);
        setHeaderViewLoginStyle();
        setHeaderTitle("登录");
        headerViewAble.isShowMenuLeftView(true);
        headerViewAble.isShowMenuRightOneView(true);
        headerViewAble.setMenuLeftView(-1,"游客");
        // The guest entry is drawn in a muted grey so it stands apart from the register action.
        headerViewAble.getMenuLeftView().setTextColor(MResourseUtil.getColor(getMContext(), R.color.cl_999999));
        headerViewAble.setMenuRightViewOne(-1,"注册");
        headerViewAble.setOnClickRightMenuOneListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator navigator=new Navigator(getMContext());
                navigator.toRegister();
            }
        });
        // NoDoubleClickListener ignores fast repeat taps, so the main screen is not opened twice.
        headerViewAble.setOnClickLeftMenuListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                Navigator navigator=new Navigator(getMContext());
                navigator.toMain();
                finish();
            }
        });
        // The screen starts in password mode, with the password masked and the eye visible.
        showPhonePwdLoginView();
        KeyboardVisibilityEvent.setEventListener(this, new KeyboardVisibilityEventListener() {
            @Override
            public void onVisibilityChanged(boolean isOpen) {
                // The other-login row is hidden while the soft keyboard is open and shown again
                // once it closes.
                if (isOpen){
                    otherLoginView.setVisibility(View.GONE);
                }else {
                    otherLoginView.setVisibility(View.VISIBLE);
                }
            }
        });
        // This listener is built here before any WeChat tap can use it, and the btnWeChat case
        // passes it to UMShareAPI.
        umAuthListener=new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // Values are read by the keys "name", "uid" and "iconurl", and a missing key gives
                // null to loginWeChat.
                String name=data.get("name");
                String uid=data.get("uid");
                String iconUrl=data.get("iconurl");
                MLogUtil.i(TAG,"uid:"+uid+" name:"+name+" iconUrl:"+iconUrl);
                getPresenter().loginWeChat(name,uid,iconUrl);
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                // An auth error only shows a toast, while start and cancel do nothing.
                MToast.show(getMContext(),"分享失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {

            }
        };

        // In debug builds both fields start filled in.
        if (GConfig.isDebug()){
            edtUser.setText("13000000000");
            edtPsw.setText("YOUR_PASSWORD");
        }
    }

    private UMAuthListener umAuthListener;

    @OnClick({R.id.tvCode,R.id.tvSmsCodeLogin,R.id.tvPwdLogin,R.id.ivEyes,R.id.tvForgetPsw,R.id.btnLogin,R.id.btnWeChat})
    public void onClick(View view) {
        // The keyboard is hidden for every handled tap except the eye toggle, so showing or hiding
        // the password keeps the keyboard up. This runs before the multi-click check, so even
        // dropped taps close the keyboard.
        if (view.getId()!=R.id.ivEyes){
            MKeyboardUtil.hideKeyboard(view);
        }
        if (isMultiClick()) return;
        switch (view.getId()){
            case R.id.tvCode:
                getPresenter().sendVerifyCode(edtUser.getText().toString().trim(),tvCode);
                break;
            case R.id.tvSmsCodeLogin:
                showSmsCodeLoginView();
                break;
            case R.id.tvPwdLogin:
                showPhonePwdLoginView();
                break;
            case R.id.ivEyes:
                // The eye's selected state is the source of truth, because isShowPwd keeps it
                // equal to whether the text is visible.
                isShowPwd(!ivEyes.isSelected());
                break;
            case R.id.tvForgetPsw:
                getPresenter().toForgetPwd();
                break;
            case R.id.btnLogin:
                // tvCode is VISIBLE only in SMS mode and INVISIBLE in password mode, so it picks
                // the mode, and edtPsw then holds either the code or the password. isShown also
                // needs every ancestor to be visible.
                if (tvCode.isShown()){
                    getPresenter().loginSmsCode(edtUser.getText().toString().trim(),edtPsw.getText().toString().trim());
                }else {
                    getPresenter().login(edtUser.getText().toString().trim(),edtPsw.getText().toString().trim());
                }
                break;
            case R.id.btnWeChat:
                // The WeChat result arrives later through onActivityResult, which forwards it to
                // UMShareAPI, and UMShareAPI then calls umAuthListener.
                UMShareAPI.get(this).getPlatformInfo(this,SHARE_MEDIA.WEIXIN,umAuthListener);
                break;
        }
    }

    /**
     * 切换到手机号 -- 账号密码登录 view
     */
    private void showPhonePwdLoginView(){
        tvSmsCodeLogin.setSelected(false);
        tvPwdLogin.setSelected(true);
        ivEyes.setVisibility(View.VISIBLE);
        tvCode.setVisibility(View.INVISIBLE);
        ivSmsCodeSjx.setVisibility(View.INVISIBLE);
        lineAtSmsCode.setVisibility(View.INVISIBLE);
        ivPwdLoginSjx.setVisibility(View.VISIBLE);
        lineAtPwdLogin.setVisibility(View.VISIBLE);
        // The field is cleared on every mode switch so an SMS code or password typed in one mode
        // is not sent in the other.
        edtPsw.setText("");
        edtPsw.setHint("请输入6-16登录密码");
        isShowPwd(false);
    }

    /**
     * 切换到手机短信验证码 -- 登录 view
     */
    private void showSmsCodeLoginView(){
        tvSmsCodeLogin.setSelected(true);
        tvPwdLogin.setSelected(false);
        ivEyes.setVisibility(View.INVISIBLE);
        tvCode.setVisibility(View.VISIBLE);
        ivSmsCodeSjx.setVisibility(View.VISIBLE);
        lineAtSmsCode.setVisibility(View.VISIBLE);
        ivPwdLoginSjx.setVisibility(View.INVISIBLE);
        lineAtPwdLogin.setVisibility(View.INVISIBLE);
        edtPsw.setText("");
        edtPsw.setHint("请输入手机验证码");
        // SMS codes are shown in plain text, while password mode masks its input.
        isShowPwd(true);
    }

    /**
     * 是否显示密码
     * @param isShow
     */
    private void isShowPwd(boolean isShow){
        if (isShow){
            // HideReturnsTransformationMethod shows characters as typed, and
            // PasswordTransformationMethod masks them.
            edtPsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }else {
            edtPsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        ivEyes.setSelected(isShow);
    }

    public static final String PARAMS_LOGIN_SUCCESS_GO_CLASS="params_login_success_go_class";
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This forwarding is needed for UMShareAPI to deliver the WeChat auth result to
        // umAuthListener.
        UMShareAPI.get(this).onActivityResult(requestCode,resultCode,data);
        // Any successful result closes the login screen, whatever the requestCode.
        if (resultCode==RESULT_OK){
            finish();
        }
    }


    @OnClick({2131755319, 2131755322, 2131755309})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

}
