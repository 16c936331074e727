/*
 * Checks the user's collection screen against the test backend. The goods tab (page 0) and the
 * shop tab (page 1) list the collected items, and a goods row opens its detail screen. The
 * more-menu removes a collection, and a repeated tap on the menu replaces its popup. Before each
 * test the backend is started, user "1" is signed in and the collection screen is opened through
 * navigation.
 */
package com.evvevia.bneco.app.collect;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.evvevia.bneco.R;
import com.evvevia.bneco.app.mall.GoodsDetailActivity;
import com.evvevia.mandroidlib.adapter.MRecyclerViewAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.evvevia.bneco.TestApp.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CollectionJobsTest {

    /**
     * Reassigned by a test that reopens the screen, so that goodsAdapter always reads the screen
     * currently under test.
     */
    private CollectionActivity activity;

    @Before
    public void setUp() {
        startBackend();
        signIn("1");
        activity = openThrough(n -> n.toCollection());
    }

    @Test
    public void theCollectedGoodsAndShopsAreListedAndOpenTheirPages() {
        // Each expected string lists a row's texts in order, joined by |: goods show name and
        // price, shops show name and type.
        assertEquals("泰国金枕榴莲 2.5kg|168.00", text(page(activity, 0).findViewById(R.id.recyclerView)));
        assertEquals("老街牛肉饭|类型：美食餐饮", text(page(activity, 1).findViewById(R.id.recyclerView)));

        click(((RecyclerView) page(activity, 0).findViewById(R.id.recyclerView)).getChildAt(0));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The detail screen learns which goods to show from an int extra; the 0 here is only the
        // fallback for a missing extra.
        assertEquals(101, intent.getIntExtra(GoodsDetailActivity.PARAMS_INT_GOODS_ID, 0));
    }

    @Test
    public void aCollectionIsRemovedThroughItsMenu() {
        View goods = page(activity, 0);
        click(goods.findViewById(R.id.ivMore));
        click(popup().findViewById(R.id.tvCancelCollect));
        assertTrue(goodsAdapter().isEmpty());
        assertEquals("老街牛肉饭|类型：美食餐饮", text(page(activity, 1).findViewById(R.id.recyclerView)));

        // Reopening loads the list again, so the empty adapter below shows the removal outlived
        // the first screen's adapter.
        activity = openThrough(n -> n.toCollection());
        assertTrue(goodsAdapter().isEmpty());
    }

    @Test
    public void aSecondTapOnTheMenuLeavesOneMenuShown() {
        View more = page(activity, 0).findViewById(R.id.ivMore);
        click(more);
        PopupWindow first = shadowOf(app()).getLatestPopupWindow();
        // The first popup was captured before this tap, so its state can still be checked after
        // the new one is shown.
        clickLater(more);
        assertFalse(first.isShowing());
        assertTrue(shadowOf(app()).getLatestPopupWindow().isShowing());
    }

    private MRecyclerViewAdapter goodsAdapter() {
        return (MRecyclerViewAdapter) ((RecyclerView) page(activity, 0).findViewById(R.id.recyclerView)).getAdapter();
    }
}
