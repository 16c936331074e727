/*
 * Exercises the order management and after-sale screens for user 1, opening each screen through a
 * navigation call and tapping views by their text. Results are read from two places: the texts of
 * the shown tab or window, and the order_orders rows in backend state, which several tests edit
 * first to put an order into the status a button or menu needs. Dialogs are confirmed through
 * their mDialogConfirm button, and screens started for a result are left with backTo so the caller
 * can reload. The tall screen qualifier gives lists room to lay out many rows as views that text
 * lookups can find.
 */
package com.evvevia.bneco.app.order;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.evvevia.bneco.R;
import com.evvevia.bneco.backend.BackendServer;
import com.evvevia.mandroidlib.adapter.MRecyclerViewAdapter;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.google.gson.JsonObject;
import com.hyphenate.helpdesk.easeui.ui.ChatActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.evvevia.bneco.TestApp.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Orders and after-sale, from the order management screen: tabs by status, order types, the
 * order helper, order detail, confirm receipt, the more menu, refunds and shipping.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class OrderJobsTest {

    /**
     * A fresh folder per test holds the picture files picked as refund proof.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() {
        startBackend();
        signIn("1");
    }

    /** The list of the shown tab of the order management screen. */
    private static View tab(OrderManagementActivity screen) {
        // Limits lookups to the page the view pager currently shows, so texts from other tabs
        // don't enter the checks.
        return shownPage(screen, R.id.viewPager);
    }

    private static JsonObject order(String id) {
        // Tests edit the returned row before opening a screen, and that edit only reaches the
        // screens because this is the row kept in backend state.
        return BackendServer.state().find("order_orders", "id", id);
    }

    private static void confirmDialog() {
        // Confirms the most recent dialog, the one the last tap opened.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.mDialogConfirm));
    }

    @Test
    public void orderManagementOpensOnTheAskedTabAndListsItsStatus() {
        // Index 2 is the to-send tab: the durian order is listed, but no shipped status.
        OrderManagementActivity screen = openThrough(n -> n.toOrderManagement(2));

        List<String> toSend = texts(tab(screen));
        assertTrue(toSend.contains("泰国金枕榴莲 2.5kg"));
        assertFalse(toSend.contains("已发货"));
        // Switching tabs by title changes the page that tab() returns.
        clickText(window(screen), "退款/售后");
        List<String> refunds = texts(tab(screen));
        assertTrue(refunds.contains("退款成功"));
        assertFalse(refunds.contains("待发货"));
    }

    @Test
    public void orderTypeOpensTheOrdersOfThatType() {
        // Order 2003 becomes type 2, so the type list shows it and not the durian order.
        order("2003").addProperty("type", "2");
        OrderManagementActivity screen = openThrough(n -> n.toOrderManagement(0));

        clickText(window(screen), "分类订单");
        Activity types = next(screen);
        clickText(window(types), "预约上门");
        Intent intent = shadowOf(types).getNextStartedActivity();
        assertEquals("2", intent.getStringExtra(OrderListActivity.PARAMS_TYPE));
        // The type list is started with status -1 alongside the chosen type.
        assertEquals("-1", intent.getStringExtra(OrderListActivity.PARAMS_STATUS));
        List<String> list = texts(window(open(intent)));
        assertTrue(list.contains("招牌牛肉饭"));
        assertFalse(list.contains("泰国金枕榴莲 2.5kg"));
    }

    @Test
    public void orderHelperListsEveryOrderWithWhatWasPaid() {
        Activity helper = openThrough(n -> n.toOrderHelper());

        List<String> texts = texts(window(helper));
        assertTrue(texts.contains("配送  实付款：￥168.00"));
        assertTrue(texts.contains("配送  实付款：￥109.80"));
        assertTrue(texts.contains("退款成功"));
    }

    @Test
    public void orderHelperLoadsMoreAtItsEndAndARefreshStartsAgain() {
        // Ten copies of order 2003 with ids 300 to 309 make the helper list longer than its first
        // page, so there is more to load at the end.
        for (int i = 0; i < 10; i++) {
            JsonObject copy = order("2003").deepCopy();
            copy.addProperty("id", "30" + i);
            BackendServer.state().list("order_orders").add(copy);
        }
        Activity helper = openThrough(n -> n.toOrderHelper());
        MAutoLoadMoreRecyclerView list = helper.findViewById(R.id.recyclerView);
        MRecyclerViewAdapter adapter = (MRecyclerViewAdapter) list.getAdapter();
        // firstPage is the number of orders after the first load.
        int firstPage = adapter.getCount();

        // Scrolling to the last row starts loading more; settle lets the request and the list
        // update finish.
        list.scrollToPosition(adapter.getItemCount() - 1);
        settle();
        assertTrue(adapter.getCount() > firstPage);

        ((MRefreshViewUltraPtr) helper.findViewById(R.id.refreshView)).autoRefresh();
        // A refresh loads from the first page again, so the count drops back to firstPage instead
        // of keeping the extra rows.
        settle();
        assertEquals(firstPage, adapter.getCount());
    }

    @Test
    public void orderDetailShowsGoodsStatusAndAddressAndReachesService() {
        OrderManagementActivity screen = openThrough(n -> n.toOrderManagement(0));

        clickText(tab(screen), "云南蓝莓 125g*4盒");
        // Tapping a goods name opens the detail of the order that holds it, 2002.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals("2002", intent.getStringExtra(OrderDetailActivity.PARAMS_ORDER_ID));
        Activity detail = open(intent);
        List<String> texts = texts(window(detail));
        assertTrue(texts.contains("订单状态：已发货"));
        assertTrue(texts.contains("x2"));
        // The buyer's phone is shown masked.
        assertTrue(texts.contains("138****0001"));
        assertTrue(texts.contains("实付款：￥109.80"));
        clickText(window(detail), "联系客服");
        // 联系客服 starts the customer service chat activity.
        assertEquals(ChatActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void confirmReceiptMovesTheOrderToComment() {
        OrderManagementActivity screen = openThrough(n -> n.toOrderManagement(0));

        // Tab 0 shows order 2002 with a confirm-receipt button; confirming the dialog sets its
        // status to 3 and the button leaves the list.
        clickText(tab(screen), "确认收货");
        confirmDialog();
        assertEquals("3", order("2002").get("status").getAsString());
        assertFalse(texts(tab(screen)).contains("确认收货"));
    }

    @Test
    public void refundIsAppliedFromTheMoreMenuWithAmountReasonAndProof() {
        OrderManagementActivity screen = openThrough(n -> n.toOrderManagement(2));

        clickText(tab(screen), "更多");
        clickText(window(screen), "申请退款");
        confirmDialog();
        // The refund screen is started for a result; started.intent is kept so backTo can return
        // that result to the management screen.
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals("2001", started.intent.getStringExtra(ApplyForRefundActivity.PARAMS_ORDER_ID));
        Activity refund = open(started.intent);
        ((EditText) refund.findViewById(R.id.edtRefundFee)).setText("100");
        ((EditText) refund.findViewById(R.id.edtRefundReason)).setText("不想要了");
        pickPictures(addTile(refund.findViewById(R.id.pictureSelectorView)), pictureFile(folder.getRoot(), "proof.png"));
        // Fee, reason and picture together enable the confirm button.
        assertTrue(refund.findViewById(R.id.tvConfirm).isEnabled());
        click(refund.findViewById(R.id.tvConfirm));

        JsonObject applied = order("2001").getAsJsonObject("refund");
        // Without choosing return the type is 2; choosing 我要退货, as in a later test, gives 1.
        assertEquals("2", applied.get("refundtype").getAsString());
        assertEquals("100", applied.get("refund_price").getAsString());
        assertEquals("不想要了", applied.get("reason").getAsString());
        // The uploaded name has a prefix before _proof.png, so only the ending is checked.
        assertTrue(applied.get("img").getAsString().endsWith("_proof.png"));
        backTo(screen, started.intent, refund);
        // Back on the to-send tab the refunded order is gone and the empty-list text shows.
        assertTrue(texts(tab(screen)).contains("暂无数据"));
    }

    @Test
    public void refundNeedsAProofPictureAndAReason() {
        Activity refund = openThrough(n -> n.toApplyForRefund("2001", 1));

        ((EditText) refund.findViewById(R.id.edtRefundFee)).setText("100");
        EditText reason = refund.findViewById(R.id.edtRefundReason);
        reason.setText("不想要了");
        View confirm = refund.findViewById(R.id.tvConfirm);
        // With fee and reason but no picture the button stays disabled.
        assertFalse(confirm.isEnabled());
        pickPictures(addTile(refund.findViewById(R.id.pictureSelectorView)), pictureFile(folder.getRoot(), "proof.png"));
        assertTrue(confirm.isEnabled());

        // Clearing the reason disables the button again, so the check is repeated after the first
        // enable as the text changes.
        reason.setText("");
        assertFalse(confirm.isEnabled());
        reason.setText("不想要了");
        assertTrue(confirm.isEnabled());
    }

    @Test
    public void refundWithReturnOfTickedGoodsSendsThemAndTheirAmount() {
        Activity refund = openThrough(n -> n.toApplyForRefund("2002", 1));

        clickText(window(refund), "我要退货");
        clickText(window(refund), "全选");
        // 全选 ticks every goods and fills the fee field itself; the shown amount carries a ￥ sign
        // that the stored amount lacks.
        String amount = ((EditText) refund.findViewById(R.id.edtRefundFee)).getText().toString();
        assertNotEquals("", amount);
        ((EditText) refund.findViewById(R.id.edtRefundReason)).setText("坏了");
        pickPictures(addTile(refund.findViewById(R.id.pictureSelectorView)), pictureFile(folder.getRoot(), "proof.png"));
        click(refund.findViewById(R.id.tvConfirm));

        JsonObject applied = order("2002").getAsJsonObject("refund");
        assertEquals("1", applied.get("refundtype").getAsString());
        // The ticked goods are sent as their id, 102.
        assertEquals("102", applied.get("goods").getAsString());
        assertEquals(amount.replace("￥", ""), applied.get("refund_price").getAsString());
    }

    @Test
    public void refundDetailShowsTheRefundOfTheOrder() {
        // The shop's reply is set before opening so the detail has a remark to show.
        order("2004").getAsJsonObject("refund").addProperty("reply", "同意退款，款项原路退回");
        OrderManagementActivity screen = openThrough(n -> n.toOrderManagement(5));

        clickText(tab(screen), "退款详情");
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals("2004", intent.getStringExtra(RefundDetailActivity.PARAMS_ORDER_ID));
        List<String> texts = texts(window(open(intent)));
        assertTrue(texts.contains("退款成功"));
        assertTrue(texts.contains("售后类型：我要退款"));
        assertTrue(texts.contains("退款原因：拍错了，不想要了"));
        assertTrue(texts.contains("商家备注：同意退款，款项原路退回"));
        assertTrue(texts.contains("云南蓝莓 125g*4盒"));
    }

    @Test
    public void moreMenuOffersWhatTheOrderStatusAllows() {
        // Status 5 puts 2002 on the refund tab with a more menu offering 重新退款 and 查看退款; status 0
        // puts 2001 on tab 1, where the menu can cancel it.
        order("2001").addProperty("status", "0");
        order("2002").addProperty("status", "5");
        OrderManagementActivity screen = openThrough(n -> n.toOrderManagement(5));

        clickText(tab(screen), "更多");
        assertNotNull(find(window(screen), "重新退款"));
        clickText(window(screen), "查看退款");
        assertEquals("2002", shadowOf(screen).getNextStartedActivity().getStringExtra(RefundDetailActivity.PARAMS_ORDER_ID));

        OrderManagementActivity toPay = openThrough(n -> n.toOrderManagement(1));
        clickText(tab(toPay), "更多");
        clickText(window(toPay), "取消订单");
        confirmDialog();
        // Cancelling sets the order's status to 7.
        assertEquals("7", order("2001").get("status").getAsString());
    }

    @Test
    public void cancellingACancelApplicationReturnsTheOrderToSend() {
        // An order in status 4 shows 取消申请 on tab 5; confirming puts it back to status 1, to be
        // sent.
        order("2001").addProperty("status", "4");
        OrderManagementActivity screen = openThrough(n -> n.toOrderManagement(5));

        clickText(tab(screen), "取消申请");
        confirmDialog();
        assertEquals("1", order("2001").get("status").getAsString());
    }

    @Test
    public void shippingShowsTheWaybillAndCopiesItsNumber() {
        Activity detail = openThrough(n -> n.toOrderDetail("2002"));

        clickText(window(detail), "查看物流");
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals("2002", intent.getStringExtra(PostDetailActivity.PARAMS_ORDER_ID));
        Activity post = open(intent);
        List<String> texts = texts(window(post));
        assertTrue(texts.contains("物流公司：顺丰速运"));
        assertTrue(texts.contains("【广州市】快件已到达 天河体育西营业点"));
        clickText(window(post), "复制");
        // The waybill number is read back from the system clipboard.
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SF1023456789", clipboard.getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }
}
