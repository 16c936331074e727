package com.evvevia.bneco;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvevia.bneco.backend.BackendServer;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.data.user.MUserData;
import com.evvevia.bneco.net.model.UserModel;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared test setup: the backend stand-in started (and reset) for each test, requests run
 * synchronously, the main looper let through so that their answers reach the screens, and
 * screens opened the way the app opens them (through Navigator).
 */
public final class TestApp {

    private TestApp() {
    }

    public static void startBackend() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        BackendServer.start();
    }

    /** Runs what is waiting on the main looper, answers of the stand-in included. */
    public static void settle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Signs in a user of the stand-in's data, as a sign-in screen saves it. */
    public static UserModel signIn(String userId) {
        UserModel user = new Gson().fromJson(BackendServer.state().find("users", "id", userId), UserModel.class);
        MUserData.save(app(), user);
        return user;
    }

    /** The intent the call starts from the given screen (e.g. a Navigator method), or null. */
    public static Intent startedBy(Activity from, Consumer<Navigator> call) {
        call.accept(new Navigator(from));
        return shadowOf(from).getNextStartedActivity();
    }

    /** Starts, resumes and shows the screen of an intent, with its first answers let through. */
    public static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            settle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opens the screen that a Navigator call starts from a plain host screen. */
    public static <T extends Activity> T openThrough(Consumer<Navigator> call) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        return open(startedBy(host, call));
    }

    /** The next screen the given one started, opened. */
    public static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : open(intent);
    }

    /** Clicks a view and lets the answers through. */
    public static void click(View view) {
        view.performClick();
        settle();
    }

    /** The texts shown under a view, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    public static String text(View view) {
        return String.join("|", texts(view));
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++)
                collect(group.getChildAt(i), texts);
        }
    }

    /** The first shown view under root (a screen's window holds its DialogPlus menus too) whose text is the given one. */
    public static <V extends View> V find(View root, String text) {
        V found = findOrNull(root, text);
        if (found == null)
            throw new AssertionError("no view shows \"" + text + "\" in " + texts(root));
        return found;
    }

    @SuppressWarnings("unchecked")
    private static <V extends View> V findOrNull(View view, String text) {
        if (view.getVisibility() != View.VISIBLE)
            return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()))
            return (V) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                V found = findOrNull(group.getChildAt(i), text);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    /** Clicks the view that shows the text (see find), or the row or tab around it when the text itself takes no clicks. */
    public static void clickText(View root, String text) {
        View view = find(root, text);
        while (!view.isClickable() && view.getParent() instanceof View)
            view = (View) view.getParent();
        click(view);
    }

    public static View window(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Hands the result that a finished screen set back to the screen that started it, as Android does. */
    public static void backTo(Activity parent, Intent started, Activity child) {
        shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        settle();
    }

    /**
     * Clicks once the app's guard against double taps (one second of wall-clock time since the
     * screen's last click, BaseActivity.isMultiClick and NoDoubleClickListener) lets a second tap through.
     */
    public static void clickAgain(View view) {
        try {
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        click(view);
    }

    /** A small picture file in the folder, as the gallery would hold it. */
    public static String pictureFile(File folder, String name) {
        try {
            File file = new File(folder, name);
            Files.write(file.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
            return file.getAbsolutePath();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps the view that opens the picture picker, whose stand-in then answers with the given files. */
    public static void pickPictures(View opener, String... paths) {
        PictureSelector.setPickedPaths(Arrays.asList(paths));
        click(opener);
        PictureSelector.setPickedPaths(null);
    }

    /** The add tile of a picture grid (MPictureSelectorView): the last cell, after the pictures picked so far. */
    public static View addTile(View grid) {
        ViewGroup cells = (ViewGroup) grid;
        return cells.getChildAt(cells.getChildCount() - 1);
    }

    /** The view of the fragment on the shown page of a screen's ViewPager (a FragmentPagerAdapter's pages). */
    public static View shownPage(Activity screen, int pagerId) {
        ViewPager pager = screen.findViewById(pagerId);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }
}
