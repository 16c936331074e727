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
        assertEquals("鲜果时光|深圳市南山区科技园|2018-05-20|简衣坊|深圳市福田区华强北|2018-05-18",
                text(page(activity, 0).findViewById(R.id.recyclerView)));
        assertEquals("有机红富士苹果 5斤装|￥39.90|2018-05-20|纯棉短袖T恤|￥59.00|2018-05-19",
                text(page(activity, 1).findViewById(R.id.recyclerView)));

        click(((RecyclerView) page(activity, 0).findViewById(R.id.recyclerView)).getChildAt(0));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("11", intent.getStringExtra(ShopDetailActivity.PARAMS_SELLER_ID));
    }

    @Test
    public void clearingEmptiesOnlyTheShownTab() {
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(1);
        click(activity.findViewById(R.id.mHeaderMenuRightOne));
        assertTrue(text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("确定清空最近商品浏览信息吗？"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.mDialogConfirm));

        assertTrue(text(page(activity, 1)).startsWith("暂无浏览记录"));
        assertTrue(text(page(activity, 0)).startsWith("鲜果时光"));
    }
}
