/*
 * Checks the coupon list and its use at checkout, with user "1" signed in on the test backend. The
 * list has three pages of coupons grouped by status, and a row opens a detail screen keyed by the
 * coupon id. For an order, the pay section of the confirm screen opens the coupon list as a
 * picker. The picker returns the chosen coupon as a result, which the order screen applies to its
 * total. saveOrder first creates the order through the order API, because the confirm screen is
 * opened with an order id.
 */
package com.evvevia.bneco.app.coupon;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.app.mall.ConfirmOrderActivity;
import com.evvevia.bneco.net.api.OrderAPI;
import com.evvevia.bneco.net.model.SaveOrderModel;
import com.evvevia.bneco.widget.view.PayTypeView;
import com.evvevia.mhttplib.MHttpResponseImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.evvevia.bneco.TestApp.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CouponJobsTest {

    @Before
    public void setUp() {
        startBackend();
        signIn("1");
    }

    @Test
    public void theCouponsAreListedByStatusAndOpenTheirDetail() {
        CouponActivity activity = openThrough(n -> n.toCoupon());
        // Page 0 holds the unused coupons, page 1 the used ones and page 2 the expired ones; each
        // row reads amount, name, end date and status.
        assertEquals("￥10.00|满100减10|有效期至：2018-12-31|未使用|￥30.00|满200减30|有效期至：2018-12-31|未使用",
                text(page(activity, 0).findViewById(R.id.recyclerView)));
        assertEquals("￥5.00|新人5元券|有效期至：2018-06-30|已使用", text(page(activity, 1).findViewById(R.id.recyclerView)));
        assertEquals("￥10.00|周末10元券|有效期至：2018-05-01|已失效", text(page(activity, 2).findViewById(R.id.recyclerView)));

        click(((RecyclerView) page(activity, 0).findViewById(R.id.recyclerView)).getChildAt(0));
        CouponDetailActivity detail = next(activity);
        // The coupon id travels as a string extra, although it is numeric.
        assertEquals("3001", detail.getIntent().getStringExtra(CouponDetailActivity.PARAMS_COUPON_ID));
        assertEquals("￥10.00", ((TextView) detail.findViewById(R.id.tvMoney)).getText().toString());
        assertEquals("使用期限：2018-12-31", ((TextView) detail.findViewById(R.id.tvUseDate)).getText().toString());
    }

    @Test
    public void anUnusedCouponIsChosenForAnOrder() {
        ConfirmOrderActivity order = openThrough(n -> n.toConfirmOrder(saveOrder("101-1"), 0));
        RecyclerView orderList = order.findViewById(R.id.recyclerView);
        // A RecyclerView only has child views for laid-out rows, so the list is scrolled to its
        // last item and settled before the pay section is searched for among the children.
        orderList.scrollToPosition(orderList.getAdapter().getItemCount() - 1);
        settle();
        View payType = null;
        // Every child is checked and the last PayTypeView found is kept; if none is laid out,
        // payType stays null and the click below throws.
        for (int i = 0; i < orderList.getChildCount(); i++) {
            if (orderList.getChildAt(i) instanceof PayTypeView)
                payType = orderList.getChildAt(i);
        }
        click(payType.findViewById(R.id.discountView));
        Intent select = shadowOf(order).getNextStartedActivity();
        CouponActivity coupons = open(select);
        // In picker mode the list shows the same two unused coupons as page 0.
        assertEquals("￥10.00|满100减10|有效期至：2018-12-31|未使用|￥30.00|满200减30|有效期至：2018-12-31|未使用",
                text(coupons.findViewById(R.id.recyclerView)));

        // Row 1 is the 30.00 coupon, and choosing it finishes the picker.
        click(((RecyclerView) coupons.findViewById(R.id.recyclerView)).getChildAt(1));
        assertTrue(coupons.isFinishing());
        // Robolectric does not pass a finished screen's result back on its own, so the picker's
        // code and intent are delivered to the order screen here.
        shadowOf(order).receiveResult(select, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        settle();
        String shown = text(order.getWindow().getDecorView());
        assertTrue(shown.contains("省30.00元：满200减30"));
        // One of goods 101, listed at 168.00, less the 30.00 coupon gives 138.00.
        assertTrue(shown.contains("合计支付：￥138.00"));
    }

    /** The id of a new order of the given goods ("id-count"), as the buy buttons save it. */
    private static String saveOrder(String goods) {
        // A one-element array lets the anonymous callback store the id, since the callback cannot
        // assign a local variable.
        String[] id = new String[1];
        new OrderAPI(app()).saveOrder(goods, new MHttpResponseImpl<SaveOrderModel>() {
            @Override
            public void onSuccessResult(int statusCode, SaveOrderModel model) {
                id[0] = model.getData();
            }
        });
        settle();
        // The id is read only after settle, giving the request's callback its chance to run; if no
        // success arrives, the method returns null.
        return id[0];
    }
}
