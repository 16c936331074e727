/*
 * Robolectric tests drive the promotion screens against the test backend with user 1 signed in.
 * They cover the overview tab, the tribe and week lists, the invite-code dialog, the level help,
 * the PS-value search and the VIP tribe coupons. Each test reaches its start screen through a
 * navigation lambda given to openThrough, takes screens started by a tap with next, and calls
 * settle after a search or scroll before reading a list. Expected screen text is written as the
 * shown strings separated by |, in layout order.
 */
package com.evvevia.bneco.app.promote;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.app.coupon.CouponDetailActivity;
import com.evvevia.bneco.app.invite.InviteInfoActivity;
import com.evvevia.bneco.app.mall.welfare.WelfareMallActivity;
import com.evvevia.bneco.app.wallet.WalletActivity;
import com.evvevia.bneco.backend.BackendServer;
import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.evvevia.bneco.TestApp.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PromoteJobsTest {

    /**
     * The promote screen under test; openPromote sets it, and the invite test sets it to the
     * screen reached from the invite page.
     */
    private PromoteActivity activity;

    @Before
    public void setUp() {
        // Every test starts with the backend up and user 1 signed in, and all expected names,
        // totals and records below are that user's seeded data.
        startBackend();
        signIn("1");
    }

    private void openPromote() {
        // Opens the promote screen on page 0, the overview tab that the first test reads through
        // page(activity, 0).
        activity = openThrough(n -> n.toPromote(0));
    }

    @Test
    public void theOverviewShowsTheUserAndTheTribeTotals() {
        openPromote();
        assertEquals("小明", ((TextView) activity.findViewById(R.id.tvName)).getText().toString());
        assertEquals("您本周消费￥0.00，累计消费￥333.80", ((TextView) activity.findViewById(R.id.tvExpense)).getText().toString());
        // The tribe table gives first- and second-level members 3 and 3, so the total is 6. Their
        // spend is 855.90 plus 177.00, which gives 1032.90. The score and its withdraw and record
        // links follow the table.
        assertEquals("一级|二级|合计|乐友(人):|3|3|6|消费(￥):|855.90|177.00|1032.90|才惟分值|128.50|提现|记录",
                text(page(activity, 0)));
    }

    @Test
    public void theScoreRowOpensTheWalletAndTheScoreRecords() {
        openPromote();
        click(activity.findViewById(R.id.tvTakeMoney));
        // The withdraw link is only checked to start the wallet; its intent is not opened here.
        assertEquals(WalletActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(activity.findViewById(R.id.tvRecord));
        PromoteRecordActivity records = next(activity);
        // Each record row shows the bought item, the order number, the time and the score gained.
        assertTrue(text(records.getWindow().getDecorView()).contains(
                "购买 有机红富士苹果|订单号：BN201805200001|2018-05-20 10:21|+39.90|购买 纯棉短袖T恤"));
    }

    @Test
    public void theTribeOfTheInviteScreenSortsByMembersAndSearchesByName() {
        InviteInfoActivity invite = openThrough(n -> n.toInviteInfo());
        click(invite.findViewById(R.id.tvSeeDetail));
        activity = next(invite);
        // Arriving from the invite screen's detail link, the pager starts on page 1, the tribe
        // list, rather than on the overview.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
        View tribe = page(activity, 1);
        RecyclerView list = tribe.findViewById(R.id.recyclerView);
        // Child 0 is the row of sort buttons, as the week tab's expected text shows, so the first
        // member is child 1.
        assertTrue(text(list.getChildAt(1)).startsWith("阿强"));

        click(tribe.findViewById(R.id.tvSortCount));
        // After the member-count sort a different member leads the list, shown with the card level
        // and the reached-target mark.
        assertTrue(text(list.getChildAt(1)).startsWith("丽丽|银卡会员|已达标"));

        EditText search = tribe.findViewById(R.id.edtSearch);
        search.setText("小");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // settle runs before the adapter is read so that the search result is in place.
        settle();
        // Two adapter items remain: the sort row, then the member whose name contains the searched
        // character.
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(text(list.getChildAt(1)).startsWith("小红"));
    }

    /** The week tab lists this week's spend of each member, by performance first. */
    @Test
    public void theWeekTabSortsThisWeeksSpendByPerformance() {
        activity = openThrough(n -> n.toPromote(2));
        RecyclerView list = page(activity, 2).findViewById(R.id.recyclerView);
        // After the two sort buttons, each member shows name, card level, join date, and first-
        // and second-level member counts and spend.
        assertTrue(text(list).startsWith("按照消费业绩排序|按照成员数量排序|丽丽|银卡会员|加入时间：2018-04-28|一级：5个成员   业绩：￥168.00|"
                + "二级：2个成员   业绩：￥28.00|小红"));
    }

    @Test
    public void anInviteCodeMakesItsOwnerTheIntroducer() {
        openPromote();
        click(activity.findViewById(R.id.tvAdd));
        ((EditText) activity.findViewById(R.id.edtContent)).setText(" BN0002 ");
        click(activity.findViewById(R.id.tvConfirm));
        assertEquals("介绍人:小红", ((TextView) activity.findViewById(R.id.tvRecommend)).getText().toString());
        // On success the add link is hidden and the dialog is closed, so the introducer cannot be
        // added again from this screen.
        assertEquals(View.GONE, activity.findViewById(R.id.tvAdd).getVisibility());
        assertNull(activity.findViewById(R.id.edtContent));
    }

    @Test
    public void aWrongInviteCodeKeepsTheDialogOpen() {
        openPromote();
        click(activity.findViewById(R.id.tvAdd));
        ((EditText) activity.findViewById(R.id.edtContent)).setText("BN9999");
        click(activity.findViewById(R.id.tvConfirm));
        // An unknown code produces a toast, leaves the dialog open for another try and leaves the
        // introducer empty.
        assertEquals("邀请码不存在", ShadowToast.getTextOfLatestToast());
        assertNotNull(activity.findViewById(R.id.edtContent));
        assertEquals("介绍人:", ((TextView) activity.findViewById(R.id.tvRecommend)).getText().toString());
    }

    @Test
    public void theLevelInfoListsTheSevenLevels() {
        openPromote();
        click(activity.findViewById(R.id.tvHelp));
        String levels = text(next(activity).getWindow().getDecorView());
        // The help screen lists the levels L1 to L7 in order.
        assertTrue(levels.contains("L1 注册用户|L2 铜牌用户|L3 银牌用户|L4 金牌用户|L5 钻石用户|L6 皇冠用户|L7 分销中心"));
    }

    @Test
    public void thePsValuesAreSearchedByName() {
        openPromote();
        // The header's right menu opens the PS-value list.
        click(activity.findViewById(R.id.mHeaderMenuRightOne));
        CheckPSValuesActivity values = next(activity);
        EditText search = values.findViewById(R.id.edtSearch);
        search.setText("牛奶");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        // The single matching product row shows its name, its price and its PS value.
        assertEquals("进口牛奶 1L*12|￥96.00|PS值：9.60", text(values.findViewById(R.id.recyclerView)));
    }

    @Test
    public void aVipTribeCouponIsClaimedOnce() {
        VipTribeActivity vip = openVipTribeAtTheFirstCoupon();
        assertEquals("5月福利", ((TextView) vip.findViewById(R.id.tvMonth)).getText().toString());
        TextView get = vip.findViewById(R.id.tvGet);
        click(get);
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        // After a claim the button reads as claimed and is disabled, which keeps the same coupon
        // from being claimed twice.
        assertEquals("已领取", get.getText().toString());
        assertFalse(get.isEnabled());
    }

    @Test
    public void aClaimedVipTribeCouponShowsItsValueInItsDetail() {
        VipTribeActivity vip = openVipTribeAtTheFirstCoupon();
        click(vip.findViewById(R.id.tvGet));
        JsonArray coupons = BackendServer.state().list("order_coupons");
        // The last order_coupons row is the one the claim just added; its coupon_id is used to
        // open the coupon detail.
        String couponId = coupons.get(coupons.size() - 1).getAsJsonObject().get("coupon_id").getAsString();
        CouponDetailActivity detail = openThrough(n -> n.toCouponDetail(couponId));
        assertEquals("￥10", ((TextView) detail.findViewById(R.id.tvMoney)).getText().toString());
    }

    @Test
    public void theWelfareMallHelpDialogClosesOnConfirm() {
        WelfareMallActivity mall = openThrough(n -> n.toWelfareMall());
        click(mall.findViewById(R.id.mHeaderMenuRightOne));
        // The help dialog's title is in the window text while the dialog is open and is gone after
        // confirm.
        assertTrue(text(mall.getWindow().getDecorView()).contains("福利商城说明"));
        click(mall.findViewById(R.id.tvConfirm));
        assertFalse(text(mall.getWindow().getDecorView()).contains("福利商城说明"));
    }

    /**
     * Opens the VIP tribe screen from the promote page's ticket link and scrolls its list to
     * position 1, the first coupon row. settle lets the list lay out before the caller looks up
     * tvMonth and tvGet.
     */
    private VipTribeActivity openVipTribeAtTheFirstCoupon() {
        openPromote();
        click(activity.findViewById(R.id.tvGetTicket));
        VipTribeActivity vip = next(activity);
        ((RecyclerView) vip.findViewById(R.id.recyclerView)).scrollToPosition(1);
        settle();
        return vip;
    }
}
