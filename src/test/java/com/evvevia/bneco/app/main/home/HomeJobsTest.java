/*
 * Tests the home tab fragment hosted on its own: its category, topic and goods lists and the
 * screens they start, the city-switch dialog, and the scan button. Permissions are granted on the
 * application before the fragment opens, because the located-city dialog already appears right
 * after opening. scan() carries the scanner's answer back into HomeFragment.onActivityResult under
 * the request code the fragment used. The text set with QrScanActivity.setNextResult decides what,
 * if anything, starts next.
 */
package com.evvevia.bneco.app.main.home;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.app.main.indexMall.ProjectListActivity;
import com.evvevia.bneco.app.mall.GoodsDetailActivity;
import com.evvevia.bneco.app.mall.ShopDetailActivity;
import com.evvevia.bneco.app.tour.TourActivity;
import com.evvevia.bneco.common.data.LocationData;
import com.evvevia.bneco.stub.QrScanActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static com.evvevia.bneco.TestApp.app;
import static com.evvevia.bneco.TestApp.click;
import static com.evvevia.bneco.TestApp.open;
import static com.evvevia.bneco.TestApp.openFragment;
import static com.evvevia.bneco.TestApp.startBackend;
import static com.evvevia.bneco.TestApp.clickText;
import static com.evvevia.bneco.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    @Before
    public void setUp() {
        startBackend();
    }

    /**
     * Taps the scan button and hands the scanner's answer to the home screen, as the main screen
     * hands its tabs the results of the screens they open.
     */
    private static void scan(HomeFragment home) {
        click(home.getView().findViewById(R.id.tvMenuRightOne));
        // The request code is kept so the answer can be delivered under the same code the fragment
        // asked with.
        ShadowActivity.IntentForResult scan = shadowOf(home.getActivity()).getNextStartedActivityForResult();
        // The scanner must also be the next plain started activity. Reading it removes it from
        // that queue, so later getNextStartedActivity calls see only what the answer starts.
        assertEquals(QrScanActivity.class.getName(), shadowOf(home.getActivity()).getNextStartedActivity().getComponent().getClassName());
        // The scanner is opened from the captured intent, and its result code and data are then
        // read through its shadow.
        QrScanActivity scanner = open(scan.intent);
        home.onActivityResult(scan.requestCode, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    }

    @Test
    public void theHomeListsOpenWhatTheirItemsName() {
        HomeFragment home = openFragment(new HomeFragment());
        String texts = text(home.getView());
        assertTrue(texts, texts.contains("美食|水果生鲜"));
        assertTrue(texts, texts.contains("夏日鲜果季|城中美食"));
        assertTrue(texts, texts.contains("招牌牛肉饭"));

        // A category opens TourActivity as type 1, with parent id "22" and its own name as the
        // header title.
        clickText(home.getView(), "水果生鲜");
        Intent tour = shadowOf(home.getActivity()).getNextStartedActivity();
        assertEquals(TourActivity.class.getName(), tour.getComponent().getClassName());
        assertEquals(1, tour.getIntExtra(TourActivity.PARAMS_INT_TYPE, 0));
        assertEquals("22", tour.getStringExtra(TourActivity.PARAMS_CATEGORY_PID));
        assertEquals("水果生鲜", tour.getStringExtra(TourActivity.PARAMS_HEADER_TITLE));

        // A topic opens the shop-type project list for topic id "1".
        clickText(home.getView(), "夏日鲜果季");
        Intent topic = shadowOf(home.getActivity()).getNextStartedActivity();
        assertEquals(ProjectListActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals("1", topic.getStringExtra(ProjectListActivity.PARAMS_ID));
        assertEquals(ProjectListActivity.TYPE_SHOP, topic.getIntExtra(ProjectListActivity.PARAMS_INT_TYPE, 0));

        // Goods ids travel as an int extra, unlike the string ids of shops and topics; 103 is the
        // id of 招牌牛肉饭.
        clickText(home.getView(), "招牌牛肉饭");
        Intent goods = shadowOf(home.getActivity()).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(103, goods.getIntExtra(GoodsDetailActivity.PARAMS_INT_GOODS_ID, 0));
    }

    @Test
    public void theLocatedCityIsTakenAfterConfirming() {
        // Granted before opening so the fragment locates right away and asks whether to switch to
        // the located city.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        HomeFragment home = openFragment(new HomeFragment());

        String dialog = text(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(dialog, dialog.contains("定位您在深圳市，是否切换？"));
        // Confirming stores both the city name and its id "198", and shows the name in the
        // top-left menu.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.mDialogConfirm));

        assertEquals("深圳市", LocationData.getCityName(app()));
        assertEquals("198", LocationData.getCityId(app()));
        assertEquals("深圳市", ((TextView) home.getView().findViewById(R.id.tvMenuLeft)).getText().toString());
    }

    @Test
    public void aScannedShopCodeOpensTheShop() {
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        HomeFragment home = openFragment(new HomeFragment());
        // The scanned text names seller 12, which ends up as the seller id extra of the shop
        // screen.
        QrScanActivity.setNextResult("sellerId=12");

        scan(home);

        Intent shop = shadowOf(home.getActivity()).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("12", shop.getStringExtra(ShopDetailActivity.PARAMS_SELLER_ID));
    }

    @Test
    public void aCancelledScanOpensNothing() {
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        HomeFragment home = openFragment(new HomeFragment());

        // No result is set before scanning, so the answer handed back must start nothing.
        scan(home);

        assertNull(shadowOf(home.getActivity()).getNextStartedActivity());
    }
}
