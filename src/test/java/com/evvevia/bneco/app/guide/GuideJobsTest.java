/*
 * Checks the start-up guide. On a first launch it shows three pages, and its confirm button starts
 * sign-in, or the main screen for a signed-in user. A later launch finishes at once and goes
 * straight to the main screen. passGuide holds the checks shared by every first launch and returns
 * the intent the guide started.
 */
package com.evvevia.bneco.app.guide;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.evvevia.bneco.R;
import com.evvevia.bneco.app.login.LoginActivity;
import com.evvevia.bneco.app.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.evvevia.bneco.TestApp.click;
import static com.evvevia.bneco.TestApp.guideConfirm;
import static com.evvevia.bneco.TestApp.launch;
import static com.evvevia.bneco.TestApp.signIn;
import static com.evvevia.bneco.TestApp.startBackend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GuideJobsTest {

    @Before
    public void setUp() {
        startBackend();
    }

    @Test
    public void firstStartShowsTheGuideAndItsConfirmGoesToSignIn() {
        Intent next = passGuide(launch());

        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The sign-in screen is told, through a serializable class extra, which screen to open
        // once sign-in succeeds.
        assertEquals(MainActivity.class, next.getSerializableExtra(LoginActivity.PARAMS_LOGIN_SUCCESS_GO_CLASS));
    }

    @Test
    public void firstStartSignedInTheGuideConfirmGoesToMain() {
        signIn("1");

        Intent next = passGuide(launch());

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aLaterStartSkipsTheGuide() {
        signIn("1");
        // The first launch is passed so that the guide counts as seen; the second launch is the
        // one under test.
        passGuide(launch());

        Activity guide = launch();

        assertTrue(guide.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    /** Shows the guide's pages up to the last one, clicks its confirm and returns the screen it starts. */
    private static Intent passGuide(Activity guide) {
        // The guide must still be open before its confirm is clicked, and must be finishing after
        // the click.
        assertFalse(guide.isFinishing());
        assertEquals(3, ((ViewPager) guide.findViewById(R.id.viewPager)).getAdapter().getCount());
        click(guideConfirm(guide));
        assertTrue(guide.isFinishing());
        return shadowOf(guide).getNextStartedActivity();
    }
}
