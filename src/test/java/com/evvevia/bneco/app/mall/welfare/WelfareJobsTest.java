/*
 * Drives the welfare screens through Robolectric against BackendServer, with user 1 signed in
 * before each test. Tests open a screen through a navigation call, read its window text as one
 * string, click views, and then check toasts, started intents and the users row that holds the
 * welfare score. Exchange tests change that row, so each test relies on setUp's startBackend to
 * begin from the score of 320 that the last test asserts is unchanged.
 */
package com.evvevia.bneco.app.mall.welfare;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.evvevia.bneco.R;
import com.evvevia.bneco.app.address.AddressActivity;
import com.evvevia.bneco.app.main.me.WelfareActivity;
import com.evvevia.bneco.backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.evvevia.bneco.TestApp.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Welfare jobs: my welfare, my welfare score, the welfare mall, a welfare's detail with exchange,
 * the exchange and growth records.
 */
@RunWith(RobolectricTestRunner.class)
public class WelfareJobsTest {

    @Before
    public void setUp() {
        startBackend();
        signIn("1");
    }

    /**
     * Gives all texts of the activity's window as one string; the assertions depend on the | that
     * separates one view's text from the next.
     */
    private static String shown(Activity activity) {
        return text(window(activity));
    }

    /**
     * Reads user 1's welfare score from backend state, so an exchange is checked where it is
     * stored rather than on screen.
     */
    private static String credit() {
        return BackendServer.state().find("users", "id", "1").get("credit").getAsString();
    }

    @Test
    public void welfareListsEachInterestWithWhatTheUserChose() {
        WelfareActivity welfare = openThrough(n -> n.toWelfare());

        assertTrue(shown(welfare).startsWith("我的福利|运动|篮球|旅游|旅行|美食|音乐"));
    }

    @Test
    public void myWelfareScoreShowsTheUserTasksAndTabsAndOpensTheGrowthRecord() {
        MyWelfareActivity my = openThrough(n -> n.toMyWelfare());
        assertTrue(shown(my).contains("小明|成长值：260   |   等级：v2|福利分：320"));
        assertTrue(shown(my).contains("完善资料|已完成|签到|未完成"));
        assertTrue(shown(my).contains("生日特权|生日当月可领取双倍福利分和生日专享券。"));

        // Tapping the user block shows the level explanation in the same window; no new activity
        // is started.
        click(my.findViewById(R.id.userView));
        assertTrue(shown(my).contains("等级说明|成长值达到500升级为银卡会员"));

        clickLater(my.findViewById(R.id.tvGrowthRecord));
        GrowthRecordActivity growth = next(my);
        // The record list adds an Updated. entry to the window text, and removing it leaves only
        // the title and the three records, each as name, time and gain.
        assertEquals("成长记录|每日签到|2018-06-01 08:30:00|+40|购物消费|2018-05-20 10:21:00|+200|完善个人资料|2018-05-02 09:12:00|+20",
                shown(growth).replace("|Updated.", ""));
    }

    @Test
    public void aCouponIsExchangedFromTheMallAndShownFirstInTheExchangeRecord() {
        WelfareMallActivity mall = openThrough(n -> n.toWelfareMall());
        assertTrue(shown(mall).contains("才惟定制保温杯|500福利分|兑换|满100减20优惠券|200福利分"));

        ViewGroup list = mall.findViewById(R.id.recyclerView);
        // Child 1 is the coupon row, goods 105; the detail is opened from the captured intent so
        // it gets the extras the mall sent.
        click(list.getChildAt(1));
        Intent detailIntent = shadowOf(mall).getNextStartedActivity();
        assertEquals("105", detailIntent.getStringExtra(WelfareDetailActivity.PARAM_GOODS_ID));
        WelfareDetailActivity detail = open(detailIntent);
        // Coupons show the ticket view, while a thing such as goods 104 shows goodsView instead.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ticketView).getVisibility());
        assertTrue(shown(detail).contains("￥满100减20|满100减20优惠券|有效期至2018-12-31|200福利分"));

        click(detail.findViewById(R.id.tvChange));
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
        // 320 less the 200-point coupon leaves 120.
        assertEquals("120", credit());

        click(mall.findViewById(R.id.changeRecordView));
        WelfareChangeRecordActivity record = next(mall);
        // The new exchange is listed first, ahead of the older cup record.
        assertTrue(shown(record).startsWith("兑换记录|满100减20优惠券|已兑换|200福利分|兑换时间："));
        assertTrue(shown(record).contains("才惟定制保温杯|已发货|500福利分|兑换时间：2018-04-12 15:40:00"));
    }

    @Test
    public void aThingIsExchangedToTheAddressChosen() {
        // Raises the score to 800 so it covers the 500-point cup; after the exchange 800 - 500
        // leaves 300.
        BackendServer.state().find("users", "id", "1").addProperty("credit", "800");
        WelfareDetailActivity detail = openThrough(n -> n.toWelfareDetail("104"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.goodsView).getVisibility());

        click(detail.findViewById(R.id.tvAddress));
        Intent pick = shadowOf(detail).getNextStartedActivity();
        // The detail starts the address list in selection mode, so tapping row 0 picks that
        // address instead of editing it.
        assertTrue(pick.getBooleanExtra(AddressActivity.PARAMS_BOOLEAN_IS_SELECT, false));
        AddressActivity address = open(pick);
        click(((ViewGroup) address.findViewById(R.id.recyclerView)).getChildAt(0));
        // backTo hands the address screen's result to the detail, which then shows the chosen
        // address.
        backTo(detail, pick, address);
        assertTrue(shown(detail).contains("体育西路101号维多利广场A座1201"));

        clickLater(detail.findViewById(R.id.tvChange));
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        assertEquals("300", credit());
        // The last recorded backend call is the exchange, and it carries the chosen address id.
        assertEquals("301", BackendServer.calls().get(BackendServer.calls().size() - 1).params.get("address_id"));
    }

    @Test
    public void aThingIsNotExchangedWithoutAnAddress() {
        WelfareDetailActivity detail = openThrough(n -> n.toWelfareDetail("104"));
        click(detail.findViewById(R.id.tvChange));

        // With no address chosen the exchange does not go through: a toast asks for an address,
        // the screen stays open and the score stays 320.
        assertEquals("请选择配送地址", ShadowToast.getTextOfLatestToast());
        assertFalse(detail.isFinishing());
        assertEquals("320", credit());
    }
}
