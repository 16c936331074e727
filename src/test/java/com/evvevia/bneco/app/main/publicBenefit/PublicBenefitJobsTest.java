/*
 * Each test signs user 1 in against a freshly started backend and drives the public-benefit
 * screens. What is shown is read through shown(), and what was asked of the server through
 * BackendServer.calls(). Some tests change backend records through BackendServer.state() before
 * opening a screen, so that screen loads the changed values. Project 1's figures tie the tests
 * together: 32500 given of 50000 needed gives the 65% and the 17500 still missing.
 */
package com.evvevia.bneco.app.main.publicBenefit;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.evvevia.bneco.R;
import com.evvevia.bneco.backend.BackendServer;
import com.evvevia.bneco.common.data.LocationData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.evvevia.bneco.TestApp.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Public-benefit jobs: the list with its type (status) dialog and same-city filter, a project's
 * detail with a gift of score, my public benefit.
 */
@RunWith(RobolectricTestRunner.class)
public class PublicBenefitJobsTest {

    @Before
    public void setUp() {
        startBackend();
        signIn("1");
    }

    /**
     * All text of the activity's own window, header and filter bar included, joined with '|' by
     * text().
     */
    private static String shown(Activity activity) {
        return text(window(activity));
    }

    @Test
    public void theListIsFilteredByTheTypeChosenInTheStatusDialogAndOpensADetail() {
        PublicBenefitActivity benefit = openThrough(n -> n.toPublicBenefit());
        assertTrue(shown(benefit).contains("山区儿童营养午餐"));

        click(benefit.findViewById(R.id.tvAllType));
        // Choosing 已结束 in the status dialog sends type "2", the same value the ended tab of my
        // public benefit is built with.
        clickText(window(benefit), "已结束");
        // The last recorded call is the list reload made by that choice.
        assertEquals("2", BackendServer.calls().get(BackendServer.calls().size() - 1).params.get("type"));
        assertTrue(shown(benefit).contains("已结束|同城|我参与的|社区孤寡老人送温暖|"));
        assertFalse(shown(benefit).contains("山区儿童营养午餐"));

        clickText(window(benefit), "社区孤寡老人送温暖");
        Intent detail = shadowOf(benefit).getNextStartedActivity();
        assertEquals("2", detail.getStringExtra(PublicBenefitDetailActivity.PARAMS_ID));
    }

    @Test
    public void aGiftOfScoreIsTakenAndTheDetailShowsIt() {
        PublicBenefitDetailActivity detail = openThrough(n -> n.toPublicBenefitDetail("1"));
        assertTrue(shown(detail).contains("山区儿童营养午餐|捐赠方式|才惟分值捐赠|受助方|广东省扶贫基金会"));
        assertTrue(shown(detail).contains("您的才惟分值：128"));

        // The gift dialog states the gap to the goal: 50000 needed minus 32500 given leaves 17500.
        click(detail.findViewById(R.id.tvConfirm));
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(text(dialog.getWindow().getDecorView()).contains("(还差17500达成目标)"));
        // Giving 100 of the user's 128 leaves 28, and the participant count shown afterwards reads
        // 1269.
        enter(dialog.findViewById(R.id.edtContent), "100");
        click(dialog.findViewById(com.evvevia.bneco.R.id.mDialogConfirm));

        assertEquals("捐赠成功", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(detail).contains("您的才惟分值：28"));
        assertTrue(shown(detail).contains("1269|参与人数"));
    }

    @Test
    public void myPublicBenefitListsWhatTheUserGaveToByStatus() {
        PublicBenefitActivity benefit = openThrough(n -> n.toPublicBenefit());
        click(benefit.findViewById(R.id.tvJoin));
        MyPublicBenefitActivity my = next(benefit);
        assertTrue(shown(my).startsWith("我的公益|全部|执行中|已结束|山区儿童营养午餐|项目进度65%|捐赠才惟分值100|社区孤寡老人送温暖|项目进度100%|捐赠才惟分值50"));

        ViewPager pager = my.findViewById(R.id.viewPager);
        // Page 2 is the ended tab, and its fragment carries type "2", matching the list filter
        // above.
        Fragment ended = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(2);
        assertEquals("2", ended.getArguments().getString(MyPublicBenefitItemFragment.PARAMS_TYPE));
        // Showing page 2 and settling lets the ended fragment create its view and load its list
        // before it is read.
        pager.setCurrentItem(2);
        settle();
        ViewGroup list = ended.getView().findViewById(R.id.recyclerView);
        assertTrue(text(list).startsWith("社区孤寡老人送温暖|"));
        // The first row of the ended list opens project "2".
        click(list.getChildAt(0));
        assertEquals("2", shadowOf(my).getNextStartedActivity().getStringExtra(PublicBenefitDetailActivity.PARAMS_ID));
    }

