/*
 * Exercises the goods-type mall list against the test backend. Nav bar filters must narrow and
 * re-sort the goods, and a pull-to-refresh must reset them. The list must load a further page at
 * its end, and items, category menu and cart button must each start the right screen. Goods names
 * are read from the adapter's model list and joined with "|", so order and absence can be checked
 * with plain string tests.
 */
package com.evvevia.bneco.app.mall;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.MallIndexAdapter;
import com.evvevia.bneco.backend.BackendServer;
import com.evvevia.bneco.net.model.ShopIndexModel;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.google.gson.JsonObject;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.evvevia.bneco.TestApp.click;
import static com.evvevia.bneco.TestApp.open;
import static com.evvevia.bneco.TestApp.openThrough;
import static com.evvevia.bneco.TestApp.settle;
import static com.evvevia.bneco.TestApp.startBackend;
import static com.evvevia.bneco.TestApp.clickText;
import static com.evvevia.bneco.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MallJobsTest {

    @Before
    public void setUp() {
        startBackend();
    }

    private static MallActivity openMall() {
        // Opens the goods-type mall with search type "1"; the same value comes back as the
        // search-type extra when a category is chosen below.
        return openThrough(n -> n.toMall(MallActivity.TYPE_MALL_GOODS, "1", "", null, null, "", false, "1"));
    }

    /** The names of the goods in the list, in order (the list shows those that fit on screen). */
    private static String list(MallActivity mall) {
        // The names are read from the adapter's data, not from views, and joined with "|" so
        // indexOf can compare positions.
        List<String> names = new ArrayList<>();
        for (ShopIndexModel.ListBean goods : adapter(mall).getList())
            names.add(goods.getName());
        return String.join("|", names);
    }

    private static MallIndexAdapter adapter(MallActivity mall) {
        // The recycler's adapter is expected to be a MallIndexAdapter; any other adapter would
        // fail the cast.
        return (MallIndexAdapter) ((RecyclerView) mall.findViewById(R.id.recyclerView)).getAdapter();
    }

    private static String bar(MallActivity mall) {
        // The assertions expect the nav bar's four headings joined by "|".
        return text(mall.findViewById(R.id.mNavBarView));
    }

    @Test
    public void theNavBarFiltersNarrowTheGoodsAndARefreshClearsThem() {
        MallActivity mall = openMall();
        assertTrue(list(mall), list(mall).contains("泰国金枕榴莲 2.5kg"));
        assertTrue(list(mall), list(mall).contains("招牌牛肉饭"));

        // Each filter takes two clicks: its heading opens the choices and the choice sets the
        // filter, replacing the heading text.
        clickText(mall.findViewById(R.id.mNavBarView), "全部区域");
        clickText(mall.findViewById(R.id.mNavBarView), "天河区");
        clickText(mall.findViewById(R.id.mNavBarView), "智能排序");
        clickText(mall.findViewById(R.id.mNavBarView), "价格最低");

        assertEquals("天河区|全部类型|价格最低|筛选", bar(mall));
        String goods = list(mall);
        assertFalse(goods, goods.contains("招牌牛肉饭"));
        // The indexOf >= 0 check makes sure goods 102 is present before its position is compared;
        // lowest price must put it ahead of 101.
        assertTrue(goods, goods.indexOf("云南蓝莓") >= 0 && goods.indexOf("云南蓝莓") < goods.indexOf("泰国金枕榴莲"));

        ((PtrFrameLayout) ((MRefreshViewUltraPtr) mall.findViewById(R.id.refreshView)).getRefreshViewInstance()).autoRefresh();
        // After the pull-to-refresh starts, settle lets the reload finish. The nav bar must then
        // be back to its default headings and the unfiltered goods must return.
        settle();

        assertTrue(bar(mall), bar(mall).startsWith("全部区域|全部类型|智能排序|筛选"));
        assertTrue(list(mall), list(mall).contains("招牌牛肉饭"));
    }

    @Test
    public void theGoodsListLoadsMoreAtItsEnd() {
        for (int i = 0; i < 8; i++) {
            // Eight deep copies of goods 103 get ids 900 to 907 and new names. The copies keep
            // 103's other fields, and 103 itself is left as it was.
            JsonObject goods = BackendServer.state().find("home_goods", "id", "103").deepCopy();
            goods.addProperty("id", "90" + i);
            goods.addProperty("name", "加购商品" + i);
            BackendServer.state().list("home_goods").add(goods);
        }
        MallActivity mall = openMall();
        RecyclerView recyclerView = (RecyclerView) mall.findViewById(R.id.recyclerView);
        // The first load is expected to show 10 goods, one page.
        assertEquals(10, adapter(mall).getCount());

        // Scrolling to the last item reaches the list's end, which triggers loading the next page.
        recyclerView.scrollToPosition(recyclerView.getAdapter().getItemCount() - 1);
        settle();

        // The second page adds 3 goods, 13 − 10.
        assertEquals(13, adapter(mall).getCount());
    }

    @Test
    public void theMallsItemsOpenWhatTheyName() {
        MallActivity mall = openMall();

        clickText(mall.findViewById(R.id.recyclerView), "云南蓝莓 125g*4盒");
        Intent goods = shadowOf(mall).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(102, goods.getIntExtra(GoodsDetailActivity.PARAMS_INT_GOODS_ID, 0));

        clickText(mall.findViewById(R.id.menuView), "美食餐饮");
        Intent category = shadowOf(mall).getNextStartedActivity();
        assertEquals(MallActivity.class.getName(), category.getComponent().getClassName());
        assertEquals("2", category.getStringExtra(MallActivity.PARAMS_OPTION_CATEGORY_PID));
        // Choosing a category starts another mall with the category's pid "2" and the same search
        // type "1".
        assertEquals("1", category.getStringExtra(MallActivity.PARAMS_OPTION_SEARCH_TYPE));
        // Opening the started intent builds that mall, which must list only goods 103.
        MallActivity categoryMall = open(category);
        assertEquals("招牌牛肉饭", list(categoryMall));

        View cart = mall.findViewById(R.id.mHeaderMenuRightOne);
        // The cart button in the header must be shown before it is clicked.
        assertTrue(cart.isShown());
        click(cart);
        assertEquals(ShoppingCartActivity.class.getName(), shadowOf(mall).getNextStartedActivity().getComponent().getClassName());
    }
}
