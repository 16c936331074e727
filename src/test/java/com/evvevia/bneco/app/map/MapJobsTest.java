/*
 * Checks the map screen and the choice of map app offered from a goods detail, with Robolectric's
 * package manager deciding which map apps are present. The first test starts MapActivity from a
 * hand-built intent; the others open goods 101, tap its address, pick an app from the offered list
 * by its text, and check the toast or the intent that follows.
 */
package com.evvevia.bneco.app.map;

import android.content.Intent;
import android.content.pm.PackageInfo;

import com.evvevia.bneco.R;
import com.evvevia.bneco.app.mall.GoodsDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.evvevia.bneco.TestApp.app;
import static com.evvevia.bneco.TestApp.click;
import static com.evvevia.bneco.TestApp.open;
import static com.evvevia.bneco.TestApp.openThrough;
import static com.evvevia.bneco.TestApp.startBackend;
import static com.evvevia.bneco.TestApp.clickText;
import static com.evvevia.bneco.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MapJobsTest {

    @Before
    public void setUp() {
        startBackend();
    }

    @Test
    public void theMapScreenShowsThePlaceItIsGiven() {
        // Title and coordinates are passed as string extras; the screen's text is expected to
        // begin with the title.
        Intent intent = new Intent(app(), MapActivity.class);
        intent.putExtra(MapActivity.PARAMS_OPTION_TITLE, "鲜果时光水果店");
        intent.putExtra(MapActivity.PARAMS_OPTION_LAT, "23.1376");
        intent.putExtra(MapActivity.PARAMS_OPTION_LNG, "113.3245");

        MapActivity map = open(intent);

        String texts = text(map.getWindow().getDecorView());
        assertTrue(texts, texts.startsWith("鲜果时光水果店"));
    }

    @Test
    public void theMapChoiceTellsWhenNoMapAppIsThere() {
        // No map package is installed here, so choosing 百度地图 only shows a toast.
        GoodsDetailActivity goods = openThrough(n -> n.toGoodsDetail(101));
        click(goods.findViewById(R.id.tvAddress));
        String texts = text(goods.getWindow().getDecorView());
        assertTrue(texts, texts.contains("百度地图|高德地图"));

        clickText(goods.getWindow().getDecorView(), "百度地图");

        assertEquals("没有检测到百度地图！", ShadowToast.getTextOfLatestToast());
        // No activity is started and the choice list is still on screen after the toast.
        assertNull(shadowOf(goods).getNextStartedActivity());
        assertTrue(text(goods.getWindow().getDecorView()).contains("百度地图|高德地图"));
    }

    @Test
    public void anInstalledMapAppIsOpenedOnThePlace() {
        // Installing the package through the shadow package manager is what makes this map app
        // count as present.
        PackageInfo gaode = new PackageInfo();
        gaode.packageName = "com.autonavi.minimap";
        shadowOf(app().getPackageManager()).installPackage(gaode);
        GoodsDetailActivity goods = openThrough(n -> n.toGoodsDetail(101));
        click(goods.findViewById(R.id.tvAddress));

        clickText(goods.getWindow().getDecorView(), "高德地图");

        // The started intent is bound to the installed package.
        assertEquals("com.autonavi.minimap", shadowOf(goods).getNextStartedActivity().getPackage());
    }
}
