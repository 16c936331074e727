/*
 * Each test starts the backend, signs user 1 in and adds two cart records next to one already in
 * the backend's data. That gives two shop rows with three goods rows under them. Tests reach
 * screens through navigation or buyNow and pay through pay(). They then check both the screens and
 * the order records the backend keeps, found by the order id carried in the pay result's intent.
 * The payment answer is chosen with MPayBridge.setTestResult and put back to failure after each
 * test, so tests that set nothing expect an unpaid answer.
 */
package com.evvevia.bneco.app.mall;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evvevia.bneco.R;
import com.evvevia.bneco.app.main.MainActivity;
import com.evvevia.bneco.app.order.OrderDetailActivity;
import com.evvevia.bneco.app.order.PayResultActivity;
import com.evvevia.bneco.app.order.ApplyForRefundActivity;
import com.evvevia.bneco.backend.BackendServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mrmo.mpaylib.MPayBridge;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static com.evvevia.bneco.TestApp.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Cart, checkout and payment jobs: the cart screen and tab, the order confirmation with its
 * insurance, discount and pay type, payment through the stand-in (which answers unpaid) and the
 * pay result.
 */
@RunWith(RobolectricTestRunner.class)
public class CartJobsTest {

    @Before
    public void setUp() {
        startBackend();
        signIn("1");
        // 购物车：鲜果时光 102 x2（数据里的）、101 x1，老街牛肉饭 103 加大份 x1
        addToCart("503", "101", "1011");
        addToCart("502", "103", "1032");
    }

    @After
    public void unpaidAgain() {
        // Reset after every test so a paid answer set in one test cannot carry into the next.
        MPayBridge.setTestResult(MPayBridge.RESULT_FAILURE);
    }

    /** A paid answer of the payment service (Alipay or WeChat) makes the order paid: the pay result shows it. */
    @Test
    public void aPaidPaymentMakesTheOrderPaid() {
        // A paid answer is set first, so the default pay type pays and the order's status becomes
        // "1".
        MPayBridge.setTestResult(MPayBridge.RESULT_SUCCESS);
        Activity result = pay(buyNow(101));
        assertTrue(texts(screen(result)).containsAll(Arrays.asList("支付成功", "继续购买")));
        assertEquals("1", paidOrder(result).get("status").getAsString());

        ConfirmOrderActivity confirm = buyNow(102);
        // The pay types sit at the end of the list, so the last row is scrolled into view to get
        // its views bound.
        showLastRow(confirm);
        View weChat = withText(screen(confirm), "微信支付");
        // The label's grandparent is the whole pay-type row, which is what takes the click.
        click((View) weChat.getParent().getParent());
        assertEquals("1", paidOrder(pay(confirm)).get("status").getAsString());
    }

    /** The goods detail, its option sheet, checkout, the order and its refund show and charge one price. */
    @Test
    public void aGoodsOnSaleCostsItsSalePriceFromDetailToRefund() {
        Activity goods = openThrough(n -> n.toGoodsDetail(102));
        // The sale price 59.90 and the original price 79.90 are both read from the detail page.
        assertEquals("￥59.90|￥79.90", text(goods.findViewById(R.id.tvPrice)) + "|" + text(goods.findViewById(R.id.tvPriceOrigin)));
        click(goods.findViewById(R.id.tvBuy));
        // The first buy tap opens the option sheet, and the sheet's own buy tap goes on to
        // checkout at the same 59.90.
        assertEquals("￥59.90", text(sheet(goods).findViewById(R.id.tvPrice)));
        click(sheet(goods).findViewById(R.id.tvBuy));
        ConfirmOrderActivity confirm = next(goods);
        assertEquals("合计支付：￥59.90", text(confirm.findViewById(R.id.tvTotal)));

        MPayBridge.setTestResult(MPayBridge.RESULT_SUCCESS);
        String orderId = paidOrder(pay(confirm)).get("id").getAsString();
        // For the paid order, choosing return and select-all fills the refund fee with that same
        // 59.90.
        Activity refund = openThrough(n -> n.toApplyForRefund(orderId, 1));
        clickText(window(refund), "我要退货");
        clickText(window(refund), "全选");
        assertEquals("￥59.90", text(refund.findViewById(R.id.edtRefundFee)));
    }