    @Test
    public void theProgressIsTheAmountGivenOfTheAmountNeeded() {
        PublicBenefitDetailActivity detail = openThrough(n -> n.toPublicBenefitDetail("1"));
        ProgressBar progress = detail.findViewById(R.id.progressBar);

        // The bar's maximum is the amount needed and its progress is the amount given: 32500 of
        // 50000, the 65% that my-list prints.
        assertEquals(50000, progress.getMax());
        assertEquals(32500, progress.getProgress());
    }

    @Test
    public void aGiftIsRefusedWithoutScoreOrOnceTheGoalIsReached() {
        // Project 2 has already reached its goal, so tapping give is refused with a toast.
        PublicBenefitDetailActivity ended = openThrough(n -> n.toPublicBenefitDetail("2"));
        click(ended.findViewById(R.id.tvConfirm));
        assertEquals("已达成目标了", ShadowToast.getTextOfLatestToast());

        // With pv_money lowered to 0.50, the user's score is too small for a gift. The null latest
        // dialog shows that neither tap in this test opened one.
        BackendServer.state().find("users", "id", "1").addProperty("pv_money", "0.50");
        PublicBenefitDetailActivity poor = openThrough(n -> n.toPublicBenefitDetail("1"));
        click(poor.findViewById(R.id.tvConfirm));
        assertEquals("您的分值不足", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void theGiftIsKeptWithinTheUserScoreAndWhatTheProjectLacks() {
        // Project 3's live_amount is set to 60 before its detail loads.
        BackendServer.state().find("help_projects", "id", "3").addProperty("live_amount", "60");
        PublicBenefitDetailActivity detail = openThrough(n -> n.toPublicBenefitDetail("3"));
        click(detail.findViewById(R.id.tvConfirm));
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();

        // 500 is more than the user's 128, so a toast warns and the field is rewritten to 60.
        enter(dialog.findViewById(R.id.edtContent), "500");
        assertEquals("您分值不够！", ShadowToast.getTextOfLatestToast());
        assertEquals("60", ((android.widget.EditText) dialog.findViewById(R.id.edtContent)).getText().toString());
        // 90 is within the user's score yet still becomes 60, so the bound taken from the
        // project's figure applies as well.
        enter(dialog.findViewById(R.id.edtContent), "90");
        assertEquals("60", ((android.widget.EditText) dialog.findViewById(R.id.edtContent)).getText().toString());
    }

    @Test
    public void theTimeLineIsShownInReverseAndTheSameCityFilterUsesTheCity() {
        PublicBenefitDetailActivity detail = openThrough(n -> n.toPublicBenefitDetail("2"));
        // By default 项目上线 comes before 物资已送达. Tapping tvSortReverse selects the button and flips
        // that order.
        assertTrue(shown(detail).indexOf("项目上线") < shown(detail).indexOf("物资已送达"));
        click(detail.findViewById(R.id.tvSortReverse));
        assertTrue(detail.findViewById(R.id.tvSortReverse).isSelected());
        assertTrue(shown(detail).indexOf("物资已送达") < shown(detail).indexOf("项目上线"));

        // The city id is stored before the list opens, and tapping same-city sends it as city_id.
        // That keeps 社区孤寡老人送温暖 and drops 山区儿童营养午餐.
        LocationData.setCityId(app(), "198");
        PublicBenefitActivity benefit = openThrough(n -> n.toPublicBenefit());
        click(benefit.findViewById(R.id.tvSameCity));
        assertEquals("198", BackendServer.calls().get(BackendServer.calls().size() - 1).params.get("city_id"));
        assertTrue(shown(benefit).contains("社区孤寡老人送温暖"));
        assertFalse(shown(benefit).contains("山区儿童营养午餐"));
    }

    @Test
    public void aBannerOfAProjectOpensItsDetail() {
        PublicBenefitActivity benefit = openThrough(n -> n.toPublicBenefit());
        ViewGroup banner = benefit.findViewById(R.id.mBannerView);
        // The banner view's first child is its pager, and the pager's first page stands for
        // project "1".
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        click(pages.getChildAt(0));

        assertEquals("1", shadowOf(benefit).getNextStartedActivity().getStringExtra(PublicBenefitDetailActivity.PARAMS_ID));
    }
}
