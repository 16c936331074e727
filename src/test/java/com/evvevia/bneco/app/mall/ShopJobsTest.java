/*
 * Walks the shop screens for signed-in user "1" against the test backend. The shop detail must be
 * reached from a goods, and following a shop is checked in the backend's collect rows. Ordering
 * from the shop's menu must keep the backend cart row in step with the badge, sheet and confirm
 * button. Comments are filtered by tag, the reservation desk opens a shop, and a chosen service
 * time must reach the paid order. The tests chain screens by starting them and taking the next
 * started activity.
 */
package com.evvevia.bneco.app.mall;

import android.app.Activity;
import android.view.View;

import com.evvevia.bneco.R;
import com.evvevia.bneco.backend.BackendServer;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static com.evvevia.bneco.TestApp.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shop jobs: the shop detail with its goods, comments and notice, following it; ordering from the
 * shop's menu; booking a table and a service time.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {

    @Before
    public void setUp() {
        startBackend();
        signIn("1");
    }

    @Test
    public void shopDetailShowsItsGoodsCommentsAndNotice() {
        GoodsDetailActivity goods = openThrough(n -> n.toGoodsDetail(103));
        click(goods.findViewById(R.id.shopView));
        ShopDetailActivity shop = next(goods);
        // Goods 103 belongs to shop "12", which is passed as a string.
        assertEquals("12", shop.getIntent().getStringExtra(ShopDetailActivity.PARAMS_SELLER_ID));
        assertTrue(texts(screen(shop)).containsAll(Arrays.asList("老街牛肉饭", "好评 812", "关注人数:3560",
                "招牌牛肉饭", "老味道，常来吃", "10:00-21:30")));

        clickItem(screen(shop), "招牌牛肉饭");
        assertEquals(103, shadowOf(shop).getNextStartedActivity().getIntExtra(GoodsDetailActivity.PARAMS_INT_GOODS_ID, 0));
    }

    @Test
    public void followTheShopTogglesItOnTheServer() {
        ShopDetailActivity shop = openThrough(n -> n.toShop("11"));
        View collect = shop.findViewById(R.id.tvCollect);
        assertEquals("收藏店铺", text(collect));

        click(collect);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals("取消收藏", text(collect));
        // A followed shop is stored as a collect row with type "2", where GoodsJobsTest expects
        // type "1" for goods.
        assertTrue(BackendServer.state().list("other_collect").toString().contains("{\"userid\":\"1\",\"type\":\"2\",\"id\":\"11\"}"));

        click(collect);
        assertEquals("收藏店铺", text(collect));
        // Matching on the id text alone also fails if any other collect row still has id 11.
        assertFalse(BackendServer.state().list("other_collect").toString().contains("\"id\":\"11\""));
    }

    @Test
    public void orderFromTheShopMenuAddsRemovesAndSettles() {
        ShopDetailActivity shop = openThrough(n -> n.toShop("12"));
        click(shop.findViewById(R.id.tvOrder));
        ShopShoppingActivity shopping = next(shop);
        assertTrue(texts(screen(shopping)).containsAll(Arrays.asList("美食餐饮", "招牌牛肉饭", "三十年老店，现点现做")));
        // Confirm stays disabled while the shop's cart is empty.
        assertFalse(shopping.findViewById(R.id.tvConfirm).isEnabled());

        // The plus button adds one of goods 103 to the backend cart and sets the badge to match.
        click(shopping.findViewById(R.id.tvPlus));
        assertEquals(1, cartTotal("103"));
        assertEquals("1", badge(shopping));

        click(shopping.findViewById(R.id.ivShoppingCart));
        View dialog = sheet(shopping);
        assertTrue(texts(dialog).containsAll(Arrays.asList("招牌牛肉饭", "标准份", "1")));
        // Plus in the cart sheet raises the same backend row, 1 to 2.
        click(withText(dialog.findViewById(R.id.countView), "+"));
        assertEquals(2, cartTotal("103"));
        assertEquals("2", badge(shopping));

        pause();
        click(shopping.findViewById(R.id.tvConfirm));
        Activity confirm = next(shopping);
        // Two standard portions are expected to total 56.00, so 28.00 each.
        assertTrue(texts(screen(confirm)).containsAll(Arrays.asList("招牌牛肉饭", "x2", "合计支付：￥56.00")));

        // The sheet opened before confirming is reused. Clean removes the cart row, so cartTotal
        // falls back to 0 and confirm is disabled again.
        click(dialog.findViewById(R.id.tvClean));
        assertEquals(0, cartTotal("103"));
        assertFalse(shopping.findViewById(R.id.tvConfirm).isEnabled());
    }

    @Test
    public void shopCommentsFollowTheTagChosen() {
        ShopShoppingActivity shopping = openThrough(n -> n.toShopShopping("12"));
        View comments = shopping.findViewById(R.id.viewPager);
        assertTrue(texts(comments).containsAll(Arrays.asList("老味道，常来吃", "味道不错，分量一般")));

        // Choosing the middle rating tag must keep only the comment with that rating.
        click(withText(comments.findViewById(R.id.flowLayout), "中评"));
        assertTrue(texts(comments).contains("味道不错，分量一般"));
        assertFalse(texts(comments).contains("老味道，常来吃"));
    }

    @Test
    public void reservationDeskOpensTheChosenShopsMenu() {
        Activity desk = openThrough(n -> n.toReservationDesk());
        assertTrue(texts(screen(desk)).containsAll(Arrays.asList("鲜果时光水果店", "老街牛肉饭")));
        clickItem(screen(desk), "老街牛肉饭");
        assertEquals("12", shadowOf(desk).getNextStartedActivity().getStringExtra(ShopShoppingActivity.PARAMS_SELLER_ID));
    }

    @Test
    public void theServiceTimeChosenReachesTheOrder() {
        ConfirmOrderActivity confirm = buyNow(105);
        click(confirm.findViewById(R.id.serverTime));
        Activity time = next(confirm);
        // Goods 105 belongs to seller "13", whose service times are shown.
        assertEquals("13", time.getIntent().getStringExtra(ServerTimeActivity.PARAMS_SELLER_ID));
        // The day is read from the list's second entry instead of being written into the test, and
        // the same label is reused in the later checks.
        String day = texts(time.findViewById(R.id.recyclerView)).get(1);
        clickItem(time.findViewById(R.id.recyclerView), day);
        clickItem(time.findViewById(R.id.timeView), "12:00-14:00");
        click(time.findViewById(R.id.tvConfirm));
        // Hands the time screen's result back to the confirm screen, which must then show the day
        // and slot together.
        returnResult(time, confirm);
        assertTrue(texts(screen(confirm)).contains(day + " 12:00-14:00"));

        Activity result = pay(confirm);
        // The paid result screen carries the new order's id, used to find the order row that must
        // store the day and slot as markTime.
        JsonObject order = BackendServer.state().find("order_orders", "id",
                result.getIntent().getStringExtra("params_order_id"));
        assertEquals(day + " 12:00-14:00", order.get("markTime").getAsString());
    }

    @Test
    public void confirmingNoServiceTimeAsksForADate() {
        ConfirmOrderActivity confirm = buyNow(105);
        click(confirm.findViewById(R.id.serverTime));
        Activity time = next(confirm);
        click(time.findViewById(R.id.tvConfirm));
        assertEquals("请选择日期", ShadowToast.getTextOfLatestToast());
        // Confirming without a date shows a toast and leaves the time screen open.
        assertFalse(time.isFinishing());
    }

    private static View screen(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    private static String badge(ShopShoppingActivity shopping) {
        // The badge is read from the cart icon's parent view, so it is expected to sit beside the
        // icon in that container.
        return text((View) shopping.findViewById(R.id.ivShoppingCart).getParent());
    }

    private static int cartTotal(String goodsId) {
        JsonObject cart = BackendServer.state().find("home_cart", "goodsid", goodsId);
        // Returns 0 when no cart row exists for the goods, as after cleaning the cart.
        return cart == null ? 0 : cart.get("total").getAsInt();
    }
}
