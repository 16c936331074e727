/*
 * Checks the invite screens for user "1". The invite info screen shows the invite count, the
 * points earned and the invite code. Sharing through tvWeChat produces a web link built from that
 * code, and the invite entry screen opens the info screen.
 */
package com.evvevia.bneco.app.invite;

import android.content.Intent;

import com.evvevia.bneco.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMWeb;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.evvevia.bneco.TestApp.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InviteJobsTest {

    @Before
    public void setUp() {
        startBackend();
        signIn("1");
    }

    @After
    public void tearDown() {
        // Cleared after each test so that the switch turned on below does not carry into other
        // tests.
        ShareAction.setTestShared(false);
    }

    @Test
    public void theInviteCodeIsSharedAsItsLink() {
        InviteInfoActivity activity = openThrough(n -> n.toInviteInfo());
        assertTrue(text(activity.getWindow().getDecorView()).contains("1人|已邀请好友|40福利分|已获得奖励|我的邀请码|BN0001"));

        click(activity.findViewById(R.id.tvInvite));
        // Turned on after the share panel opens and before the target is tapped; the toast and the
        // recorded share are read afterwards.
        ShareAction.setTestShared(true);
        click(activity.findViewById(R.id.tvWeChat));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        UMWeb web = ShareAction.getTestLastShare().getWeb();
        // The link carries the invite code as its qr_code parameter.
        assertEquals("http://pay.company.example/index/index/go?qr_code=BN0001", web.getUrl());
        assertEquals("分享并把邀请码告知好友，每成功邀请一位好友注册即可获得20福利分", web.getDescription());
    }

    @Test
    public void theInviteEntryOpensTheInviteCode() {
        InviteActivity activity = open(new Intent(app(), InviteActivity.class));
        click(activity.findViewById(R.id.tvGetCode));
        assertEquals(InviteInfoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
