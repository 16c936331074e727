/*
 * Drives the discount sale fragment against the test backend, with each test building its own
 * fragment through getInstance. Sale "1" must list its goods under their category and open the
 * goods detail for the item clicked. A category chosen in the strip must narrow that list. Sale
 * "2", the count-limited one, must show its time view and today's remaining count. Where a test
 * edits backend rows, it does so before the fragment opens, so the fragment's first load already
 * sees the change.
 */
package com.evvevia.bneco.app.mall;

import android.content.Intent;
import android.view.View;

import com.evvevia.bneco.R;
import com.evvevia.bneco.backend.BackendServer;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.evvevia.bneco.TestApp.openFragment;
import static com.evvevia.bneco.TestApp.startBackend;
import static com.evvevia.bneco.TestApp.clickText;
import static com.evvevia.bneco.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DiscountGoodsJobsTest {

    @Before
    public void setUp() {
        // Runs before every test, so each fragment opens against a started backend; backend edits
        // in a test come after this call.
        startBackend();
    }

    @Test
    public void theSaleListsItsGoodsByCategoryAndOpensOne() {
        DiscountGoodsItemFragment sale = openFragment(DiscountGoodsItemFragment.getInstance("1"));
        String texts = text(sale.getView());
        assertTrue(texts, texts.contains("新鲜水果"));
        assertTrue(texts, texts.contains("泰国金枕榴莲 2.5kg"));

        clickText(sale.getView().findViewById(R.id.recyclerView), "泰国金枕榴莲 2.5kg");

        Intent goods = shadowOf(sale.getActivity()).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        // A missing extra would read as the default 0 and fail here, so the detail screen is known
        // to get the id of the clicked goods, 101.
        assertEquals(101, goods.getIntExtra(GoodsDetailActivity.PARAMS_INT_GOODS_ID, 0));
    }

    @Test
    public void aCategoryOfTheStripNarrowsTheSale() {
        // Goods 103 is moved into sales type "1" before openFragment, so sale "1" loads it beside
        // 101; done after opening, the first list would not contain it.
        JsonObject goods = BackendServer.state().find("home_goods", "id", "103");
        goods.addProperty("sales_type", "1");
        DiscountGoodsItemFragment sale = openFragment(DiscountGoodsItemFragment.getInstance("1"));
        String texts = text(sale.getView().findViewById(R.id.recyclerView));
        assertTrue(texts, texts.contains("泰国金枕榴莲 2.5kg") && texts.contains("招牌牛肉饭"));

        // Choosing a category in the strip reloads the recycler, which is then expected to keep
        // 103's category and drop 101.
        clickText(sale.getView().findViewById(R.id.categoryView), "美食餐饮");

        texts = text(sale.getView().findViewById(R.id.recyclerView));
        assertTrue(texts, texts.contains("招牌牛肉饭"));
        assertFalse(texts, texts.contains("泰国金枕榴莲 2.5kg"));
    }

    @Test
    public void theCountLimitedSaleShowsWhatIsLeftToday() {
        DiscountGoodsItemFragment sale = openFragment(DiscountGoodsItemFragment.getInstance("2"));

        // Only the count-limited sale "2" is checked for a visible time view, above the
        // remaining-count text.
        assertEquals(View.VISIBLE, sale.getView().findViewById(R.id.timeView).getVisibility());
        String texts = text(sale.getView());
        assertTrue(texts, texts.contains("今日还剩100件商品"));
        assertTrue(texts, texts.contains("云南蓝莓 125g*4盒"));
        assertTrue(texts, texts.contains("马上抢"));
    }
}
