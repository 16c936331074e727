/*
 * Opens the confirm-order screen as user 1 for a pending order built from "102-2-1021", finds its
 * PayTypeView, and checks which pay type row is marked and what toPay receives after a pay type or
 * a coupon is chosen. The coupon choice makes a full round trip: the coupon activity is opened
 * from the intent that confirm started, a row is tapped there, and its result is handed back to
 * confirm.
 */
package com.evvevia.bneco.widget.view;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.evvevia.bneco.R;
import com.evvevia.bneco.app.mall.ConfirmOrderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static com.evvevia.bneco.TestApp.click;
import static com.evvevia.bneco.TestApp.lastCall;
import static com.evvevia.bneco.TestApp.open;
import static com.evvevia.bneco.TestApp.openThrough;
import static com.evvevia.bneco.TestApp.pendingOrder;
import static com.evvevia.bneco.TestApp.settle;
import static com.evvevia.bneco.TestApp.signIn;
import static com.evvevia.bneco.TestApp.startBackend;
import static com.evvevia.bneco.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The pay type and coupon chosen in PayTypeView, the footer of the confirm-order screen, for an
 * order of 2 x blueberries (119.80) that user "1" is about to pay.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class PayTypeViewTest {

    private ConfirmOrderActivity confirm;
    private PayTypeView payTypeView;

    @Before
    public void openConfirmOrder() {
        startBackend();
        signIn("1");
        confirm = openThrough(n -> n.toConfirmOrder(pendingOrder("102-2-1021"), 0));
        // PayTypeView is the first one found by a depth-first search of the window's views.
        payTypeView = find(confirm.getWindow().getDecorView(), PayTypeView.class);
    }

    @Test
    public void alipayIsChosenFirstAndTappingWeChatChoosesOnlyIt() {
        // chosen() gives the ivSelect states of rows 0 and 1, so "true false" means the first row
        // is marked.
        assertEquals("true false", chosen());

        click(payType(1));
        assertEquals("false true", chosen());
        submit();
        // Row 1, the second pay type, is sent as pay_type "2".
        assertEquals("2", lastCall("order/toPay").get("pay_type"));
    }

    @Test
    public void aCouponChosenOnTheCouponScreenIsTakenOffAndSent() {
        click(payTypeView.findViewById(R.id.discountView));
        ShadowActivity.IntentForResult started = shadowOf(confirm).getNextStartedActivityForResult();
        Activity coupons = open(started.intent);
        click(find(coupons.getWindow().getDecorView(), RecyclerView.class).getChildAt(0));
        // receiveResult feeds the coupon screen's result code and intent back to confirm, as if
        // the coupon activity had finished.
        shadowOf(confirm).receiveResult(started.intent, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        settle();

        // The two items come to 119.80, and 109.80 remains, so coupon 3001 is expected to take
        // 10.00 off.
        assertEquals("合计支付：￥109.80", text(confirm.findViewById(R.id.tvTotal)));
        submit();
        assertEquals("3001", lastCall("order/toPay").get("coupon_id"));
    }

    private View payType(int position) {
        ViewGroup list = payTypeView.findViewById(R.id.nestFullListView);
        return list.getChildAt(position);
    }

    private String chosen() {
        // Reads only the first two rows.
        return payType(0).findViewById(R.id.ivSelect).isSelected() + " " + payType(1).findViewById(R.id.ivSelect).isSelected();
    }

    /** Submits the order and confirms the address in the dialog that asks for it. */
    private void submit() {
        click(confirm.findViewById(R.id.tvConfirm));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.mDialogConfirm));
    }

    /** The first view of the type in the tree, depth first. */
    private static <T extends View> T find(View view, Class<T> type) {
        // The view itself is checked before its children, and null comes back when no view in the
        // tree matches.
        if (type.isInstance(view))
            return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null)
                    return found;
            }
        }
        return null;
    }
}
