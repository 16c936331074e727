/*
 * Robolectric tests run the wallet screens against the backend. User 1 is signed in with a pay
 * password, a bound account and score 320; user 2 has neither password nor account. Tests move
 * between screens by taking the started intent, opening it, and returning to the caller with
 * backTo once a screen finishes. They check toasts and the users, money_bind and user_sms_codes
 * data in BackendServer.state(). SMS codes are read from the backend's stored codes instead of
 * from a phone.
 */
package com.evvevia.bneco.app.wallet;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.evvevia.bneco.R;
import com.evvevia.bneco.app.common.SmsCodeActivity;
import com.evvevia.bneco.app.common.WebActivity;
import com.evvevia.bneco.backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static android.app.Activity.RESULT_OK;
import static com.evvevia.bneco.TestApp.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Wallet jobs: the wallet, taking money and its record, binding the account, pay settings.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {

    @Before
    public void setUp() {
        startBackend();
    }

    /**
     * Reads one field of a user row from the backend state as a string, so a test can check what a
     * screen saved.
     */
    private static String user(String id, String key) {
        return BackendServer.state().find("users", "id", id).get(key).getAsString();
    }

    /**
     * Returns all visible text of the activity's window, used for contains and startsWith checks.
     */
    private static String shown(android.app.Activity activity) {
        return text(window(activity));
    }

    /** Sends a code to the phone on the SMS screen, enters it and confirms. */
    private static void passSmsCode(SmsCodeActivity sms, String phone) {
        enter(sms.findViewById(R.id.edtMobile), phone);
        click(sms.findViewById(R.id.btnSendCode));
        // The code is read from the backend's entry for this phone, so no real message is needed;
        // the phone has to be the same one the code was sent to.
        String code = BackendServer.state().object("user_sms_codes").get(phone).getAsString();
        enter(sms.findViewById(R.id.edtVerifyCode), code);
        clickLater(sms.findViewById(R.id.btnConfirm));
    }

    /** Enters a new pay password twice on the set-pay-password screen. */
    private static void enterNewPwd(SetPayPwdActivity set, String pwd) {
        // Both views get the same password. The screen acts on the second entry by itself, as the
        // mismatch test shows, so no confirm tap follows.
        enter(set.findViewById(R.id.pwdNewView), pwd);
        enter(set.findViewById(R.id.pwdConfirmView), pwd);
    }

    @Test
    public void walletShowsScoreAndOpensPaySettingsOnceAPasswordIsSet() {
        signIn("1");
        WalletActivity wallet = openThrough(n -> n.toWallet());

        // User 1 already has a pay password, so the pay-set label stays empty and tapping it goes
        // straight to pay settings.
        assertTrue(shown(wallet).contains("才惟分值：320"));
        assertEquals("", ((android.widget.TextView) wallet.findViewById(R.id.tvPaySet)).getText().toString());
        click(wallet.findViewById(R.id.tvPaySet));
        assertEquals(PaySetActivity.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void firstPayPasswordIsSetAfterTheIdentityCheck() {
        signIn("2");
        WalletActivity wallet = openThrough(n -> n.toWallet());
        assertTrue(shown(wallet).contains("设置支付密码"));

        click(wallet.findViewById(R.id.tvPaySet));
        Intent check = shadowOf(wallet).getNextStartedActivity();
        // Without a pay password, the first tap asks for an identity check before anything else.
        assertEquals(SmsCodeActivity.TYPE_CHECK_IDENTITY, check.getIntExtra(SmsCodeActivity.PARAMS_INT_TYPE, -1));
        SmsCodeActivity sms = open(check);
        passSmsCode(sms, "13800000002");
        assertTrue(sms.isFinishing());
        // Back at the wallet, the same tap now opens password setting in set mode, as the intent
        // checked next shows.
        backTo(wallet, check, sms);

        clickLater(wallet.findViewById(R.id.tvPaySet));
        Intent setIntent = shadowOf(wallet).getNextStartedActivity();
        assertEquals(SetPayPwdActivity.TYPE_SET, setIntent.getIntExtra(SetPayPwdActivity.PARAMS_INT_TYPE, -1));
        SetPayPwdActivity set = open(setIntent);
        assertTrue(shown(set).contains("设置支付密码"));
        enterNewPwd(set, "135790");
        assertEquals("支付密码设置成功", ShadowToast.getTextOfLatestToast());
        // The password is stored in the user row exactly as typed.
        assertEquals("135790", user("2", "pay_password"));
        backTo(wallet, setIntent, set);

        clickLater(wallet.findViewById(R.id.tvTakeMoney));
        // With a password set, taking money starts its screen instead of giving the toast that
        // user 2 gets in the negative-score test.
        assertEquals(TakeMoneyActivity.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void takeMoneyIsSavedAndShownFirstInTheRecord() {
        signIn("1");
        WalletActivity wallet = openThrough(n -> n.toWallet());
        click(wallet.findViewById(R.id.tvTakeMoney));
        TakeMoneyActivity take = next(wallet);
        assertTrue(shown(take).contains("支付宝账号:xiaoming@example.com"));
        // The hint shows the current score, 320, and the minimum of 100.
        assertTrue(shown(take).contains("当前才惟分值为320，满100可提现"));

        enter(take.findViewById(R.id.edtScore), "150");
        assertTrue(take.findViewById(R.id.tvConfirm).isEnabled());
        click(take.findViewById(R.id.tvConfirm));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(take.isFinishing());
        // The score drops by the amount taken right away: 320 - 150 = 170.
        assertEquals("170", user("1", "credit"));

        click(wallet.findViewById(R.id.mHeaderMenuRightOne));
        TakeMoneyRecordActivity record = next(wallet);
        // The new request leads the record, shown as 150.00 and pending review.
        assertTrue(shown(record).startsWith("提现记录|150.00|待审核|支付宝账号:xiaoming@example.com|"));
    }

    @Test
    public void accountIsBoundAgainAfterThePayPasswordWithTheAgreementOnAWebPage() {
        signIn("1");
        TakeMoneyActivity take = openThrough(n -> n.toTakeMoney());
        click(take.findViewById(R.id.tvBind));
        Intent bindIntent = shadowOf(take).getNextStartedActivity();
        // The string "1" marks an update of an existing binding, which opens with the account
        // shown but not editable.
        assertEquals("1", bindIntent.getStringExtra(BindAccountActivity.PARAMS_IS_UPDATE_BIND));
        BindAccountActivity bind = open(bindIntent);
        assertFalse(bind.findViewById(R.id.edtAccount).isEnabled());
        assertTrue(shown(bind).contains("xiaoming@example.com"));

        // The header's right menu is tapped before the account is typed, because the account field
        // starts disabled in update mode.
        click(bind.findViewById(R.id.mHeaderMenuRightOne));
        enter(bind.findViewById(R.id.edtAccount), "xm2018@example.com");
        enter(bind.findViewById(R.id.edtName), "王小明");
        click(bind.findViewById(R.id.tvAgreement));
        Intent web = shadowOf(bind).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("提现服务协议", web.getStringExtra(WebActivity.PARAMS_TITLE));
        assertTrue(web.getStringExtra(WebActivity.PARAMS_URL).endsWith("web/moneyAgreement"));
        WebActivity page = open(web);
        assertTrue(shown(page).contains("提现服务协议"));
        // The web view loaded exactly the URL the intent carried.
        assertEquals(web.getStringExtra(WebActivity.PARAMS_URL), shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        ((CheckBox) bind.findViewById(R.id.checkBox)).setChecked(true);
        // Ticking the agreement is what enables confirm once account and name are filled in.
        assertTrue(bind.findViewById(R.id.btnConfirm).isEnabled());
        clickLater(bind.findViewById(R.id.btnConfirm));
        // 666666 is user 1's pay password; entering it in the dialog completes the binding and
        // finishes the screen.
        enter(ShadowDialog.getLatestDialog().findViewById(R.id.pwdView), "666666");

        assertTrue(bind.isFinishing());
        backTo(take, bindIntent, bind);
        // After returning, the take-money screen shows the newly bound account.
        assertTrue(shown(take).contains("支付宝账号:xm2018@example.com"));
    }

    @Test
    public void paySettingsChangeThePasswordAfterTheOldOne() {
        signIn("1");
        PaySetActivity paySet = openThrough(n -> n.toPaySet());
        click(paySet.findViewById(R.id.tvUpdatePwd));
        SetPayPwdActivity set = next(paySet);
        // In update mode the screen first asks for the old password, and the new-password views
        // appear only once the old one is right.
        assertTrue(shown(set).contains("请输入原支付密码"));

        enter(set.findViewById(R.id.pwdOldView), "666666");
        assertEquals(View.VISIBLE, set.findViewById(R.id.pwdNewView).getVisibility());
        enterNewPwd(set, "224466");
        assertTrue(set.isFinishing());
        assertEquals("224466", user("1", "pay_password"));
    }

    @Test
    public void paySettingsFindThePasswordAgainThroughAnSmsCode() {
        signIn("1");
        PaySetActivity paySet = openThrough(n -> n.toPaySet());
        click(paySet.findViewById(R.id.tvFindPwd));
        SmsCodeActivity sms = next(paySet);
        assertTrue(shown(sms).contains("找回支付密码"));
        // In find mode, a passed SMS check leads straight to the set-password screen without
        // asking for the old password.
        passSmsCode(sms, "13800000001");

        SetPayPwdActivity set = next(sms);
        assertTrue(shown(set).contains("找回支付密码"));
        enterNewPwd(set, "908070");
        assertEquals("908070", user("1", "pay_password"));
    }

    @Test
    public void twoDifferentNewPasswordsAreRefused() {
        signIn("1");
        SetPayPwdActivity set = openThrough(n -> n.toSetPayPwd(SetPayPwdActivity.TYPE_FIND));
        enter(set.findViewById(R.id.pwdNewView), "111111");
        enter(set.findViewById(R.id.pwdConfirmView), "222222");

        // Mismatched entries give a toast, keep the screen open and leave the stored password at
        // 666666.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        assertFalse(set.isFinishing());
        assertEquals("666666", user("1", "pay_password"));
    }

    @Test
    public void walletShowsANegativeScoreAsZeroAndAsksForAPayPasswordBeforeTakingMoney() {
        signIn("2");
        // The credit is forced below zero to show that the wallet displays such a score as 0.
        BackendServer.state().find("users", "id", "2").addProperty("credit", "-5");
        WalletActivity wallet = openThrough(n -> n.toWallet());
        assertTrue(shown(wallet).contains("才惟分值：0"));

        click(wallet.findViewById(R.id.tvTakeMoney));
        // User 2 has no pay password, so taking money stops with a toast and starts no screen.
        assertEquals("请先设置支付密码", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(wallet).getNextStartedActivity());

        // Each tap on the more link switches its label between the collapse text and the show-more
        // text.
        clickLater(wallet.findViewById(R.id.tvMore));
        assertTrue(shown(wallet).contains("收起查看更多"));
        clickLater(wallet.findViewById(R.id.tvMore));
        assertTrue(shown(wallet).contains("点击查看更多"));
    }

    @Test
    public void takingMoneyNeedsAtLeast100WithinTheScoreAndABoundAccount() {
        signIn("1");
        TakeMoneyActivity take = openThrough(n -> n.toTakeMoney());
        // 99 keeps confirm disabled and 100 enables it; 400 passes that check but is more than the
        // 320 score.
        enter(take.findViewById(R.id.edtScore), "99");
        assertFalse(take.findViewById(R.id.tvConfirm).isEnabled());
        enter(take.findViewById(R.id.edtScore), "400");
        assertTrue(take.findViewById(R.id.tvConfirm).isEnabled());
        click(take.findViewById(R.id.tvConfirm));
        // The too-large amount is refused only after confirm, and the score stays at 320.
        assertEquals("积分不足！", ShadowToast.getTextOfLatestToast());
        assertFalse(take.isFinishing());
        assertEquals("320", user("1", "credit"));

        signIn("2");
        take = openThrough(n -> n.toTakeMoney());
        // User 2 has no bound account, so 100 passes the minimum but confirm then asks for an
        // account to be bound.
        assertTrue(shown(take).contains("支付宝账号:暂未绑定|去绑定"));
        enter(take.findViewById(R.id.edtScore), "100");
        click(take.findViewById(R.id.tvConfirm));
        assertEquals("请先绑定账号", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recordShowsEachStatusAndTheReasonOnlyForARefusal() {
        signIn("1");
        TakeMoneyRecordActivity record = openThrough(n -> n.toTakeMoneyRecord());
        ViewGroup list = record.findViewById(R.id.recyclerView);
        // User 1 has three seeded records, listed as pending, failed and successful.
        assertEquals(3, list.getChildCount());
        assertTrue(text(list.getChildAt(0)).contains("待审核"));
        // The detail link is hidden on the pending row; on the failed row it opens a dialog giving
        // the refusal reason.
        assertEquals(View.INVISIBLE, list.getChildAt(0).findViewById(R.id.tvDetail).getVisibility());
        assertTrue(text(list.getChildAt(1)).contains("提现失败"));
        assertTrue(text(list.getChildAt(2)).contains("提现成功"));

        click(list.getChildAt(1).findViewById(R.id.tvDetail));
        assertTrue(text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("支付宝账号与姓名不一致"));
    }

    @Test
    public void smsCodeIsSentOnlyToAMobileAndAWrongCodeKeepsTheScreen() {
        signIn("2");
        SmsCodeActivity sms = openThrough(n -> n.toCheckIdentity(2));
        // A seven-digit number keeps sending disabled, eleven digits enable it, and sending
        // disables it again.
        enter(sms.findViewById(R.id.edtMobile), "1380000");
        assertFalse(sms.findViewById(R.id.btnSendCode).isEnabled());
        enter(sms.findViewById(R.id.edtMobile), "13800000002");
        assertTrue(sms.findViewById(R.id.btnSendCode).isEnabled());
        click(sms.findViewById(R.id.btnSendCode));
        assertFalse(sms.findViewById(R.id.btnSendCode).isEnabled());

        String code = BackendServer.state().object("user_sms_codes").get("13800000002").getAsString();
        // Whichever of two codes differs from the stored one is entered, so the code is wrong
        // whatever the backend generated.
        enter(sms.findViewById(R.id.edtVerifyCode), code.equals("000000") ? "111111" : "000000");
        clickLater(sms.findViewById(R.id.btnConfirm));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(sms.isFinishing());
    }

    @Test
    public void bindingNeedsAccountNameAgreementAndTheRightPayPassword() {
        signIn("1");
        BindAccountActivity bind = openThrough(n -> n.toBindAccount(false, 1));
        assertTrue(bind.findViewById(R.id.edtAccount).isEnabled());
        enter(bind.findViewById(R.id.edtAccount), "xm2018@example.com");
        enter(bind.findViewById(R.id.edtName), "王小明");
        // Account and name alone leave confirm disabled, and tapping it anyway reminds the user to
        // read the agreement.
        assertFalse(bind.findViewById(R.id.btnConfirm).isEnabled());
        click(bind.findViewById(R.id.btnConfirm));
        assertEquals("请阅读提现协议", ShadowToast.getTextOfLatestToast());

        ((CheckBox) bind.findViewById(R.id.checkBox)).setChecked(true);
        clickLater(bind.findViewById(R.id.btnConfirm));
        enter(ShadowDialog.getLatestDialog().findViewById(R.id.pwdView), "123123");
        // A wrong pay password in the dialog keeps the screen open and leaves the stored binding
        // unchanged.
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(bind.isFinishing());
        assertEquals("xiaoming@example.com", BackendServer.state().find("money_bind", "userid", "1").get("account").getAsString());
    }

    /** Confirm pressed while the check that the sixth digit started is under way binds once. */
    @Test
    public void confirmPressedWhileThePasswordIsCheckedBindsOnce() {
        signIn("1");
        BindAccountActivity bind = openThrough(n -> n.toBindAccount(false, 1));
        enter(bind.findViewById(R.id.edtAccount), "xm2018@example.com");
        enter(bind.findViewById(R.id.edtName), "王小明");
        ((CheckBox) bind.findViewById(R.id.checkBox)).setChecked(true);
        clickLater(bind.findViewById(R.id.btnConfirm));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) dialog.findViewById(R.id.pwdView)).getChildAt(1)).setText("666666");
        click(dialog.findViewById(R.id.mDialogConfirm));

        assertTrue(bind.isFinishing());
        // Counting bindAccount requests in the backend's call log shows that the two triggers sent
        // one request, which a finishing screen alone would not prove.
        assertEquals(1, BackendServer.calls().stream().filter(c -> c.path.equals("money/bindAccount")).count());
    }

    @Test
    public void changingThePasswordStopsAtAWrongOldOne() {
        signIn("1");
        SetPayPwdActivity set = openThrough(n -> n.toSetPayPwd(SetPayPwdActivity.TYPE_UPDATE));
        // A wrong old password keeps the old-password view showing and the new-password views
        // hidden.
        enter(set.findViewById(R.id.pwdOldView), "123123");
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, set.findViewById(R.id.pwdOldView).getVisibility());
        assertEquals(View.GONE, set.findViewById(R.id.pwdNewView).getVisibility());
    }
}
