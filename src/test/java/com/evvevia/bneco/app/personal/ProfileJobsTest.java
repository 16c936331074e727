/*
 * Tests the member profile screens for user 1, with camera, storage and location permissions
 * granted up front. Most tests open the personal data or more personal data screen into the screen
 * field, tap a row through edit(), change the editor and return with back(); they then check the
 * users row in backend state, the shown texts and sometimes the user model that MUserData keeps.
 * Region, active area and QR code tests open their screens directly and check the list order, the
 * result intent or the saved image file.
 */
package com.evvevia.bneco.app.personal;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.backend.BackendServer;
import com.evvevia.bneco.common.data.user.MUserData;
import com.evvevia.bneco.widget.MItemDataView;
import com.gjiazhe.wavesidebar.WaveSideBar;
import com.google.gson.JsonObject;
import com.mrmo.mimageloadlib.MImageLoad;
import com.mrmo.mimageloadlib.MImageLoader;
import com.mrmo.mimageloadlib.MImageOptions;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.evvevia.bneco.TestApp.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The member's profile: the personal data screen and each field's editor, the more personal data
 * with its pickers and lists, labels, regions, the active area list and the QR code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class ProfileJobsTest {

    /**
     * A fresh folder per test holds the picture files used for the avatar.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The screen whose rows edit() taps; each test sets it before calling edit or back.
     */
    private Activity screen;
    /**
     * The intent of the editor edit() last opened, which back() needs to return that editor's
     * result.
     */
    private Intent started;

    @Before
    public void setUp() {
        startBackend();
        signIn("1");
        // Granting these up front lets the pickers, saving and location run without a permission
        // request.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private static JsonObject user() {
        // Gives user 1's stored row, where each editor's saved value is checked.
        return BackendServer.state().find("users", "id", "1");
    }

    /** Taps a row of the screen and opens the editor it starts, kept for backTo. */
    private Activity edit(String row) {
        clickText(window(screen), row);
        started = shadowOf(screen).getNextStartedActivity();
        return open(started);
    }

    private void back(Activity editor) {
        // Every editor is expected to have finished itself after saving; backTo then returns its
        // result so screen can show the new value.
        assertTrue(editor.isFinishing());
        backTo(screen, started, editor);
    }

    private List<String> shown() {
        return texts(window(screen));
    }

    @Test
    public void avatarIsPickedAndUploaded() {
        Map<ImageView, String> shownImages = new HashMap<>();
        // A loader that only records which url each ImageView is given, installed before the
        // screen opens so the avatar display after upload is recorded.
        MImageLoad.init(new MImageLoader(app(), new MImageOptions()) {
            @Override
            public void displayImage(ImageView imageView, String url, MImageOptions options) {
                shownImages.put(imageView, url);
            }
        });
        screen = openThrough(n -> n.toEditPersonalData(1111));

        // The avatar row itself acts as the picker; the uploaded url is then checked in three
        // places: the users row, the user model and the avatar icon.
        pickPictures(screen.findViewById(R.id.avatarView), pictureFile(folder.getRoot(), "me.png"));
        String url = user().get("head_pic").getAsString();
        assertTrue(url.endsWith("_me.png"));
        assertEquals(url, MUserData.getModel(screen).getHead_pic());
        assertEquals(url, shownImages.get(((MItemDataView) screen.findViewById(R.id.avatarView)).getIconView()));
    }

    @Test
    public void eachFieldOpensItsEditor() {
        screen = openThrough(n -> n.toEditPersonalData(1111));

        clickText(window(screen), "昵称");
        // Each tap starts one editor, and reading the next started intent right after keeps every
        // intent paired with its row.
        Intent nick = shadowOf(screen).getNextStartedActivity();
        assertEquals(UpdatePersonalInfoActivity.class.getName(), nick.getComponent().getClassName());
        assertEquals("小明", nick.getStringExtra(UpdatePersonalInfoActivity.PARAMS_OPTION_STRING_CONTENT));
        clickText(window(screen), "性别");
        assertTrue(shadowOf(screen).getNextStartedActivity().getBooleanExtra(UpdateSexActivity.PARAMS_OPTION_BOOLEAN_SEX, false));
        clickText(window(screen), "常驻地区");
        assertEquals(RegionActivity.ADDRESS_TYPE_ACTIVE_AREA,
                shadowOf(screen).getNextStartedActivity().getIntExtra(RegionActivity.PARAMS_INT_ADDRESS_TYPE, 0));
        clickText(window(screen), "个性签名");
        assertEquals("每天进步一点点", shadowOf(screen).getNextStartedActivity().getStringExtra(UpdateSignActivity.PARAMS_OPTION_STRING_CONTENT));
        clickText(window(screen), "手机号码");
        // The phone editor gets the full number, not the masked one.
        assertEquals("13800000001", shadowOf(screen).getNextStartedActivity().getStringExtra(UpdatePhoneActivity.PARAMS_OPTION_STRING_PHONE));
        clickText(window(screen), "完善更多资料");
        assertEquals(EditMorePersonalDataActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        clickText(window(screen), "修改密码");
        assertEquals(UpdatePwdActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        clickText(window(screen), "我的二维码");
        assertEquals(MyQrCodeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signOutClearsTheUserOnceConfirmed() {
        screen = openThrough(n -> n.toEditPersonalData(1111));

        click(screen.findViewById(R.id.btnLogout));
        // Sign out only happens after the dialog's confirm button is tapped.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.mDialogConfirm));

        assertFalse(MUserData.get(screen).isLogin());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void sexShowsOnReturn() {
        screen = openThrough(n -> n.toEditPersonalData(1111));

        Activity sex = edit("性别");
        clickText(window(sex), "女");
        back(sex);
        // Sex is stored as a nested object whose sex field is 2 for the picked 女.
        assertEquals(2, user().getAsJsonObject("sex").get("sex").getAsInt());
        assertTrue(shown().contains("女"));
        assertEquals(2, MUserData.getModel(screen).getSex().getSex());
    }

    @Test
    public void signShowsOnReturn() {
        screen = openThrough(n -> n.toEditPersonalData(1111));

        Activity sign = edit("个性签名");
        ((EditText) sign.findViewById(R.id.edtContent)).setText("慢慢来");
        // 保存 saves the text and finishes the editor, which back() requires.
        clickText(window(sign), "保存");
        back(sign);
        assertEquals("慢慢来", user().get("sign_name").getAsString());
        assertTrue(shown().contains("慢慢来"));
    }

    @Test
    public void nickNameShowsOnReturn() {
        screen = openThrough(n -> n.toEditPersonalData(1111));

        Activity nick = edit("昵称");
        ((EditText) nick.findViewById(R.id.edtContent)).setText("大明");
        clickText(window(nick), "保存");
        back(nick);
        assertEquals("大明", user().get("nick").getAsString());
        assertTrue(shown().contains("大明"));
    }

    @Test
    public void passwordIsChanged() {
        screen = openThrough(n -> n.toEditPersonalData(1111));

        Activity pwd = edit("修改密码");
        ((EditText) pwd.findViewById(R.id.edtPwdOrigin)).setText("123456");
        ((EditText) pwd.findViewById(R.id.edtPwd)).setText("654321");
        ((EditText) pwd.findViewById(R.id.edtPwdConfirm)).setText("654321");
        click(pwd.findViewById(R.id.btnConfirm));
        back(pwd);
        assertEquals("654321", user().get("password").getAsString());
    }

    @Test
    public void phoneIsReboundAfterTheCurrentOneIsChecked() {
        screen = openThrough(n -> n.toEditPersonalData(1111));

        Activity phone = edit("手机号码");
        // Step one checks the current number with the code the backend recorded for it.
        click(phone.findViewById(R.id.btnSendCode));
        ((EditText) phone.findViewById(R.id.edtVerifyCode)).setText(smsCode("13800000001"));
        clickLater(phone.findViewById(R.id.btnConfirm));
        ((EditText) phone.findViewById(R.id.edtMobile)).setText("13900000009");
        clickLater(phone.findViewById(R.id.btnSendCode));
        ((EditText) phone.findViewById(R.id.edtVerifyCode)).setText(smsCode("13900000009"));
        clickLater(phone.findViewById(R.id.btnConfirm));
        back(phone);
        assertEquals("13900000009", user().get("phone").getAsString());
        assertTrue(shown().contains("139****0009 重新绑定"));
    }

    @Test
    public void aWrongSmsCodeKeepsThePhoneUnchecked() {
        Activity phone = openThrough(n -> n.toUpdatePhone("13800000001", 4));

        click(phone.findViewById(R.id.btnSendCode));
        // Picks a code sure to differ from the real one: 111111 if the real one is 000000, else
        // 000000.
        String wrong = "000000".equals(smsCode("13800000001")) ? "111111" : "000000";
        ((EditText) phone.findViewById(R.id.edtVerifyCode)).setText(wrong);
        clickLater(phone.findViewById(R.id.btnConfirm));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // The button still reads 下一步, so the screen has not moved past the check step.
        assertEquals("下一步", ((TextView) phone.findViewById(R.id.btnConfirm)).getText().toString());
        assertFalse(phone.isFinishing());
    }

    private static String smsCode(String phone) {
        // Reads the code stored for that phone number in the user_sms_codes object of backend
        // state.
        return BackendServer.state().object("user_sms_codes").get(phone).getAsString();
    }

    @Test
    public void emotionShowsOnReturn() {
        screen = openThrough(n -> n.toEditMorePersionalInfo());

        Activity emotion = edit("情感状态");
        // The editor is given the current emotion id 1; picking 已婚 stores 3.
        assertEquals("1", started.getStringExtra(UpdateEmotionActivity.PARAMS_OPTION_EMOTION_ID));
        clickText(window(emotion), "已婚");
        back(emotion);
        assertEquals("3", user().get("emotion_id").getAsString());
        assertTrue(shown().contains("已婚"));
    }

    @Test
    public void birthdayIsPickedWithTheDatePicker() {
        screen = openThrough(n -> n.toEditMorePersionalInfo());

        clickText(window(screen), "生日");
        Dialog picker = ShadowDialog.getLatestDialog();
        clickText(picker.getWindow().getDecorView(), "确定");
        Calendar today = Calendar.getInstance();
        // The picker opens on today, so confirming saves today; MONTH counts from 0, hence the +
        // 1, and no field is zero padded, so month 3 and day 5 end in -3-5.
        String date = today.get(Calendar.YEAR) + "-" + (today.get(Calendar.MONTH) + 1) + "-" + today.get(Calendar.DAY_OF_MONTH);
        assertEquals(date, user().get("birthday").getAsString());
        assertTrue(shown().contains(date));
    }

    @Test
    public void hobbyIsWrittenInItsEditorAndShownOnReturn() {
        screen = openThrough(n -> n.toEditMorePersionalInfo());

        Activity hobby = edit("兴趣爱好");
        // Tapping an interest opens the text editor titled with that interest.
        clickText(window(hobby), "美食");
        Intent editorIntent = shadowOf(hobby).getNextStartedActivity();
        assertEquals("美食", editorIntent.getStringExtra(UpdatePersonalInfoActivity.PARAMS_OPTION_STRING_TITLE));
        Activity editor = open(editorIntent);
        ((EditText) editor.findViewById(R.id.edtContent)).setText("火锅");
        clickText(window(editor), "保存");
        // The edited text comes back through two levels: the editor to the hobby list, then the
        // hobby list to screen.
        backTo(hobby, editorIntent, editor);
        back(hobby);
        assertTrue(shown().contains("篮球,旅行,火锅"));
    }

    @Test
    public void jobAndIndustryArePickedFromTheirLists() {
        screen = openThrough(n -> n.toEditMorePersionalInfo());

        Activity job = edit("职业");
        // The job list is given the current job id 3; picking 设计师 stores job id 4, and picking 金融
        // stores industry id 3.
        assertEquals("3", started.getStringExtra(JobOrIndustryActivity.PARAMS_OPTION_JOB_OR_INDUSTRY_ID));
        clickText(window(job), "设计师");
        back(job);
        Activity industry = edit("行业");
        clickText(window(industry), "金融");
        back(industry);
        assertEquals(4, user().get("job_id").getAsInt());
        assertEquals("3", user().get("industry_id").getAsString());
        assertTrue(shown().contains("设计师"));
        assertTrue(shown().contains("金融"));
        assertEquals("设计师", MUserData.getModel(screen).getJob());
    }

    @Test
    public void makeFriendsLabelIsAddedAndChosen() {
        screen = openThrough(n -> n.toEditMorePersionalInfo());

        Activity labels = edit("交友标签");
        // +添加 opens a dialog whose text becomes a new label, which is then tapped to choose it
        // before saving.
        clickText(window(labels), "+添加");
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.edtLabel)).setText("爱读书");
        click(add.findViewById(R.id.mDialogConfirm));
        clickText(window(labels), "爱读书");
        clickText(window(labels), "保存");
        back(labels);
        // Labels are saved comma joined, the existing one first and the added one after it.
        assertEquals("爱运动,爱读书", user().get("label_name").getAsString());
        assertTrue(shown().contains("爱运动,爱读书"));
    }

    @Test
    public void hometownIsPickedByProvinceCityAndDistrict() {
        screen = openThrough(n -> n.toEditMorePersionalInfo());

        // Three nested pickers; the backTo calls run deepest first so each level hands its choice
        // to its parent.
        Activity provinces = edit("家乡");
        clickText(window(provinces), "北京市");
        Intent toCities = shadowOf(provinces).getNextStartedActivity();
        Activity cities = open(toCities);
        clickText(window(cities), "北京市");
        Intent toDistricts = shadowOf(cities).getNextStartedActivity();
        Activity districts = open(toDistricts);
        clickText(window(districts), "海淀区");
        backTo(cities, toDistricts, districts);
        backTo(provinces, toCities, cities);
        back(provinces);
        // The area is saved as province, city and district joined by spaces.
        assertEquals("北京市 北京市 海淀区", user().get("area").getAsString());
        assertTrue(shown().contains("北京市 北京市 海淀区"));
    }

    @Test
    public void residentIsTheLocatedCityOrAHotCity() {
        // A resident of 北京市 is set first, so choosing 深圳市 is a visible change.
        user().addProperty("resident", "北京市 北京市");
        screen = openThrough(n -> n.toEditPersonalData(1111));

        Activity region = edit("常驻地区");
        // The first text of the region screen is its title.
        assertEquals("选择活动区域", texts(window(region)).get(0));
        clickText(window(region), "深圳市");
        back(region);
        assertEquals("广东省 深圳市", user().get("resident").getAsString());
        assertTrue(shown().contains("广东省 深圳市"));
        // A second pick through the same row replaces the first.
        region = edit("常驻地区");
        clickText(window(region), "广州市");
        back(region);
        assertTrue(shown().contains("广东省 广州市"));
    }

    /** A screen too short for the whole list, so that the side bar has something to scroll. */
    @Test
    @Config(qualifiers = "w400dp-h200dp")
    public void sideBarScrollsTheRegionsToALetter() {
        Activity region = openThrough(n -> n.toRegion(RegionActivity.ADDRESS_TYPE_ACTIVE_AREA, RegionActivity.TYPE_CITY, 0, null, 8));
        WaveSideBar bar = region.findViewById(R.id.sideBar);
        RecyclerView list = region.findViewById(R.id.recyclerView);

        // Item 7 is G, since A is item 1; after the jump the G header is the first row shown.
        touch(bar, 7);
        assertEquals("G", texts(list).get(0));
        touch(bar, 0);
        // Item 0 is the hot list, which starts with 深圳市.
        assertEquals("深圳市", texts(list).get(0));
    }

    /** Touches the side bar on its index item (0 热门, then A to Z). */
    private static void touch(WaveSideBar bar, int item) {
        // The bar has 27 items, 热门 plus A to Z, and y is the middle of the item's slot: item 7 on
        // a 270 px bar gives 270 × 7.5 / 27 = 75.
        float y = bar.getHeight() * (item + 0.5f) / 27;
        // A down and then an up at the same point, with x = 5 inside the bar; settle lets the list
        // scroll finish.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, y, 0));
        settle();
    }

    @Test
    public void activeAreaListHandsTheEditedInterestBack() {
        // Opened with a plain intent and no extras.
        Activity area = open(new Intent(app(), ActiveArea1Activity.class));

        clickText(window(area), "音乐");
        Intent editorIntent = shadowOf(area).getNextStartedActivity();
        Activity editor = open(editorIntent);
        ((EditText) editor.findViewById(R.id.edtContent)).setText("民谣");
        clickText(window(editor), "保存");
        backTo(area, editorIntent, editor);
        assertTrue(area.isFinishing());
        // The list finishes itself and returns the interests, the edited 民谣 included, comma joined
        // under the callback extra.
        assertEquals("篮球,旅行,民谣", shadowOf(area).getResultIntent().getStringExtra("callback"));
    }

    /** The gallery insert decodes the saved JPEG, which needs Robolectric's native graphics. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void myQrCodeShowsTheMemberAndSavesTheImage() throws Exception {
        Activity qr = openThrough(n -> n.toMyQrCode(7));

        List<String> texts = texts(window(qr));
        assertTrue(texts.contains("小明"));
        assertTrue(texts.contains("广东省 深圳市"));
        clickText(window(qr), "保存图片");
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The image goes into the lege folder of external storage, which must then hold exactly
        // one file.
        File saved = new File(Environment.getExternalStorageDirectory(), "lege");
        assertEquals(1, saved.listFiles().length);

        // the folder can't be made: a file stands under its name
        saved.listFiles()[0].delete();
        // The file inside is deleted first, since File.delete fails on a directory that still has
        // entries.
        saved.delete();
        saved.createNewFile();
        clickText(window(qr), "保存图片");
        assertEquals("保存失败！", ShadowToast.getTextOfLatestToast());
    }
}