    /** A shop's row follows its goods: selected when all of them are, and the total sums the selected goods. */
    @Test
    public void selectingGoodsAndShopsSumsTheTotal() {
        ShoppingCartActivity cart = openThrough(n -> n.toShoppingCart());
        assertEquals("去结算(0)", text(cart.findViewById(R.id.tvConfirm)));

        // Rows are counted over the whole window: 0 and 3 are shop rows, and 1, 2 and 4 are goods
        // rows.
        click(select(cart, 1));// 云南蓝莓 x2
        assertFalse(select(cart, 0).isSelected());
        click(select(cart, 2));// 泰国金枕榴莲 x1
        assertTrue(select(cart, 0).isSelected());
        // Three pieces: 2 x 59.90 for goods 102 plus 168.00 for goods 101 gives 287.80.
        assertEquals("去结算(3)", text(cart.findViewById(R.id.tvConfirm)));
        assertEquals("合计：￥287.80", text(cart.findViewById(R.id.tvTotal)));
        assertFalse(cart.findViewById(R.id.tvSelectAll).isSelected());

        // Selecting the shop row selects its single goods row 4, and with every row selected
        // select-all turns on.
        click(select(cart, 3));// 老街牛肉饭
        assertTrue(select(cart, 4).isSelected());
        assertTrue(cart.findViewById(R.id.tvSelectAll).isSelected());
        assertEquals("去结算(4)", text(cart.findViewById(R.id.tvConfirm)));

        click(select(cart, 1));
        assertFalse(select(cart, 0).isSelected());
        assertFalse(cart.findViewById(R.id.tvSelectAll).isSelected());
        // From a partly selected cart, select-all selects all 4 pieces. A second tap clears them,
        // and the total drops to 0.00.
        click(cart.findViewById(R.id.tvSelectAll));
        assertEquals("去结算(4)", text(cart.findViewById(R.id.tvConfirm)));
        click(cart.findViewById(R.id.tvSelectAll));
        assertEquals("合计：￥0.00", text(cart.findViewById(R.id.tvTotal)));
    }

    @Test
    public void countChangesAndDeletesReachTheCart() {
        ShoppingCartActivity cart = openThrough(n -> n.toShoppingCart());
        click(cart.findViewById(R.id.tvSelectAll));
        // Edit on the first shop shows count views, and + on the first goods raises record 501
        // from 2 to 3, so 3 + 1 + 1 = 5 pieces.
        click(views(screen(cart), R.id.tvEdit).get(0));
        click(withText(views(screen(cart), R.id.countView).get(0), "+"));
        assertEquals(3, BackendServer.state().find("home_cart", "id", "501").get("total").getAsInt());
        assertEquals("去结算(5)", text(cart.findViewById(R.id.tvConfirm)));

        // Deleting that goods removes record 501 and leaves goods 101 and 103, one piece each.
        click(views(screen(cart), R.id.tvDel).get(0));
        assertNull(BackendServer.state().find("home_cart", "id", "501"));
        assertEquals("去结算(2)", text(cart.findViewById(R.id.tvConfirm)));

        click(views(screen(cart), R.id.tvDel).get(0));// 鲜果时光的最后一件：店铺也去掉
        assertFalse(texts(screen(cart)).contains("鲜果时光水果店"));
    }

    @Test
    public void settlingWithNothingSelectedAsksForGoods() {
        ShoppingCartActivity cart = openThrough(n -> n.toShoppingCart());
        click(cart.findViewById(R.id.tvConfirm));
        assertEquals("请选择结算商品", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(cart).getNextStartedActivity());
    }

    @Test
    public void settlingTheCartPaysAndReloadsTheCart() {
        ShoppingCartActivity cart = openThrough(n -> n.toShoppingCart());
        // The shop row selects both of its goods, so checkout carries both at 287.80.
        click(select(cart, 0));
        click(cart.findViewById(R.id.tvConfirm));
        ConfirmOrderActivity confirm = next(cart);
        assertTrue(texts(screen(confirm)).containsAll(Arrays.asList("云南蓝莓 125g*4盒", "泰国金枕榴莲 2.5kg", "合计支付：￥287.80")));

        // No paid answer is set here. Done on the result hands a result back to the confirmation,
        // which finishes and hands one on to the cart.
        Activity result = pay(confirm);
        click(withText(screen(result), "完成"));
        returnResult(result, confirm);
        assertTrue(confirm.isFinishing());
        returnResult(confirm, cart);
        // After the reload only the beef-rice shop is left, and its name, edit button and goods
        // come right after the first text.
        assertEquals(Arrays.asList("老街牛肉饭", "编辑", "招牌牛肉饭"), texts(screen(cart)).subList(1, 4));
    }

