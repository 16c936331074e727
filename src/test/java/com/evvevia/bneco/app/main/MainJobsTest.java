/*
 * Checks the main screen for user "1": its tabs, its exit confirm, its ad, its scan button and its
 * chat listener. Tab 0 is the mall, tab 1 the cart and tab 2 the me page. Tests reach a tab by
 * clicking the tab bar, by the position extra at start, or through a new intent. RealTabHost and
 * its RealTabSpec are installed as shadows for every test in this class. The helpers read tab
 * content from mTabRealContent and read a hidden TextView as null, and pressBack returns the exit
 * dialog once it is showing with its question.
 */
package com.evvevia.bneco.app.main;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TabWidget;
import android.widget.TextView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.RealTabHost;
import com.evvevia.bneco.app.invite.InviteInfoActivity;
import com.evvevia.bneco.app.mall.ConfirmOrderActivity;
import com.evvevia.bneco.app.mall.ShopDetailActivity;
import com.evvevia.bneco.backend.BackendServer;
import com.evvevia.bneco.stub.QrScanActivity;
import com.google.gson.JsonArray;
import com.hyphenate.chat.ChatClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

import static com.evvevia.bneco.TestApp.app;
import static com.evvevia.bneco.TestApp.buyNow;
import static com.evvevia.bneco.TestApp.pay;
import static com.evvevia.bneco.TestApp.click;
import static com.evvevia.bneco.TestApp.open;
import static com.evvevia.bneco.TestApp.openThrough;
import static com.evvevia.bneco.TestApp.settle;
import static com.evvevia.bneco.TestApp.signIn;
import static com.evvevia.bneco.TestApp.startBackend;
import static com.evvevia.bneco.TestApp.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class MainJobsTest {

    @Before
    public void setUp() {
        startBackend();
        signIn("1");
    }

    @Test
    public void theMallTabShowsTheCategoriesAndGoods() {
        MainActivity main = openThrough(n -> n.toMain());

        // containsAll lets the tab hold other texts as well; it only requires the three categories
        // and the two goods.
        assertTrue(tabTexts(main).containsAll(Arrays.asList("新鲜水果", "美食餐饮", "福利好礼",
                "泰国金枕榴莲 2.5kg", "云南蓝莓 125g*4盒")));
    }

    @Test
    public void theCartTabOnTheTabBarShowsTheCartItems() {
        MainActivity main = openThrough(n -> n.toMain());

        // Clicking the tab bar's child at index 1 picks the cart tab the way a user would.
        click(tabBar(main).getChildTabViewAt(1));

        // x2 is the quantity of the cart line.
        assertTrue(tabTexts(main).containsAll(Arrays.asList("鲜果时光水果店", "云南蓝莓 125g*4盒", "x2")));
    }

    @Test
    public void theMeTabChosenByPositionShowsTheUserNameAndCounts() {
        MainActivity main = openAtTab(2);

        assertEquals("小明", textOf(main, R.id.tvName));
        // The to-pay badge is hidden when nothing is waiting for payment, and textOf turns a
        // hidden view into null.
        assertNull(textOf(main, R.id.tvWaitPayNews));
        assertEquals("1", textOf(main, R.id.tvRefundNews));
        // Counts are shown with their units: 张 for cards and 分 for points.
        assertEquals("2张", textOf(main, R.id.tvCardCount));
        assertEquals("320分", textOf(main, R.id.tvIntegralCount));
    }

    /** The me tab's to-pay badge and promotion value follow the user's orders and score. */
    @Test
    public void theMeTabCountsFollowTheOrdersAndTheScore() {
        // One order of goods 102 goes through buyNow and pay, and pv_money is written straight
        // into user 1's backend record; both happen before the screen opens, so it loads both.
        pay(buyNow(102));
        BackendServer.state().find("users", "id", "1").addProperty("pv_money", "78.50");
        MainActivity main = openAtTab(2);

        assertEquals("1", textOf(main, R.id.tvWaitPayNews));
        assertEquals("78.50", textOf(main, R.id.tvGeneralizeFree));
    }

    /** The mall tab's scan button: a scanned shop code opens the shop, a cancelled scan nothing. */
    @Test
    public void aShopCodeScannedFromTheMallTabOpensTheShop() {
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = openAtTab(0);
        // The scanner returns this text on its next run; the second scan below sets no result
        // first.
        QrScanActivity.setNextResult("sellerId=12");
        scan(main);
        Intent shop = shadowOf(main).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("12", shop.getStringExtra(ShopDetailActivity.PARAMS_SELLER_ID));

        scan(main);
        // After the second scan, the next started screen is the scanner itself, not a shop detail.
        assertEquals(QrScanActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    private static void scan(MainActivity main) {
        click(main.findViewById(R.id.ivSetting));
        // The scanner is started for a result and opened from that intent; its result code and
        // intent are handed back to main by hand, and settle then lets main act on them.
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        QrScanActivity scanner = open(scan.intent);
        shadowOf(main).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        settle();
    }

    @Test
    public void aPositionInANewIntentSwitchesTheRunningMainScreensTab() {
        MainActivity main = openThrough(n -> n.toMain());

        // onNewIntent is called directly on the running screen, in the way a repeated start would
        // reach it; position 1 is the cart tab.
        main.onNewIntent(new Intent(app(), MainActivity.class).putExtra(MainActivity.PARAMS_OPTION_INT_POSITION, 1));
        settle();

        assertTrue(tabTexts(main).contains("鲜果时光水果店"));
    }

    @Test
    public void theAdShowsOnTheFirstStartOnlyAndTheHelpButtonShowsItAgain() {
        // The first open shows the ad view, and a later open of main has none.
        assertNotNull(openThrough(n -> n.toMain()).findViewById(R.id.ivAD));
        MainActivity main = openThrough(n -> n.toMain());
        assertNull(main.findViewById(R.id.ivAD));

        // The help button brings the ad back, and clicking the ad opens the invite info screen.
        click(main.findViewById(R.id.ivHelpMoney));
        click(main.findViewById(R.id.ivAD));

        assertEquals(InviteInfoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backAsksBeforeItExits() {
        MainActivity main = openThrough(n -> n.toMain());

        Dialog confirm = pressBack(main);
        // Back by itself only shows the dialog; the screen finishes on confirm.
        assertFalse(main.isFinishing());
        click(confirm.findViewById(R.id.mDialogConfirm));

        assertTrue(main.isFinishing());
    }

    @Test
    public void cancellingTheExitConfirmKeepsTheMainScreen() {
        MainActivity main = openThrough(n -> n.toMain());

        Dialog confirm = pressBack(main);
        click(confirm.findViewById(R.id.mDialogCancel));

        assertFalse(confirm.isShowing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void aSettledCheckoutReloadsTheCartTab() {
        MainActivity main = openAtTab(1);
        View tab = main.findViewById(R.id.mTabRealContent);
        click(tab.findViewById(R.id.tvSelectAll));
        click(tab.findViewById(R.id.tvConfirm));
        Intent checkout = shadowOf(main).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), checkout.getComponent().getClassName());

        // the order took the goods out of the cart
        JsonArray cart = BackendServer.state().list("home_cart");
        while (cart.size() > 0)
            cart.remove(0);
        // RESULT_OK from the checkout makes the cart tab load again, and it now finds the cart
        // empty.
        shadowOf(main).receiveResult(checkout, Activity.RESULT_OK, null);
        settle();

        List<String> texts = tabTexts(main);
        assertTrue(texts.contains("购物车还是空的"));
        assertFalse(texts.contains("云南蓝莓 125g*4盒"));
    }

    /** The main screen's chat message listener goes with the screen. */
    @Test
    public void aClosedMainScreenLeavesNoChatListener() {
        // The chat client's private listener list is read by reflection and the same list object
        // is checked afterwards, so its size shows whether the destroyed screen removed what it
        // added.
        List<?> listeners = ReflectionHelpers.getField(ChatClient.getInstance().getChat(), "messageListeners");
        int before = listeners.size();

        // A separate MainActivity runs from setup to destroy in one chain.
        Robolectric.buildActivity(MainActivity.class).setup().destroy();

        assertEquals(before, listeners.size());
    }

    private static MainActivity openAtTab(int position) {
        return open(new Intent(app(), MainActivity.class).putExtra(MainActivity.PARAMS_OPTION_INT_POSITION, position));
    }

    private static TabWidget tabBar(MainActivity main) {
        return main.findViewById(android.R.id.tabs);
    }

    private static List<String> tabTexts(MainActivity main) {
        return texts(main.findViewById(R.id.mTabRealContent));
    }

    private static String textOf(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        // isShown is false when the view or any ancestor is not visible, so hidden badges read as
        // null.
        return view.isShown() ? view.getText().toString() : null;
    }

    private static Dialog pressBack(MainActivity main) {
        main.onBackPressed();
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog must be showing with the exit question before it is returned for callers to
        // click its buttons.
        assertTrue(dialog.isShowing());
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("确定退出系统吗？"));
        return dialog;
    }
}
