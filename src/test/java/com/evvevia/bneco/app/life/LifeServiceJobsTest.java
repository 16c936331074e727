/*
 * Checks the life service screen without signing in. It shows its menu entries, a service category
 * and the shops. A shop row opens the shop detail by seller id, and a search typed into the header
 * narrows the shop list.
 */
package com.evvevia.bneco.app.life;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LifeServiceJobsTest {

    @Before
    public void setUp() {
        startBackend();
    }

    @Test
    public void theLifeServicesListShopsAndOpensOne() {
        LifeServiceActivity life = openThrough(n -> n.toServer());
        String texts = text(life.getWindow().getDecorView());
        // The collected texts are passed as the assertion message, so a failure shows what the
        // screen held.
        assertTrue(texts, texts.contains("福利兑换|到店服务|预约订座"));
        assertTrue(texts, texts.contains("家政保洁"));
        assertTrue(texts, texts.contains("鲜果时光水果店"));

        // The row is found by its text, so its position in the list does not matter.
        clickText(life.findViewById(R.id.recyclerView), "鲜果时光水果店");

        Intent shop = shadowOf(life).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("11", shop.getStringExtra(ShopDetailActivity.PARAMS_SELLER_ID));
    }

    @Test
    public void aSearchNarrowsTheShops() {
        LifeServiceActivity life = openThrough(n -> n.toServer());
        // On this screen the header title is an EditText and serves as the search box.
        EditText search = (EditText) life.findViewById(R.id.mHeaderTitle);
        search.setText("越秀区");
        // The search runs on the keyboard's search action, not on typing, and the list is read
        // only after settle.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();

        String texts = text(life.findViewById(R.id.recyclerView));
        assertTrue(texts, texts.contains("老街牛肉饭"));
        // Only shops matching the query remain; the other shop drops out of the list.
        assertFalse(texts, texts.contains("鲜果时光水果店"));
    }
}
