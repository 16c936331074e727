/*
 * Checks each way into the app from the sign-in screen, against the test backend. The ways covered
 * are phone and password, a wrong password, an SMS code with its resend countdown, visitor entry,
 * a third-party sign-in through UMShareAPI's test account, registration followed by the profile
 * questions, and a password reset. setUp opens the sign-in screen set to go to the main screen on
 * success. Results are checked through the next started screen, MUserData for the saved user, and
 * BackendServer.state() for stored records. The test account is cleared after each test, so only a
 * test that sets one gets a successful third-party sign-in.
 */
package com.evvevia.bneco.app.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.app.main.MainActivity;
import com.evvevia.bneco.backend.BackendServer;
import com.evvevia.bneco.common.data.user.MUserData;
import com.evvevia.bneco.net.model.UserModel;
import com.evvevia.mandroidlib.widget.tabHost.MTabHostFragmentView;
import com.umeng.socialize.UMShareAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.evvevia.bneco.TestApp.app;
import static com.evvevia.bneco.TestApp.click;
import static com.evvevia.bneco.TestApp.clickLater;
import static com.evvevia.bneco.TestApp.next;
import static com.evvevia.bneco.TestApp.open;
import static com.evvevia.bneco.TestApp.openThrough;
import static com.evvevia.bneco.TestApp.settle;
import static com.evvevia.bneco.TestApp.startBackend;
import static com.evvevia.bneco.TestApp.clickText;
import static com.evvevia.bneco.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    private LoginActivity login;

    @Before
    public void setUp() {
        startBackend();
        login = openThrough(n -> n.toLogin(MainActivity.class));
    }

    @After
    public void tearDown() {
        UMShareAPI.setTestAccount(null, null, null);
    }

    private static EditText field(Activity activity, int id) {
        return (EditText) activity.findViewById(id);
    }

    /** The class name of the next screen the given one started, or null. */
    private static String nextScreen(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Reading consumes the started intent, so each call returns the next intent, or null once
        // none is left.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private static String smsCode(String phone) {
        // Read from the backend state, so a code must have been sent to that phone first;
        // otherwise get returns null and getAsString throws.
        return BackendServer.state().object("user_sms_codes").get(phone).getAsString();
    }

    @Test
    public void signInWithPhoneAndPassword() {
        field(login, R.id.edtUser).setText("13800000001");
        field(login, R.id.edtPsw).setText("123456");
        // The password starts masked, and the eye icon turns the masking off.
        assertTrue(field(login, R.id.edtPsw).getTransformationMethod() instanceof PasswordTransformationMethod);
        click(login.findViewById(R.id.ivEyes));
        assertFalse(field(login, R.id.edtPsw).getTransformationMethod() instanceof PasswordTransformationMethod);

        clickLater(login.findViewById(R.id.btnLogin));

        assertEquals(MainActivity.class.getName(), nextScreen(login));
        assertTrue(login.isFinishing());
        // User "1" is the account behind this phone number.
        assertEquals("1", MUserData.getModel(app()).getId());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() {
        field(login, R.id.edtUser).setText("13800000001");
        field(login, R.id.edtPsw).setText("000000");

        click(login.findViewById(R.id.btnLogin));

        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        // No screen is started and the sign-in screen stays open, with the server's message shown
        // as a toast.
        assertNull(nextScreen(login));
        assertFalse(login.isFinishing());
    }

    @Test
    public void signInWithAnSmsCode() {
        // Switches the form to code sign-in, after which the password field takes the code.
        click(login.findViewById(R.id.tvSmsCodeLogin));
        field(login, R.id.edtUser).setText("13800000002");
        TextView tvCode = (TextView) login.findViewById(R.id.tvCode);

        clickLater(tvCode);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        // The send button stays disabled while its countdown runs.
        assertFalse(tvCode.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // After 10 seconds of main-looper time, the label shows 49 seconds left.
        assertEquals("重新发送49", tvCode.getText().toString());
        // 61 seconds in all passes the end of the countdown, which enables the button again and
        // restores its label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(51));
        assertTrue(tvCode.isEnabled());
        assertEquals("获取验证码", tvCode.getText().toString());

        // The code is taken from the backend, since the test has no message to read it from.
        field(login, R.id.edtPsw).setText(smsCode("13800000002"));
        clickLater(login.findViewById(R.id.btnLogin));

        assertEquals(MainActivity.class.getName(), nextScreen(login));
        assertEquals("2", MUserData.getModel(app()).getId());
    }

    @Test
    public void enterAsAVisitor() {
        click(login.findViewById(R.id.mHeaderMenuLeft));

        assertEquals(MainActivity.class.getName(), nextScreen(login));
        assertTrue(login.isFinishing());
        // A visitor has no user id saved.
        assertNull(MUserData.get(app()).getMUserId());
    }

    @Test
    public void signInWithWeChat() {
        // The test account makes the third-party sign-in succeed with this uid, nickname and
        // avatar.
        UMShareAPI.setTestAccount("wx-uid-9", "阿伟", "http://img.example/wx9.png");

        click(login.findViewById(R.id.btnWeChat));

        assertEquals(MainActivity.class.getName(), nextScreen(login));
        UserModel user = MUserData.getModel(app());
        assertEquals("阿伟", user.getNick());
        // The backend user behind the saved id carries the third-party uid.
        assertEquals("wx-uid-9", BackendServer.state().find("users", "id", user.getId()).get("wx_uid").getAsString());
    }

    @Test
    public void aCancelledWeChatSignInStaysOnTheSignInScreen() {
        click(login.findViewById(R.id.btnWeChat));

        // With no test account set, the sign-in is cancelled and nothing is saved.
        assertNull(nextScreen(login));
        assertNull(MUserData.get(app()).getMUserId());
    }

    @Test
    public void registerThenAnswerTheQuestions() {
        click(login.findViewById(R.id.mHeaderMenuRightOne));
        // Registration is started for a result, so its intent comes from the for-result queue and
        // is passed back with the result below.
        Intent toRegister = shadowOf(login).getNextStartedActivityForResult().intent;
        RegisterActivity register = open(toRegister);
        field(register, R.id.edtPhone).setText("13900000009");
        click(register.findViewById(R.id.btnSendCode));
        field(register, R.id.edtCode).setText(smsCode("13900000009"));
        field(register, R.id.edtPwd).setText("abc123");

        clickLater(register.findViewById(R.id.btnRegister));

        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        // The result is delivered by hand; on RESULT_OK the sign-in screen finishes, and the newly
        // registered user is the one saved.
        shadowOf(login).receiveResult(toRegister, Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());
        assertEquals("13900000009", MUserData.getModel(app()).getPhone());

        // After registering, the register screen starts the questions screen.
        AddInfoActivity addInfo = next(register);
        View screen = addInfo.getWindow().getDecorView();
        assertTrue(text(screen), text(screen).contains("您的年龄段|(单选)|18岁以下"));
        assertTrue(text(screen), text(screen).contains("您关注哪些服务|(复选)|生鲜水果"));
        Button confirm = (Button) addInfo.findViewById(R.id.btnConfirm);
        // The age question is single choice, so the second tap leaves only 18-30岁 chosen; confirm
        // stays disabled until a service is chosen as well.
        clickText(screen, "18岁以下");
        clickText(screen, "18-30岁");
        assertFalse(confirm.isEnabled());
        clickText(screen, "生鲜水果");
        clickText(screen, "旅游出行");
        assertTrue(confirm.isEnabled());

        click(confirm);

        assertEquals(MainActivity.class.getName(), nextScreen(addInfo));
        // The stored answers are ids joined by commas: one for the age band and one for each of
        // the two services.
        assertEquals("2,11,13", BackendServer.state().find("users", "phone", "13900000009").get("add_info").getAsString());
    }

    @Test
    public void aForgottenPasswordIsSetAnewAndSignsIn() {
        click(login.findViewById(R.id.tvForgetPsw));
        // The forgotten-password link opens the register screen in its find-password form, as its
        // title shows.
        RegisterActivity findPwd = next(login);
        assertTrue(text(findPwd.getWindow().getDecorView()).contains("找回密码"));
        field(findPwd, R.id.edtPhone).setText("13800000001");
        click(findPwd.findViewById(R.id.btnSendCode));
        field(findPwd, R.id.edtCode).setText(smsCode("13800000001"));
        field(findPwd, R.id.edtPwd).setText("newpwd1");

        clickLater(findPwd.findViewById(R.id.btnRegister));

        assertEquals("密码已重置", ShadowToast.getTextOfLatestToast());
        // The reset screen finishes itself, which leaves the sign-in screen to try the new
        // password.
        assertTrue(findPwd.isFinishing());
        field(login, R.id.edtUser).setText("13800000001");
        field(login, R.id.edtPsw).setText("newpwd1");
        clickLater(login.findViewById(R.id.btnLogin));
        assertEquals(MainActivity.class.getName(), nextScreen(login));
    }

    @Test
    public void theSignedInUserIsSavedAndShownOnTheMainScreen() {
        field(login, R.id.edtUser).setText("13800000001");
        field(login, R.id.edtPsw).setText("123456");
        click(login.findViewById(R.id.btnLogin));

        MainActivity main = next(login);
        ((MTabHostFragmentView) main.findViewById(R.id.mTabHostFragmentView)).getFragmentTabHost().setCurrentTab(2);
        // Tab 2, set just above, is the me tab; after settling it shows the saved nickname.
        settle();

        assertEquals("小明", MUserData.getModel(app()).getNick());
        assertTrue(text(main.getWindow().getDecorView()), text(main.getWindow().getDecorView()).contains("小明"));
    }
}