    @Test
    public void theCartTabSettlesAndReloadsAfterPaying() {
        Intent intent = new Intent(app(), MainActivity.class);
        // Position 1 opens the main screen on its cart tab.
        intent.putExtra(MainActivity.PARAMS_OPTION_INT_POSITION, 1);
        MainActivity main = open(intent);
        assertTrue(texts(screen(main)).containsAll(Arrays.asList("云南蓝莓 125g*4盒", "x2", "招牌牛肉饭")));

        // Row 3 is the beef-rice shop, so only goods 103 is settled, and it alone disappears after
        // the reload.
        click(select(main, 3));
        click(main.findViewById(R.id.tvConfirm));
        ConfirmOrderActivity confirm = next(main);
        Activity result = pay(confirm);
        click(withText(screen(result), "完成"));
        returnResult(result, confirm);
        returnResult(confirm, main);
        assertFalse(texts(screen(main)).contains("招牌牛肉饭"));
    }

    @Test
    public void insuranceAndDiscountChosenForTheShopCountInItsTotal() {
        ConfirmOrderActivity confirm = buyNow(101);
        // Buying goods 101 alone starts at a total of 168.00.
        assertTrue(texts(screen(confirm)).containsAll(Arrays.asList(
                "收货人：小明", "鲜果时光水果店", "泰国金枕榴莲 2.5kg", "2.5kg装", "x1", "合计支付：￥168.00")));

        click(confirm.findViewById(R.id.insuranceView));
        View insurance = sheet(confirm);
        assertEquals(Arrays.asList("保险服务", "运费险", "￥1.00", "破损包赔", "￥2.50", "取消", "确定"), texts(insurance));
        // Choosing the 2.50 cover raises the total to 170.50, and the 10-off discount below brings
        // it to 160.50.
        clickItem(insurance, "破损包赔");
        click(insurance.findViewById(R.id.tvConfirm));
        assertTrue(texts(screen(confirm)).contains("破损包赔 ￥2.50"));
        assertEquals("合计支付：￥170.50", text(confirm.findViewById(R.id.tvTotal)));

        click(confirm.findViewById(R.id.discountView));
        View discount = sheet(confirm);
        clickItem(discount, "满100减10");
        click(discount.findViewById(R.id.tvClose));
        assertTrue(texts(screen(confirm)).contains("满100减10 ￥10.00"));
        assertEquals("合计支付：￥160.50", text(confirm.findViewById(R.id.tvTotal)));

        Activity result = pay(confirm);
        // The order record keeps the insurance cost and the paid total as strings with two
        // decimals.
        JsonObject order = BackendServer.state().find("order_orders", "id",
                result.getIntent().getStringExtra(PayResultActivity.PARAMS_ORDER_ID));
        assertEquals("2.50", order.get("safe_cost").getAsString());
        assertEquals("160.50", order.get("true_pay").getAsString());
    }

    /** A note with a dash and a comma, as buyers write them, reaches the order whole. */
    @Test
    public void aNoteWithADashAndACommaReachesTheOrder() {
        ConfirmOrderActivity confirm = buyNow(101);
        enter(confirm.findViewById(R.id.noteView), "3-2室,放门口");
        // The plain dash and comma arrive in the order as the full-width forms － and ，.
        assertEquals("3－2室，放门口", paidOrder(pay(confirm)).get("note").getAsString());
    }

    @Test
    public void alipayAnswersUnpaidSoThePayResultShowsTheFailure() {
        ConfirmOrderActivity confirm = buyNow(102);
        // Without a paid answer, the result gets pay status "0" and the order record stays at
        // status "0".
        Activity result = pay(confirm);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals("0", result.getIntent().getStringExtra(PayResultActivity.PARAMS_INT_PAY_STATUS));
        String orderId = result.getIntent().getStringExtra(PayResultActivity.PARAMS_ORDER_ID);
        assertEquals("0", BackendServer.state().find("order_orders", "id", orderId).get("status").getAsString());
        assertTrue(texts(screen(result)).containsAll(Arrays.asList(
                "支付未完成", "支付金额：￥59.90", "支付方式：支付宝", "联系客服")));
    }

