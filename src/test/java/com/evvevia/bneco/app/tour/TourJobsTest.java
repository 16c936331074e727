/*
 * Robolectric test of the tour screen opened on a category tab, with the backend running and no
 * sign-in. It checks the title and the tab strip, and that the pager selects the tab passed to
 * toTour. It also checks that the tab's fragment lists a shop and that tapping the shop starts the
 * shop detail with its seller id.
 */
package com.evvevia.bneco.app.tour;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.evvevia.bneco.R;
import com.evvevia.bneco.app.mall.ShopDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.evvevia.bneco.TestApp.openThrough;
import static com.evvevia.bneco.TestApp.settle;
import static com.evvevia.bneco.TestApp.startBackend;
import static com.evvevia.bneco.TestApp.clickText;
import static com.evvevia.bneco.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TourJobsTest {

    @Before
    public void setUp() {
        startBackend();
    }

    @Test
    public void aTourCategoryTabListsItsShopsAndOpensOne() {
        // The first argument is the tab to select, as the current-item check below shows; the
        // category name passed last is used as the screen title.
        TourActivity tour = openThrough(n -> n.toTour(1, "22", "水果生鲜"));
        ViewPager pager = (ViewPager) tour.findViewById(R.id.viewPager);
        String texts = text(tour.getWindow().getDecorView());
        assertTrue(texts, texts.startsWith("水果生鲜"));
        assertTrue(texts, texts.contains("美食|水果生鲜"));
        assertEquals(1, pager.getCurrentItem());

        // The page is read from the fragment the pager's adapter holds for item 1, the selected
        // tab.
        View page = ((TourItemFragment) ((com.evvevia.bneco.adapter.ViewPagerAdapter) pager.getAdapter()).getItem(1)).getView();
        assertTrue(text(page), text(page).contains("鲜果时光水果店"));
        clickText(page, "鲜果时光水果店");

        Intent shop = shadowOf(tour).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), shop.getComponent().getClassName());
        // The detail screen receives the shop's seller id, not its name.
        assertEquals("11", shop.getStringExtra(ShopDetailActivity.PARAMS_SELLER_ID));
    }
}
