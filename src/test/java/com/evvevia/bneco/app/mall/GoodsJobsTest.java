/*
 * Walks the goods detail screen for signed-in user "1" against the test backend. The tests cover
 * the goods' texts, parameter sheet and comments link, and price and stock for each option. They
 * also cover collecting, which is checked in the backend's collect rows, the banner, menu and
 * video, and adding to the cart and buying now through the option sheet. Each test opens the
 * detail through openThrough with a goods id. Backend rows a test edits are changed before the
 * screen that reads them opens.
 */
package com.evvevia.bneco.app.mall;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.evvevia.bneco.R;
import com.evvevia.bneco.app.common.ImageViewerActivity;
import com.evvevia.bneco.app.common.PlayerActivity;
import com.evvevia.bneco.app.order.comment.OrderCommentActivity;
import com.evvevia.bneco.app.order.comment.OrderCommentAllActivity;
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
 * Goods detail jobs: the goods with its options, parameters, comments, collect, pictures, video and
 * menu; adding to the cart and buying now.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsJobsTest {

    @Before
    public void setUp() {
        startBackend();
        // The user id signed in here is the one collected("1", ...) later looks up in the
        // backend's collect rows.
        signIn("1");
    }

    @Test
    public void goodsDetailShowsTheGoodsItsParametersAndComments() {
        GoodsDetailActivity goods = openThrough(n -> n.toGoodsDetail(101));
        assertTrue(texts(screen(goods)).containsAll(Arrays.asList(
                "泰国金枕榴莲 2.5kg", "￥168.00", "已售356", "鲜果时光水果店", "很新鲜，包装也好")));

        // The parameter sheet is expected to hold exactly these texts, in this order: a title,
        // name and value pairs, and the done button.
        click(goods.findViewById(R.id.tvParams));
        assertEquals(Arrays.asList("产品参数", "产地", "泰国", "净重", "2.5kg", "储存方式", "冷藏", "完成"),
                texts(sheet(goods)));
        // The sheet is closed with its done button before the comments link is used.
        click(withText(sheet(goods), "完成"));

        click(goods.findViewById(R.id.tvSeeAll));
        Activity comments = next(goods);
        // The comments screen receives the goods id as the string "101", although the detail
        // screen was opened with the int 101.
        assertEquals("101", comments.getIntent().getStringExtra(OrderCommentAllActivity.PARAMS_ID));
        assertTrue(texts(screen(comments)).contains("榴莲很甜，包装也很用心"));
    }

    @Test
    public void theOptionChosenInTheStandardDialogShowsItsPriceAndStock() {
        GoodsDetailActivity goods = openThrough(n -> n.toGoodsDetail(101));
        click(goods.findViewById(R.id.tvStandard));
        View dialog = sheet(goods);
        // The sheet opens with the first option already selected, shown in its selected line.
        assertTrue(texts(dialog).contains("已选择：2.5kg装"));

        click(withText(dialog, "4kg装"));
        // Picking the second option swaps in that option's two prices.
        assertTrue(texts(dialog).containsAll(Arrays.asList("已选择：4kg装", "￥298.00", "￥258.00")));
        View plus = withText(dialog.findViewById(R.id.countView), "+");
        // The loop clicks plus 25 times, more than the option's stock, so the count must stop at
        // the stock value rather than reach 26.
        for (int i = 0; i < 25; i++)
            plus.performClick();
        assertTrue(texts(dialog.findViewById(R.id.countView)).contains("20"));// 4kg装 有货 20
    }

    @Test
    public void goodsCommentListsTheOrdersGoodsToReview() {
        Activity goodsComment = openThrough(n -> n.toGoodsComment("2003"));// 待评价的订单
        assertTrue(texts(screen(goodsComment)).contains("招牌牛肉饭"));
        clickItem(screen(goodsComment), "招牌牛肉饭");
        Intent review = shadowOf(goodsComment).getNextStartedActivity();
        // The review screen receives both the goods id and the order id as strings, taken from the
        // order opened above.
        assertEquals("103", review.getStringExtra(OrderCommentActivity.PARAMS_GOODS_ID));
        assertEquals("2003", review.getStringExtra(OrderCommentActivity.PARAMS_ORDER_ID));
    }

    @Test
    public void collectTogglesTheGoodsOnTheServer() {
        GoodsDetailActivity goods = openThrough(n -> n.toGoodsDetail(102));
        View collect = goods.findViewById(R.id.tvCollect);
        // Goods 102 starts uncollected for user 1 in the backend data, so the first click collects
        // it and the second removes it.
        assertFalse(collect.isSelected());

        click(collect);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertTrue(collect.isSelected());
        // The toggle is checked in the backend's collect rows as well as on the button's selected
        // state.
        assertNotNull(collected("1", "102"));

        click(collect);
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        assertNull(collected("1", "102"));
    }

    @Test
    public void picturesOpenTheViewerTheVideoThePlayerAndMoreTheMenu() {
        // Only goods 102 gets a video address, and it gets it before either detail screen opens,
        // so 102's screen can show the video button while 101 stays without one.
        JsonObject video = BackendServer.state().find("home_goods", "id", "102");
        video.addProperty("radio_url", "http://video.company.example/102.mp4");
        GoodsDetailActivity goods = openThrough(n -> n.toGoodsDetail(101));
        click(page(goods, 1));
        Intent viewer = shadowOf(goods).getNextStartedActivity();
        // Clicking the second banner page (position 1) must pass that position and the whole
        // picture list of goods 101, not just the clicked picture.
        assertEquals(1, viewer.getIntExtra(ImageViewerActivity.PARAMS_INT_POSITION, -1));
        assertEquals(Arrays.asList("http://img.company.example/goods/101-1.jpg", "http://img.company.example/goods/101-2.jpg"),
                viewer.getStringArrayListExtra(ImageViewerActivity.PARAMS_IMAGE_LIST));

        click(goods.findViewById(R.id.ivMore));
        // The more-menu is a PopupWindow, so it is read from the application's shadow rather than
        // from the activity's views.
        PopupWindow menu = shadowOf(app()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        assertEquals(Arrays.asList("首页", "分享"), texts(menu.getContentView()));

        GoodsDetailActivity withVideo = openThrough(n -> n.toGoodsDetail(102));
        click(withVideo.findViewById(R.id.ivVideo));
        assertEquals("http://video.company.example/102.mp4",
                shadowOf(withVideo).getNextStartedActivity().getStringExtra(PlayerActivity.PARAMS_URL));
    }

    @Test
    public void addToCartSavesTheOptionAndCountAndRaisesTheBadge() {
        GoodsDetailActivity goods = openThrough(n -> n.toGoodsDetail(101));
        // The cart badge starts at 2. Adding two of the 4kg option below raises it to 4, 2 + 2.
        assertEquals("2", goods.getBadgeView().getText().toString());
        click(goods.findViewById(R.id.tvAddShoppingCart));
        View dialog = sheet(goods);
        click(withText(dialog, "4kg装"));
        // One plus click takes the count from 1 to 2, and 2 is the total expected in the cart row.
        click(withText(dialog.findViewById(R.id.countView), "+"));
        click(dialog.findViewById(R.id.tvAddShoppingCart));

        // The cart row is found by its option id, 1012, which the test expects to be the 4kg
        // option it picked.
        JsonObject cart = BackendServer.state().find("home_cart", "optionid", "1012");
        assertEquals(2, cart.get("total").getAsInt());
        assertEquals("4", goods.getBadgeView().getText().toString());

        click(goods.findViewById(R.id.tvShoppingCart));
        Activity shoppingCart = next(goods);
        assertTrue(texts(screen(shoppingCart)).containsAll(Arrays.asList("4kg装", "x2")));
    }

    @Test
    public void buyNowOpensTheOrderConfirmationWithTheChosenGoods() {
        GoodsDetailActivity goods = openThrough(n -> n.toGoodsDetail(103));
        click(goods.findViewById(R.id.tvBuy));
        View dialog = sheet(goods);
        click(withText(dialog, "加大份"));
        click(withText(dialog.findViewById(R.id.countView), "+"));
        click(dialog.findViewById(R.id.tvBuy));

        Activity confirm = next(goods);
        // A fresh buy-now passes "0.00" in the again-pay extra.
        assertEquals("0.00", confirm.getIntent().getStringExtra(ConfirmOrderActivity.PARAMS_STRING_AGAIN_PAY));
        // Two of the large portion are expected to total 70.00, so 35.00 each.
        assertTrue(texts(screen(confirm)).containsAll(Arrays.asList("招牌牛肉饭", "加大份", "x2", "合计支付：￥70.00")));
    }

    /** Categories 2 to 5 are booked: no cart; pay type 2 books with a balance due, 3 cannot be bought. */
    @Test
    public void bookedGoodsHideTheCartAndFollowTheirPayType() {
        // Goods 104 gets a booked category, pay type 2 and an amount of 80.00, and 105 gets pay
        // type 3; both edits come before the screens open.
        JsonObject deposit = BackendServer.state().find("home_goods", "id", "104");
        deposit.addProperty("type", "3");
        deposit.addProperty("pay_type", "2");
        deposit.addProperty("live_pay", "80.00");
        JsonObject closed = BackendServer.state().find("home_goods", "id", "105");
        closed.addProperty("pay_type", "3");

        GoodsDetailActivity booked = openThrough(n -> n.toGoodsDetail(104));
        assertEquals(View.GONE, booked.findViewById(R.id.tvAddShoppingCart).getVisibility());
        assertEquals(View.GONE, booked.findViewById(R.id.tvShoppingCart).getVisibility());
        assertEquals("立即预订", text(booked.findViewById(R.id.tvBuy)));
        // The pay view shows the live_pay amount set above, not the goods' normal price.
        assertEquals("￥80.00", text(booked.findViewById(R.id.payView).findViewById(R.id.tvPay)));
        click(booked.findViewById(R.id.tvBuy));
        // The option sheet of a booked goods also hides its add-to-cart button.
        assertEquals(View.GONE, sheet(booked).findViewById(R.id.tvAddShoppingCart).getVisibility());

        GoodsDetailActivity notOpen = openThrough(n -> n.toGoodsDetail(105));
        assertEquals("暂未开放购买", text(notOpen.findViewById(R.id.tvBuy)));
        // Pay type 3 both relabels the buy button and disables it.
        assertFalse(notOpen.findViewById(R.id.tvBuy).isEnabled());
    }

    /**
     * Uses the decor view so text searches and item clicks cover the whole window, not only the
     * content layout.
     */
    private static View screen(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /**
     * Scans the backend's collect rows for the given user, type "1" and goods id, and returns the
     * first match or null; the null feeds the assertNull after un-collecting.
     */
    private static JsonObject collected(String userid, String goodsId) {
        for (int i = 0; i < BackendServer.state().list("other_collect").size(); i++) {
            JsonObject collect = BackendServer.state().list("other_collect").get(i).getAsJsonObject();
            if (userid.equals(collect.get("userid").getAsString()) && "1".equals(collect.get("type").getAsString())
                    && goodsId.equals(collect.get("id").getAsString()))
                return collect;
        }
        return null;
    }

    /** The banner's page at the given position. */
    private static View page(GoodsDetailActivity goods, int position) {
        // Finds the first ViewPager among the banner's children, moves it to the position and
        // settles so the pages are laid out. It returns the pager's child at that same index and
        // fails with an AssertionError if the banner holds no pager.
        ViewGroup banner = goods.findViewById(R.id.mBannerView);
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i) instanceof ViewPager) {
                ViewPager pager = (ViewPager) banner.getChildAt(i);
                pager.setCurrentItem(position);
                settle();
                return pager.getChildAt(position);
            }
        }
        throw new AssertionError("no banner pages");
    }
}