    @Test
    public void weChatChosenAsPayTypeIsHowTheOrderIsPaid() {
        ConfirmOrderActivity confirm = buyNow(102);
        showLastRow(confirm);
        View weChat = withText(screen(confirm), "微信支付");
        click((View) weChat.getParent().getParent());
        // The first two ivSelect views are the two pay types, and after the click only the second
        // one, WeChat, is on.
        List<View> payTypes = views(screen(confirm), R.id.ivSelect);
        assertFalse(payTypes.get(0).isSelected());
        assertTrue(payTypes.get(1).isSelected());

        Activity result = pay(confirm);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertTrue(texts(screen(result)).contains("支付方式：微信支付"));
    }

    @Test
    public void payResultShowsTheGoodsOthersLookAtAndClosesTheOrder() {
        ConfirmOrderActivity confirm = buyNow(102);
        Activity result = pay(confirm);
        String orderId = result.getIntent().getStringExtra(PayResultActivity.PARAMS_ORDER_ID);
        assertTrue(texts(screen(result)).contains("大家都在看"));
        // The recommended goods sit at the list's end, so it is scrolled there before they are
        // read; goods 104 is the cup.
        showLastRow(result);
        assertTrue(texts(screen(result)).containsAll(Arrays.asList("招牌牛肉饭", "才惟定制保温杯")));
        clickItem(screen(result), "才惟定制保温杯");
        assertEquals(104, shadowOf(result).getNextStartedActivity().getIntExtra(GoodsDetailActivity.PARAMS_INT_GOODS_ID, 0));

        ((RecyclerView) result.findViewById(R.id.recyclerView)).scrollToPosition(0);
        // Scrolled back to the top so the view-order button is bound again, and it opens the same
        // order id.
        settle();
        click(withText(screen(result), "查看订单"));
        assertEquals(orderId, shadowOf(result).getNextStartedActivity().getStringExtra(OrderDetailActivity.PARAMS_ORDER_ID));

        // Back is ignored on the result screen, and only Done sets RESULT_OK. Passed back to the
        // confirmation, that result makes it finish with RESULT_OK as well.
        result.onBackPressed();
        assertFalse(result.isFinishing());
        click(withText(screen(result), "完成"));
        assertEquals(Activity.RESULT_OK, shadowOf(result).getResultCode());
        returnResult(result, confirm);
        assertEquals(Activity.RESULT_OK, shadowOf(confirm).getResultCode());
        assertTrue(confirm.isFinishing());
    }

    /** Booked goods paid by deposit show the deposit as the total and the balance left to pay at use. */
    @Test
    public void depositGoodsShowTheBalanceDueAtUse() {
        // Goods 105 is turned into deposit goods before buyNow, so the confirmation's intent
        // carries 80.00 as the sum still due at use.
        JsonObject goods = BackendServer.state().find("home_goods", "id", "105");
        goods.addProperty("pay_type", "2");
        goods.addProperty("live_pay", "80.00");
        ConfirmOrderActivity confirm = buyNow(105);
        assertEquals("80.00", confirm.getIntent().getStringExtra(ConfirmOrderActivity.PARAMS_STRING_AGAIN_PAY));
        assertTrue(texts(screen(confirm)).containsAll(Arrays.asList(
                "商家：才惟福利官方店", "共1件商品   订金", "合计支付订金:￥0.00", "使用时仍需支付：￥80.00")));
    }

    /**
     * Appends a cart record for user 1 with a count of 1, with its ids written as strings.
     */
    private static void addToCart(String id, String goodsId, String optionId) {
        BackendServer.state().list("home_cart").add(new JsonParser().parse(
                "{\"id\":\"" + id + "\",\"userid\":\"1\",\"goodsid\":\"" + goodsId + "\",\"optionid\":\"" + optionId
                        + "\",\"total\":1}"));
    }

    /**
     * Looks up the order by the id in the pay result's intent, and gets null if the backend has no
     * such order.
     */
    private static JsonObject paidOrder(Activity result) {
        return BackendServer.state().find("order_orders", "id", result.getIntent().getStringExtra(PayResultActivity.PARAMS_ORDER_ID));
    }

    private static View screen(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The select box of the cart's row (shop rows and goods rows alike). */
    private static View select(Activity cart, int row) {
        return views(screen(cart), R.id.ivSelect).get(row);
    }

    private static void showLastRow(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // RecyclerView binds only rows near the visible area, so scrolling to the last position
        // and settling makes its views findable.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();
    }
}
