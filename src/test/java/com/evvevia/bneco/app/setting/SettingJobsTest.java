/*
 * Robolectric tests of the settings screen for user 1: cache clearing, the about page, the
 * help-desk chat and the push switch. Each test taps one settings entry, then checks a toast, the
 * started intent or the text of the opened screen.
 */
package com.evvevia.bneco.app.setting;

import android.content.Intent;

import com.evvevia.bneco.R;
import com.evvevia.bneco.app.common.WebActivity;
import com.hyphenate.helpdesk.easeui.ui.ChatActivity;
import com.kyleduo.switchbutton.SwitchButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.evvevia.bneco.TestApp.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingJobsTest {

    private SettingActivity activity;

    @Before
    public void setUp() {
        startBackend();
        signIn("1");
        activity = openThrough(n -> n.toSetting());
    }

    @Test
    public void cleaningTheCacheIsConfirmed() {
        click(activity.findViewById(R.id.btnCleanCache));
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutOpensTheAboutWebPage() {
        click(activity.findViewById(R.id.btnAbout));
        // The about entry starts WebActivity with a title and a URL ending in /web/about, and
        // opening that intent shows the title first.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("关于我们", intent.getStringExtra(WebActivity.PARAMS_TITLE));
        assertTrue(intent.getStringExtra(WebActivity.PARAMS_URL).endsWith("/web/about"));
        assertTrue(text(open(intent).getWindow().getDecorView()).startsWith("关于我们"));
    }

    @Test
    public void contactingServiceOpensTheHelpDeskChat() {
        click(activity.findViewById(R.id.btnService));
        ChatActivity chat = next(activity);
        // With no agent reachable, the chat shows its title, an offline hint and the send button.
        assertEquals("在线客服|客服暂时无法连接，您可以先留言|发送", text(chat.getWindow().getDecorView()));
    }

    @Test
    public void thePushSwitchIsKept() {
        SwitchButton push = activity.findViewById(R.id.btnSwitchPush);
        // Push starts switched on. After it is switched off, a newly opened settings screen still
        // shows it off, so the choice is stored and not just held by the view.
        assertTrue(push.isChecked());
        click(push);
        activity = openThrough(n -> n.toSetting());
        assertFalse(((SwitchButton) activity.findViewById(R.id.btnSwitchPush)).isChecked());
    }
}
