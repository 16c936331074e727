/*
 * Hosts the find tab's fragment on its own and checks that its recommended, newest and hot lists
 * load from the backend. It also checks that each kind of item starts its own screen: a shop, a
 * public-benefit project, or the life-service page.
 */
package com.evvevia.bneco.app.main.find;

import android.content.Intent;

import com.evvevia.bneco.R;
import com.evvevia.bneco.app.life.LifeServiceActivity;
import com.evvevia.bneco.app.main.publicBenefit.PublicBenefitDetailActivity;
import com.evvevia.bneco.app.mall.ShopDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.evvevia.bneco.TestApp.click;
import static com.evvevia.bneco.TestApp.openFragment;
import static com.evvevia.bneco.TestApp.startBackend;
import static com.evvevia.bneco.TestApp.clickText;
import static com.evvevia.bneco.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FindJobsTest {

    @Before
    public void setUp() {
        startBackend();
    }

    @Test
    public void theFindListsOpenWhatTheirItemsName() {
        FindFragment find = openFragment(new FindFragment());
        String texts = text(find.getView());
        assertTrue(texts, texts.contains("推荐商家|鲜果时光水果店"));
        assertTrue(texts, texts.contains("最新|乡村图书角"));
        assertTrue(texts, texts.contains("热度|山区儿童营养午餐"));

        // The shop name is searched for anywhere in the fragment's view, and the shop opens with
        // seller id 12 passed as a string.
        clickText(find.getView(), "老街牛肉饭");
        Intent shop = shadowOf(find.getActivity()).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("12", shop.getStringExtra(ShopDetailActivity.PARAMS_SELLER_ID));

        // The search is limited to hotView so the tap lands on the hot list's row, and the detail
        // receives project id "2".
        clickText(find.getView().findViewById(R.id.hotView), "社区孤寡老人送温暖");
        Intent help = shadowOf(find.getActivity()).getNextStartedActivity();
        assertEquals(PublicBenefitDetailActivity.class.getName(), help.getComponent().getClassName());
        assertEquals("2", help.getStringExtra(PublicBenefitDetailActivity.PARAMS_ID));

        // tvServer starts the life-service screen, and only its class is checked, not any extras.
        click(find.getView().findViewById(R.id.tvServer));
        assertEquals(LifeServiceActivity.class.getName(),
                shadowOf(find.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }
}
