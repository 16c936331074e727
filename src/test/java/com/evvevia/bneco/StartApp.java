package com.evvevia.bneco;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v4.app.FragmentTabHost;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.evvevia.bneco.backend.BackendServer;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static com.evvevia.bneco.TestApp.click;
import static com.evvevia.bneco.TestApp.guideConfirm;
import static com.evvevia.bneco.TestApp.launch;
import static com.evvevia.bneco.TestApp.next;
import static com.evvevia.bneco.TestApp.settle;
import static com.evvevia.bneco.TestApp.startBackend;
import static com.evvevia.bneco.TestApp.text;

/**
 * README's start command ({@code mvn -q test -Dtest=StartApp}): the app started from the manifest's
 * launcher with the backend stand-in running, through the guide and the sign-in screen (the
 * stand-in's user 1, signed in through the screen's own fields and button) to the main screen and
 * its three tabs, chosen on the tab bar; it prints the texts of each screen and writes a
 * screenshot of each to target/start-*.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class StartApp {

    // Numbers the screenshots so their file names sort in the order they were taken.
    private int shots;

    @Test
    public void start() throws IOException {
        startBackend();

        Activity guide = launch();
        // guideConfirm turns to the last page first, so the screenshot below shows that page.
        View confirm = guideConfirm(guide);
        show(guide, "guide, last page");
        click(confirm);

        Activity login = next(guide);
        show(login, "sign-in");
        JsonObject user = BackendServer.state().find("users", "id", "1");
        ((EditText) login.findViewById(R.id.edtUser)).setText(user.get("phone").getAsString());
        ((EditText) login.findViewById(R.id.edtPsw)).setText(user.get("password").getAsString());
        click(login.findViewById(R.id.btnLogin));

        Activity main = next(login);
        show(main, "main, mall tab, first-start ad");
        // Runs before the tab loop, so the tab screenshots are taken with the ad closed.
        tapOutsideTheAd(main);
        FragmentTabHost tabs = main.findViewById(android.R.id.tabhost);
        String[] names = {"mall", "cart", "me"};
        for (int i = 0; i < names.length; i++) {
            // The click goes to the indicator on the TabWidget; this depends on the RealTabHost
            // shadows named in @Config.
            click(tabs.getTabWidget().getChildTabViewAt(i));
            show(main, "main, " + names[i] + " tab");
        }
    }

    /** Prints the screen's texts and writes its screenshot. */
    private void show(Activity activity, String name) throws IOException {
        View screen = activity.getWindow().getDecorView();
        // Each run of characters other than a to z becomes "-": shot 3, "main, mall tab,
        // first-start ad", gives start-3-main-mall-tab-first-start-ad.png. The target directory
        // must already exist.
        File png = new File("target", "start-" + (++shots) + "-" + name.replaceAll("[^a-z]+", "-") + ".png");
        // The bitmap takes the decor view's laid-out size; with NATIVE graphics mode the draw
        // produces real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + ") -> " + png);
        System.out.println(text(screen));
    }

    /** Closes the ad dialog as a user does, with a touch outside it. */
    private static void tapOutsideTheAd(Activity main) {
        // The id comes from the DialogPlus library. It is null when no such dialog is on the
        // screen, and then there is nothing to close.
        View outside = main.findViewById(com.orhanobut.dialogplus.R.id.dialogplus_outmost_container);
        if (outside == null)
            return;
        long now = SystemClock.uptimeMillis();
        // Only an ACTION_DOWN at (1, 1) is sent, with no ACTION_UP; settle then lets the dismissal
        // run.
        outside.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        settle();
    }
}
