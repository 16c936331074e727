/*
 * Robolectric tests of the advice form, which is reached from the settings screen after user 1
 * signs in. One test fills in the type, the text and a picture, then checks the record the backend
 * stored in user_advice. The other test checks that blank text keeps the send button disabled. The
 * picture picker is fed paths through PictureSelector.setPickedPaths, and tearDown resets them
 * after each test.
 */
package com.evvevia.bneco.app.setting;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.backend.BackendServer;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static com.evvevia.bneco.TestApp.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class AdviceJobsTest {

    private AdviceActivity activity;

    @Before
    public void setUp() {
        startBackend();
        signIn("1");
        // The advice screen is opened through the settings button rather than directly, so each
        // test also covers that entry.
        SettingActivity setting = openThrough(n -> n.toSetting());
        click(setting.findViewById(R.id.btnAdvice));
        activity = next(setting);
    }

    @After
    public void tearDown() {
        // Clearing the picked paths keeps a picture chosen in one test from being handed to the
        // next one.
        PictureSelector.setPickedPaths(null);
    }

    @Test
    public void anAdviceIsSentWithItsTypeTextAndPicture() {
        click(activity.findViewById(R.id.spinner));
        // The third popup row (index 2) is the payment/refund type, and it reaches the backend as
        // type "3", as checked below.
        click(((RecyclerView) popup().findViewById(R.id.recyclerView)).getChildAt(2));
        assertEquals("支付/退款", ((TextView) activity.findViewById(R.id.spinner)).getText().toString());
        ((EditText) activity.findViewById(R.id.edtContent)).setText("支付后没有到账");
        // Presetting the picked path lets the tap on the first picture slot add that file without
        // a real picker.
        PictureSelector.setPickedPaths(Collections.singletonList("/sdcard/DCIM/a.png"));
        click(((RecyclerView) activity.findViewById(R.id.pictureSelectorView)).getChildAt(0));

        click(activity.findViewById(R.id.btnConfirm));
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        JsonObject advice = BackendServer.state().list("user_advice").get(0).getAsJsonObject();
        assertEquals("3", advice.get("type").getAsString());
        assertEquals("支付后没有到账", advice.get("content").getAsString());
        // Only the end of the stored image name is checked: the picked file name follows an
        // underscore, and whatever comes before it is not checked.
        assertTrue(advice.get("img").getAsString().endsWith("_a.png"));
    }

    @Test
    public void aBlankAdviceCannotBeSent() {
        EditText content = activity.findViewById(R.id.edtContent);
        content.setText("   ");
        // Content made only of spaces counts as blank, so confirm stays disabled until real text
        // is typed.
        assertFalse(activity.findViewById(R.id.btnConfirm).isEnabled());
        content.setText("闪退了");
        assertTrue(activity.findViewById(R.id.btnConfirm).isEnabled());
    }
}
