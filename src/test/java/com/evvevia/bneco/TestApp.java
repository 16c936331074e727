package com.evvevia.bneco;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvevia.bneco.backend.BackendServer;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.data.user.MUserData;
import com.evvevia.bneco.net.model.UserModel;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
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

    /** The parameters of the last request the stand-in received on a path, or null. */
    public static Map<String, String> lastCall(String path) {
        Map<String, String> params = null;
        for (BackendServer.Call call : BackendServer.calls()) {
            if (call.path.equals(path))
                params = call.params;
        }
        return params;
    }

    /**
     * An order of user "1" not yet paid, as the stand-in keeps it after order/saveOrder, with goods
     * given as "goodsid-count-optionid,..."; its id, for Navigator.toConfirmOrder.
     */
    public static String pendingOrder(String goods) {
        JsonArray list = new JsonArray();
        for (String entry : goods.split(",")) {
            String[] parts = entry.split("-");
            JsonObject item = new JsonObject();
            item.addProperty("goodsid", parts[0]);
            item.addProperty("qty", parts[1]);
            item.addProperty("optionid", parts[2]);
            list.add(item);
        }
        JsonObject pending = new JsonObject();
        pending.addProperty("id", BackendServer.state().newId());
        pending.addProperty("userid", "1");
        pending.addProperty("is_cart", "0");
        pending.add("goods", list);
        BackendServer.state().list("order_pending").add(pending);
        return pending.get("id").getAsString();
    }

    /** The nearest view around the given one that holds a view with the id (e.g. a dialog's own view). */
    public static View holderOf(View view, int id) {
        View holder = view;
        while (holder.findViewById(id) == null)
            holder = (View) holder.getParent();
        return holder;
    }
}
