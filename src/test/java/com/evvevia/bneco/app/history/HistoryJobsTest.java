/*
 * Checks the browsing history screen for user "1". Page 0 lists visited shops and page 1 lists
 * visited goods, each row with its name, address or price, and visit date. A shop row opens its
 * detail by seller id, and opening a detail adds its entry to the top or moves it there. The
 * header menu clears only the tab on screen, after a confirm dialog. The screen is opened in setUp
 * and reopened by the test that needs fresh data.
 */
package com.evvevia.bneco.app.history;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.app.mall.ShopDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import static com.evvevia.bneco.TestApp.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HistoryJobsTest {

    private HistoryActivity activity;

    @Before
    public void setUp() {
        startBackend();
        signIn("1");
        activity = openThrough(n -> n.toHistory());
    }

    @Test
    public void theVisitedShopsAndGoodsAreListedAndOpenTheirPages() {
        assertEquals("鲜果时光水果店|广州市天河区体育西路101号|2018-05-20|老街牛肉饭|广州市越秀区北京路88号|2018-05-18",
                text(page(activity, 0).findViewById(R.id.recyclerView)));
        assertEquals("泰国金枕榴莲 2.5kg|￥168.00|2018-05-20|云南蓝莓 125g*4盒|￥59.90|2018-05-19",
                text(page(activity, 1).findViewById(R.id.recyclerView)));

        click(((RecyclerView) page(activity, 0).findViewById(R.id.recyclerView)).getChildAt(0));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), intent.getComponent().getClassName());
        // Row 0 is the first listed shop, whose seller id is "11".
        assertEquals("11", intent.getStringExtra(ShopDetailActivity.PARAMS_SELLER_ID));
    }

    /** Opening a goods or shop detail puts it first in its tab, once, dated today. */
    @Test
    public void anOpenedDetailIsListedFirstOnce() {
        // Taken in the same yyyy-MM-dd form as the list shows, because the entries added by
        // opening details carry the current date.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        openThrough(n -> n.toGoodsDetail(103));
        openThrough(n -> n.toGoodsDetail(102));
        openThrough(n -> n.toShop("12"));
        activity = openThrough(n -> n.toHistory());

        // Goods 103 and then 102 were opened, so 102 (the 59.90 goods, listed before with an older
        // date) comes first and only once, then 103, then the untouched older entry.
        assertEquals("云南蓝莓 125g*4盒|￥59.90|" + today + "|招牌牛肉饭|￥28.00|" + today + "|泰国金枕榴莲 2.5kg|￥168.00|2018-05-20",
                text(page(activity, 1).findViewById(R.id.recyclerView)));
        // Shop 12 moves ahead of shop 11, which was listed first before.
        assertTrue(text(page(activity, 0).findViewById(R.id.recyclerView)).startsWith("老街牛肉饭|广州市越秀区北京路88号|" + today + "|鲜果时光水果店"));
    }

    @Test
    public void clearingEmptiesOnlyTheShownTab() {
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(1);
        // The goods tab (page 1) was made current just above, so the clear menu targets goods, as
        // the dialog's question shows.
        click(activity.findViewById(R.id.mHeaderMenuRightOne));
        assertTrue(text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("确定清空最近商品浏览信息吗？"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.mDialogConfirm));

        assertTrue(text(page(activity, 1)).startsWith("暂无浏览记录"));
        // The shop tab still starts with its first shop, so only the goods tab was cleared.
        assertTrue(text(page(activity, 0)).startsWith("鲜果时光"));
    }
}
