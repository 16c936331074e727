/*
 * Drives the shopping cart screen through its list rows and bottom bar, checking how row
 * selection, shop headers, select-all, counts, deletion and option changes feed the total, the
 * checkout button and the backend's home_cart table. Each test starts from openCart, which adds
 * two cart rows for user "1" before the screen opens, so the list holds the five positions named
 * by the constants. Rows are reached through row(), which settles pending work first so each
 * click's effects are visible before the next lookup. Backend effects are read back from
 * BackendServer.state() and lastCall().
 */
package com.evvevia.bneco.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.evvevia.bneco.R;
import com.evvevia.bneco.app.mall.ShoppingCartActivity;
import com.evvevia.bneco.backend.BackendServer;
import com.evvevia.bneco.common.Navigator;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.evvevia.bneco.TestApp.click;
import static com.evvevia.bneco.TestApp.holderOf;
import static com.evvevia.bneco.TestApp.lastCall;
import static com.evvevia.bneco.TestApp.openThrough;
import static com.evvevia.bneco.TestApp.settle;
import static com.evvevia.bneco.TestApp.signIn;
import static com.evvevia.bneco.TestApp.startBackend;
import static com.evvevia.bneco.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Selection and totals of the cart (ShoppingCartAdapter on the cart screen), with user "1"'s cart
 * in the stand-in: shop 11 with cart rows 501 (blueberries, 2 at 59.90) and 502 (durian, 1 at
 * 168.00), shop 12 with row 503 (beef rice, 3 at 28.00). The list: header 11, 501, 502, header 12,
 * 503.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class ShoppingCartAdapterTest {

    /**
     * Adapter positions of the five rows: each shop header comes before its goods, so shop 12's
     * header sits at 3 after shop 11's header and two goods. Adding or removing cart rows in
     * openCart shifts these.
     */
    private static final int SHOP_11 = 0, BLUEBERRY = 1, DURIAN = 2, SHOP_12 = 3, BEEF_RICE = 4;

    private ShoppingCartActivity cart;

    /**
     * Rows 502 and 503 are put into the backend before the cart opens, because the screen loads
     * its list as it opens; row 501 is expected to exist already for user "1", as only these two
     * are added here.
     */
    @Before
    public void openCart() {
        startBackend();
        signIn("1");
        addToCart("502", "101", "1011", 1);
        addToCart("503", "103", "1031", 3);
        cart = openThrough(Navigator::toShoppingCart);
    }

    @Test
    public void selectingEveryGoodsOfAShopSelectsItsHeader() {
        // With only one of shop 11's two goods selected the header stays unselected; the second
        // click completes the set and selects it.
        click(row(BLUEBERRY, R.id.ivSelect));
        assertFalse(row(SHOP_11, R.id.ivSelect).isSelected());

        click(row(DURIAN, R.id.ivSelect));
        assertTrue(row(SHOP_11, R.id.ivSelect).isSelected());
        // Shop 12's header is unaffected by shop 11's goods.
        assertFalse(row(SHOP_12, R.id.ivSelect).isSelected());
    }

    @Test
    public void theShopHeaderSelectsItsGoodsAndThenClearsThem() {
        // The header toggles all its shop's goods together: the string lists positions 0 to 4, so
        // header 11 and its two goods turn on while shop 12's header and row stay off.
        click(row(SHOP_11, R.id.ivSelect));
        assertEquals("[true, true, true, false, false]", selected().toString());

        click(row(SHOP_11, R.id.ivSelect));
        assertEquals("[false, false, false, false, false]", selected().toString());
    }

    @Test
    public void selectAllSelectsEverythingAndThenClearsIt() {
        // Select-all covers every row, headers included, and its own view is marked selected; a
        // second click clears everything again.
        click(cart.findViewById(R.id.tvSelectAll));
        assertEquals("[true, true, true, true, true]", selected().toString());
        assertTrue(cart.findViewById(R.id.tvSelectAll).isSelected());

        click(cart.findViewById(R.id.tvSelectAll));
        assertEquals("[false, false, false, false, false]", selected().toString());
        assertFalse(cart.findViewById(R.id.tvSelectAll).isSelected());
    }

    @Test
    public void theTotalSumsPriceTimesCountOfTheSelectedGoods() {
        // Worked total: blueberries 2 × 59.90 = 119.80 plus beef rice 3 × 28.00 = 84.00 gives
        // 203.80; the checkout label counts pieces, 2 + 3 = 5, not rows.
        click(row(BLUEBERRY, R.id.ivSelect));
        click(row(BEEF_RICE, R.id.ivSelect));

        assertEquals("合计：￥203.80", text(cart.findViewById(R.id.tvTotal)));
        assertEquals("去结算(5)", text(cart.findViewById(R.id.tvConfirm)));
    }

    @Test
    public void aCountChangedInEditModeIsSavedAndCounted() {
        click(row(BLUEBERRY, R.id.ivSelect));
        // The shop header's edit button puts its rows in edit mode, exposing the count control;
        // clicking its last child raises the blueberry count from 2 to 3.
        click(row(SHOP_11, R.id.tvEdit));
        ViewGroup countView = (ViewGroup) row(BLUEBERRY, R.id.countView);
        click(countView.getChildAt(countView.getChildCount() - 1));

        // 3 × 59.90 = 179.70: the new count feeds the total at once and is also written to cart
        // row 501 in the backend.
        assertEquals("合计：￥179.70", text(cart.findViewById(R.id.tvTotal)));
        assertEquals("3", BackendServer.state().find("home_cart", "id", "501").get("total").getAsString());
    }

    @Test
    public void checkoutSendsTheSelectedGoodsAsGoodsCountOption() {
        // Each selected row is sent as goodsid-count-optionid, joined by commas in list order:
        // durian 101-1-1011 then beef rice 103-3-1031. The order screen is started for a result.
        click(row(DURIAN, R.id.ivSelect));
        click(row(BEEF_RICE, R.id.ivSelect));
        click(cart.findViewById(R.id.tvConfirm));

        assertEquals("101-1-1011,103-3-1031", lastCall("order/saveOrder").get("id"));
        assertEquals("com.evvevia.bneco.app.mall.ConfirmOrderActivity",
                shadowOf(cart).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void checkoutWithNothingSelectedOnlyAsksForGoods() {
        // With nothing selected the checkout only shows a toast and sends no saveOrder call.
        click(cart.findViewById(R.id.tvConfirm));

        assertEquals("请选择结算商品", ShadowToast.getTextOfLatestToast());
        assertNull(lastCall("order/saveOrder"));
    }

    @Test
    public void deletingTheLastGoodsOfAShopRemovesItsHeader() {
        // Deleting beef rice, shop 12's only goods, drops both its row and its header, leaving 3
        // positions, and removes cart row 503 from the backend.
        click(row(SHOP_12, R.id.tvEdit));
        click(row(BEEF_RICE, R.id.tvDel));

        assertEquals(3, adapter().getCount());
        assertFalse(text(cart.findViewById(R.id.recyclerView)).contains("老街牛肉饭"));
        assertNull(BackendServer.state().find("home_cart", "id", "503"));
    }

    @Test
    public void anOptionChosenInTheSpecDialogReplacesTheRowsOption() {
        // In edit mode the option button opens a spec dialog, whose root is found through holderOf
        // from the option flow layout and R.id.tvBuy; child 1 of the flow layout is the second
        // option, and tvAddShoppingCart confirms it.
        click(row(SHOP_11, R.id.tvEdit));
        click(row(DURIAN, R.id.ivStandard));
        View dialog = holderOf(cart.findViewById(R.id.flowLayout), R.id.tvBuy);
        click(((ViewGroup) dialog.findViewById(R.id.flowLayout)).getChildAt(1));
        click(dialog.findViewById(R.id.tvAddShoppingCart));

        // The choice changes the row's option label, the backend's optionid to 1012, and the
        // checkout id, where only the option part differs from 101-1-1011.
        assertEquals("4kg装", text(row(DURIAN, R.id.tvStandard)));
        assertEquals("1012", BackendServer.state().find("home_cart", "id", "502").get("optionid").getAsString());
        click(row(DURIAN, R.id.ivSelect));
        click(cart.findViewById(R.id.tvConfirm));
        assertEquals("101-1-1012", lastCall("order/saveOrder").get("id"));
    }

    /**
     * Builds a home_cart row for user "1" from the given cart id, goods, option and count, and
     * appends it to the backend's table; the count is stored as a number.
     */
    private static void addToCart(String id, String goodsId, String optionId, int total) {
        JsonObject row = new JsonObject();
        row.addProperty("id", id);
        row.addProperty("userid", "1");
        row.addProperty("goodsid", goodsId);
        row.addProperty("optionid", optionId);
        row.addProperty("total", total);
        BackendServer.state().list("home_cart").add(row);
    }

    /**
     * getCount on this adapter gives the number of list positions, headers included.
     */
    private ShoppingCartAdapter adapter() {
        RecyclerView list = cart.findViewById(R.id.recyclerView);
        return (ShoppingCartAdapter) list.getAdapter();
    }

    private View row(int position, int id) {
        settle();
        RecyclerView list = cart.findViewById(R.id.recyclerView);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** Whether each row shows as selected, header rows included. */
    private List<Boolean> selected() {
        // adapter().getCount() is re-read on each pass and each row() call settles, so the list
        // reflects the latest state.
        List<Boolean> selected = new ArrayList<>();
        for (int i = 0; i < adapter().getCount(); i++)
            selected.add(row(i, R.id.ivSelect).isSelected());
        return selected;
    }
}
