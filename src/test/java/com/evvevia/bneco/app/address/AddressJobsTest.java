/*
 * Exercises the address screens end to end as user "1": adding an address through the three-level
 * region picker, managing existing ones, and choosing one for an order. Each step acts on real
 * views, follows the activity the previous one started with next, and passes results back up with
 * returnResult, so the order of those calls mirrors the stack of screens. Outcomes are checked
 * both on screen text and in the backend's home_address and order_orders tables.
 */
package com.evvevia.bneco.app.address;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.app.mall.ConfirmOrderActivity;
import com.evvevia.bneco.app.order.PayResultActivity;
import com.evvevia.bneco.backend.BackendServer;
import com.evvevia.bneco.widget.MItemDataView;
import com.evvevia.bneco.widget.view.ConfirmOrderAddressView;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static com.evvevia.bneco.TestApp.*;
import static org.junit.Assert.*;

/**
 * Address jobs: the address list, adding one with the region picker, editing, deleting, making one
 * the default, and choosing one for an order.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressJobsTest {

    /**
     * Starts the backend and signs in as user "1" before each test, as every screen here loads
     * that user's data.
     */
    @Before
    public void setUp() {
        startBackend();
        signIn("1");
    }

    @Test
    public void aNewAddressTakesTheRegionPickedAndShowsInTheList() {
        // The list first shows the address already stored for user "1".
        AddressActivity list = openThrough(n -> n.toAddress(false, 1));
        assertTrue(texts(screen(list)).containsAll(Arrays.asList("小明", "13800000001")));
        click(list.findViewById(R.id.btnAdd));
        // next gives the activity the list started from its add button, here the edit screen.
        EditAddressActivity edit = next(list);
        ((MItemDataView) edit.findViewById(R.id.nameView)).getEdtValue().setText("小红");
        ((MItemDataView) edit.findViewById(R.id.phoneView)).getEdtValue().setText("13900000002");
        ((TextView) edit.findViewById(R.id.edtAddress)).setText("北京路88号");
        assertFalse(withText(screen(edit), "保存").isEnabled());// 还没选地区

        // The region picker opens one screen per level, and each choice starts the next level's
        // screen.
        click(edit.findViewById(R.id.regionView));
        Activity province = next(edit);
        clickItem(screen(province), "广东省");
        Activity city = next(province);
        clickItem(screen(city), "广州市");
        Activity district = next(city);
        clickItem(screen(district), "天河区");
        // Results go back from the deepest screen upward, district to city to province to edit,
        // the reverse of the order they were started in; the edit screen then shows the three
        // names joined by spaces.
        returnResult(district, city);
        returnResult(city, province);
        returnResult(province, edit);
        assertTrue(texts(screen(edit)).contains("广东省 广州市 天河区"));

        // Saving finishes the edit screen, and its result makes the list show the new entry, with
        // region and street joined without a space after the marker text.
        click(withText(screen(edit), "保存"));
        assertTrue(edit.isFinishing());
        returnResult(edit, list);
        assertTrue(texts(screen(list)).containsAll(Arrays.asList("小红", "13900000002")));
        assertTrue(text(screen(list)).contains("[默认地址]广东省 广州市 天河区北京路88号"));
    }

    @Test
    public void managedAddressesAreEditedMadeDefaultAndDeleted() {
        // Address 302 is cloned from 301 but not default, so the managed list has two rows: 301 at
        // index 0 and 302 at index 1.
        JsonObject other = BackendServer.state().find("home_address", "id", "301").deepCopy();
        other.addProperty("id", "302");
        other.addProperty("name", "老王");
        other.addProperty("is_default", "0");
        BackendServer.state().list("home_address").add(other);
        AddressActivity list = openThrough(n -> n.toAddress(false, 1));
        // Manage mode exposes the default, edit and delete buttons on each row.
        click(withText(screen(list), "管理"));

        // Making 302 default clears 301's flag in the backend, so only one of the two is default,
        // and the selected state moves between the rows to match.
        click(views(screen(list), R.id.tvDefault).get(1));
        assertEquals("1", BackendServer.state().find("home_address", "id", "302").get("is_default").getAsString());
        assertEquals("0", BackendServer.state().find("home_address", "id", "301").get("is_default").getAsString());
        assertTrue(views(screen(list), R.id.tvDefault).get(1).isSelected());
        assertFalse(views(screen(list), R.id.tvDefault).get(0).isSelected());

        // The edit screen shows the region without spaces; after saving, the backend row holds the
        // new street and the list shows it.
        click(views(screen(list), R.id.tvEdit).get(0));
        EditAddressActivity edit = next(list);
        assertTrue(texts(screen(edit)).containsAll(Arrays.asList("编辑地址", "小明", "广东省广州市天河区")));
        ((TextView) edit.findViewById(R.id.edtAddress)).setText("体育东路1号");
        click(withText(screen(edit), "保存"));
        returnResult(edit, list);
        assertEquals("体育东路1号", BackendServer.state().find("home_address", "id", "301").get("address").getAsString());
        assertTrue(text(screen(list)).contains("广东省广州市天河区体育东路1号"));

        // Deleting asks for confirmation first; only after confirming is row 302 gone from the
        // backend and the list.
        click(views(screen(list), R.id.tvDel).get(1));
        Dialog ask = ShadowDialog.getLatestDialog();
        click(ask.findViewById(R.id.mDialogConfirm));
        assertNull(BackendServer.state().find("home_address", "id", "302"));
        assertFalse(texts(screen(list)).contains("老王"));
    }

    @Test
    public void theAddressChosenForAnOrderIsConfirmedAndShippedTo() {
        // 302 gets its own name and phone so the confirm screen's address can be told apart from
        // 301's.
        JsonObject other = BackendServer.state().find("home_address", "id", "301").deepCopy();
        other.addProperty("id", "302");
        other.addProperty("name", "老王");
        other.addProperty("phone", "13700000003");
        other.addProperty("is_default", "0");
        BackendServer.state().list("home_address").add(other);
        // The confirm screen opened by buyNow(102) starts with the default address 301.
        ConfirmOrderActivity confirm = buyNow(102);
        assertTrue(texts(screen(confirm)).contains("收货人：小明"));

        // The click must reach the enclosing ConfirmOrderAddressView, so the walk climbs parents
        // from the addressView until it finds one.
        View header = views(screen(confirm), R.id.addressView).get(0);
        while (!(header instanceof ConfirmOrderAddressView))
            header = (View) header.getParent();
        click(header);
        AddressActivity choose = next(confirm);
        clickItem(screen(choose), "老王");
        returnResult(choose, confirm);
        assertTrue(texts(screen(confirm)).containsAll(Arrays.asList("收货人：老王", "13700000003")));

        // Confirming shows a dialog repeating the chosen recipient, phone and full address before
        // the order is placed.
        click(confirm.findViewById(R.id.tvConfirm));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(texts(ask.getWindow().getDecorView()).containsAll(Arrays.asList(
                "收货人：老王", "联系电话：13700000003", "收货地址：广东省广州市天河区体育西路101号维多利广场A座1201")));
        // After the dialog, the pay result screen carries the new order's id, used to find the
        // order and check it ships to 302.
        click(ask.findViewById(R.id.mDialogConfirm));
        Activity result = next(confirm);
        JsonObject order = BackendServer.state().find("order_orders", "id",
                result.getIntent().getStringExtra(PayResultActivity.PARAMS_ORDER_ID));
        assertEquals("302", order.getAsJsonObject("shipping_address").get("id").getAsString());
    }

    /**
     * The window's decor view, so searches cover everything the activity shows.
     */
    private static View screen(Activity activity) {
        return activity.getWindow().getDecorView();
    }
}
