package com.evvevia.bneco;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.evvevia.bneco.R;
import com.evvevia.bneco.backend.BackendServer;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.data.user.MUserData;
import com.evvevia.bneco.net.model.UserModel;
import com.evvevia.bneco.widget.dialog.ConfirmAddressDialog;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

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
        // IO-scheduler work runs on the calling thread, so each request has finished by the time
        // the call that made it returns. It is set before any screen subscribes.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        BackendServer.start();
    }

    /** Runs what is waiting on the main looper, answers of the stand-in included. */
    public static void settle() {
        // Five idle rounds, a fixed count rather than a loop until the queue is empty, so work
        // posted by earlier work also runs.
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
        // Navigator is built on the from screen, so the intent it starts is recorded against that
        // screen.
        call.accept(new Navigator(from));
        // Takes the most recent started intent and removes it from the queue, so a second call
        // does not return it again.
        return shadowOf(from).getNextStartedActivity();
    }

    /** Starts, resumes and shows the screen of an intent, with its first answers let through. */
    public static <T extends Activity> T open(Intent intent) {
        try {
            // Unchecked cast: T is whatever the caller assigns to. The intent must name its
            // component, or getComponent() is null.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup() takes the screen through create, start, resume and becoming visible before
            // any answers are let through.
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            settle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opens the screen that a Navigator call starts from a plain host screen. */
    public static <T extends Activity> T openThrough(Consumer<Navigator> call) {
        // A bare Activity host, so no screen of the app runs its own start-up before the Navigator
        // call.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        return open(startedBy(host, call));
    }

    /** Starts the app as the launcher does: the manifest's launcher intent, opened. */
    public static <T extends Activity> T launch() {
        // The package's launcher intent: the activity the manifest marks as launcher.
        return open(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
    }

    /** Turns the guide to its last page and returns the confirm button, the one a page shows. */
    public static View guideConfirm(Activity guide) {
        ViewPager pages = guide.findViewById(R.id.viewPager);
        // The jump is made without smooth scrolling, so the last page is current before settle.
        pages.setCurrentItem(pages.getAdapter().getCount() - 1, false);
        settle();
        View shown = null;
        // Only the pages the ViewPager holds as children are checked, and each must contain
        // R.id.tvConfirm.
        for (int i = 0; i < pages.getChildCount(); i++) {
            View confirm = pages.getChildAt(i).findViewById(R.id.tvConfirm);
            // A second visible confirm button is an error; if none is visible, the result is null.
            if (confirm.isShown() && shown != null)
                throw new IllegalStateException("more than one guide page shows the confirm button");
            if (confirm.isShown())
                shown = confirm;
        }
        return shown;
    }

    /** The next screen the given one started, opened. */
    public static <T extends Activity> T next(Activity from) {
        // Consumes the most recent intent started from this screen; null when none was started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : open(intent);
    }

    /** Clicks a view and lets the answers through. */
    public static void click(View view) {
        // performClick runs the listener synchronously; settle then lets the answers it caused
        // through.
        view.performClick();
        settle();
    }

    /**
     * Clicks a view after the screens' one-second guard against repeated clicks (real time) has
     * passed, as a user's second tap on a screen comes, and lets the answers through.
     */
    public static void clickLater(View view) {
        try {
            // 1100 ms is just over the one-second guard, leaving 100 ms of margin.
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        click(view);
    }

    /** The texts shown under a view, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    public static String text(View view) {
        // Texts are joined with "|": "A" and "B" give "A|B", and no texts give "".
        return String.join("|", texts(view));
    }

    /** The view of a page of the screen's R.id.viewPager (pages of a FragmentPagerAdapter). */
    public static View page(FragmentActivity activity, int position) {
        // The tag is the one FragmentPagerAdapter gives a page whose item id is its position. A
        // page the adapter has not created yet is not found.
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + position).getView();
    }

    /** The content of the popup window shown last. */
    public static View popup() {
        PopupWindow popupWindow = shadowOf(app()).getLatestPopupWindow();
        return popupWindow == null ? null : popupWindow.getContentView();
    }

    private static void collect(View view, List<String> texts) {
        // Subtrees that are INVISIBLE or GONE are skipped, not only GONE ones.
        if (view.getVisibility() != View.VISIBLE)
            return;
        // Empty TextViews add nothing, so blank labels do not appear as "||".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++)
                collect(group.getChildAt(i), texts);
        }
    }

    /**
     * Shows a fragment in a plain screen of the app's theme, as the main screen shows its tabs,
     * with its first answers let through.
     */
    public static <F extends Fragment> F openFragment(F fragment) {
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup(), because onCreate runs in setup() and the fragment's
        // views inflate under it.
        host.get().setTheme(R.style.AppTheme);
        host.setup();
        // commitNow attaches the fragment synchronously, so its views exist before settle.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        settle();
        return fragment;
    }

    /** Types into an EditText, or into the first EditText under a view (e.g. a GridPasswordView). */
    public static void enter(View view, String text) {
        // With no EditText under the view this is null, and setText throws NullPointerException.
        EditText editText = firstEditText(view);
        editText.setText(text);
        settle();
    }

    private static EditText firstEditText(View view) {
        if (view instanceof EditText)
            return (EditText) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = firstEditText(group.getChildAt(i));
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    /** The first shown view under root (a screen's window holds its DialogPlus menus too) whose text is the given one. */
    public static <V extends View> V find(View root, String text) {
        V found = findOrNull(root, text);
        // The failure message lists the texts that are shown, to tell what the screen held
        // instead.
        if (found == null)
            throw new AssertionError("no view shows \"" + text + "\" in " + texts(root));
        return found;
    }

    @SuppressWarnings("unchecked")
    private static <V extends View> V findOrNull(View view, String text) {
        if (view.getVisibility() != View.VISIBLE)
            return null;
        // The whole text has to match exactly; a view that only contains the text does not count.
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

    /** Clicks the view that shows the text (see find); or the nearest view around it that takes clicks. */
    public static void clickText(View root, String text) {
        View view = find(root, text);
        // Climbs to the first ancestor with a listener or that is clickable. If none is found, it
        // stops at the topmost View and clicks that.
        while (!view.hasOnClickListeners() && !view.isClickable() && view.getParent() instanceof View)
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

    /** The parameters of the last request the stand-in received on a path, or null. */
    public static Map<String, String> lastCall(String path) {
        Map<String, String> params = null;
        for (BackendServer.Call call : BackendServer.calls()) {
            // Later calls overwrite earlier ones, so the last match wins; no match gives null.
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
        // "12-2-5,7-1-3" becomes two items: goods 12 with qty 2 and option 5, then goods 7 with
        // qty 1 and option 3. Every entry needs all three parts.
        for (String entry : goods.split(",")) {
            String[] parts = entry.split("-");
            JsonObject item = new JsonObject();
            item.addProperty("goodsid", parts[0]);
            // The values are stored as JSON strings, not numbers.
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
        // The view must have an ancestor that holds the id. Otherwise the climb reaches the window
        // root, whose parent is not a View, and the cast throws.
        while (holder.findViewById(id) == null)
            holder = (View) holder.getParent();
        return holder;
    }

    /** The first shown view under root whose text is the given one, or null. */
    public static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE)
            return null;
        // contentEquals compares against any CharSequence, styled text included, without
        // converting it first.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()))
            return root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    /** Clicks the row of a list (its item view) that shows the given text. */
    public static void clickItem(View root, String text) {
        View view = withText(root, text);
        if (view == null)
            throw new AssertionError("no row shows " + text);
        // Climbs to the direct child of a RecyclerView, the row itself. A text outside any
        // RecyclerView makes the climb pass the root and the cast throw.
        while (!(view.getParent() instanceof RecyclerView))
            view = (View) view.getParent();
        click(view);
    }

    /** The shown views under root with the given id, in order (e.g. one per list row). */
    public static List<View> views(View root, int id) {
        List<View> views = new ArrayList<>();
        collect(root, id, views);
        return views;
    }

    private static void collect(View view, int id, List<View> views) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view.getId() == id)
            views.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++)
                collect(group.getChildAt(i), id, views);
        }
    }

    /** The topmost layer of a screen's content: a shown DialogPlus sheet, else the screen's own layout. */
    public static View sheet(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The last child is drawn on top; if the content has no children, getChildAt(-1) gives
        // null.
        return content.getChildAt(content.getChildCount() - 1);
    }

    /** Hands the result the finished child screen set back to the screen that started it. */
    public static void returnResult(Activity child, Activity parent) {
        // The child's own intent stands in for the started one, unlike backTo, which takes the
        // intent the parent sent.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(),
                shadowOf(child).getResultIntent());
        settle();
    }

    /** Buys a goods now from its detail screen (its first option, one piece); the confirm-order screen opened. */
    public static <T extends Activity> T buyNow(int goodsId) {
        Activity goods = openThrough(n -> n.toGoodsDetail(goodsId));
        click(goods.findViewById(R.id.tvBuy));
        // The first tvBuy opens a sheet that has its own tvBuy; this second click is the sheet's.
        click(sheet(goods).findViewById(R.id.tvBuy));
        return next(goods);
    }

    /** Submits a confirm-order screen, confirming the address where it asks; the pay result screen opened. */
    public static <T extends Activity> T pay(Activity confirm) {
        click(confirm.findViewById(R.id.tvConfirm));
        // Only the latest dialog is checked. If the address dialog is not showing, the order goes
        // on without it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof ConfirmAddressDialog && dialog.isShowing())
            click(dialog.findViewById(R.id.mDialogConfirm));
        return next(confirm);
    }

    /**
     * Waits a second, as a user does between taps: screens ignore a second tap within a second of
     * the real clock (MPresenterActivity.isMultiClick).
     */
    public static void pause() {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            // The interrupt flag is restored and the method returns early, rather than throwing as
            // clickLater does.
            Thread.currentThread().interrupt();
        }
    }

    /** A small picture file in the folder, as the gallery would hold it. */
    public static String pictureFile(File folder, String name) {
        try {
            File file = new File(folder, name);
            // These are only the 8 bytes of the PNG file signature, with no image data after them.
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
        // The grid's last child; a grid with no children gives null.
        return cells.getChildAt(cells.getChildCount() - 1);
    }

    /** The view of the fragment on the shown page of a screen's ViewPager (a FragmentPagerAdapter's pages). */
    public static View shownPage(Activity screen, int pagerId) {
        ViewPager pager = screen.findViewById(pagerId);
        // The page shown is the pager's current item, and its view comes from the adapter's
        // getItem for that position.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }
}
