/*
 * Drives the search screen through its hot words, suggestions, history and search button against
 * the backend started before each test, and checks which screen each tap starts and what the
 * search history keeps. setUp opens a new SearchActivity with search type "1", and type() and
 * screen() work on that instance. Tests that seed history with SearchHelper first must reopen the
 * screen before that history can show. History written through one SearchHelper is read back
 * through a new one, so it is stored outside any single helper object.
 */
package com.evvevia.bneco.app.main;

import android.content.Intent;
import android.widget.EditText;

import com.evvevia.bneco.R;
import com.evvevia.bneco.app.common.helper.SearchHelper;
import com.evvevia.bneco.app.mall.MallActivity;
import com.evvevia.bneco.app.mall.ShopDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.evvevia.bneco.TestApp.app;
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
public class SearchJobsTest {

    private SearchActivity search;

    @Before
    public void setUp() {
        startBackend();
        search = openThrough(n -> n.toSearch("1"));
    }

    /**
     * Sets the header field, which is the query, then settles so the suggestion answer is already
     * on the list when the next assertion reads it.
     */
    private void type(String text) {
        ((EditText) search.findViewById(R.id.mHeaderTitle)).setText(text);
        settle();
    }

    /**
     * Texts of the result list joined by '|', which is how the expected strings are written.
     */
    private String screen() {
        return text(search.findViewById(R.id.recyclerView));
    }

    @Test
    public void aSuggestionOpensTheMallsResultsAndIsKeptInHistory() {
        // Before anything is typed, the list shows the hot-word heading followed by its words in
        // this order.
        assertTrue(screen(), screen().contains("热门搜索|榴莲|蓝莓|牛肉饭|保温杯|优惠券"));

        type("蓝莓");
        assertTrue(screen(), screen().contains("云南蓝莓 125g*4盒"));
        clickText(search.findViewById(R.id.recyclerView), "云南蓝莓 125g*4盒");

        // The suggestion's text becomes the mall keyword, and the search type given to toSearch,
        // here "1", is passed on unchanged.
        Intent intent = shadowOf(search).getNextStartedActivity();
        assertEquals(MallActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("云南蓝莓 125g*4盒", intent.getStringExtra(MallActivity.PARAMS_OPTION_KEYWORD));
        assertEquals("1", intent.getStringExtra(MallActivity.PARAMS_OPTION_SEARCH_TYPE));
        // The mall screen opens with the keyword already in its header and exactly one matching
        // goods row.
        MallActivity mall = open(intent);
        assertEquals("云南蓝莓 125g*4盒", ((EditText) mall.findViewById(R.id.mHeaderTitle)).getText().toString());
        assertEquals("云南蓝莓 125g*4盒|限量抢|广州市|59.90|79.90|好评率 95%|店铺|关注", text(mall.findViewById(R.id.recyclerView)));

        // A new search screen lists the chosen suggestion under the history heading, directly
        // followed by the entry that clears the history.
        SearchActivity again = openThrough(n -> n.toSearch("1"));
        String texts = text(again.findViewById(R.id.recyclerView));
        assertTrue(texts, texts.contains("搜索记录"));
        assertTrue(texts, texts.contains("云南蓝莓 125g*4盒|清空搜索记录"));
    }

    @Test
    public void aShopSuggestionOpensTheShop() {
        type("牛肉饭");
        assertTrue(screen(), screen().contains("招牌牛肉饭"));

        // The tap goes to the shop's name rather than the goods row shown for 牛肉饭, and it opens
        // the shop with seller id 12.
        clickText(search.findViewById(R.id.recyclerView), "老街牛肉饭");

        Intent intent = shadowOf(search).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("12", intent.getStringExtra(ShopDetailActivity.PARAMS_SELLER_ID));
    }

    @Test
    public void aHotWordSearchesTheMallAndMovesToTheTopOfHistory() {
        // 榴莲 is added before 蓝莓. After tapping it the list reads [榴莲, 蓝莓], so a hot word already
        // in history moves to the front instead of being stored twice.
        new SearchHelper(app()).add("榴莲");
        new SearchHelper(app()).add("蓝莓");

        clickText(search.findViewById(R.id.recyclerView), "榴莲");

        Intent intent = shadowOf(search).getNextStartedActivity();
        assertEquals("榴莲", intent.getStringExtra(MallActivity.PARAMS_OPTION_KEYWORD));
        assertEquals("[榴莲, 蓝莓]", new SearchHelper(app()).getList().toString());
    }

    @Test
    public void clearingTheFieldShowsTheHistoryOnce() {
        new SearchHelper(app()).add("榴莲");
        // Reopened so the entry added above is loaded, since the screen from setUp was built
        // before it existed.
        search = openThrough(n -> n.toSearch("1"));

        type("蓝莓");
        // Typing a query and then clearing it must end the list with the history block, which
        // holds only 榴莲.
        type("");

        assertTrue(screen(), screen().endsWith("搜索记录|榴莲|清空搜索记录"));
    }

    @Test
    public void aSuggestionAnswerAfterTheSearchClearedTheFieldLeavesTheHistory() {
        new SearchHelper(app()).add("榴莲");
        search = openThrough(n -> n.toSearch("1"));

        ((EditText) search.findViewById(R.id.mHeaderTitle)).setText("蓝莓");
        // There is no settle() between setting the text and tapping search, so the suggestion
        // request for 蓝莓 is still open when the search runs and clears the field. Its late answer
        // must not replace the history.
        click(search.findViewById(R.id.mHeaderMenuRightOne));

        assertTrue(screen(), screen().endsWith("搜索记录|榴莲|清空搜索记录"));
    }

    @Test
    public void anEmptySearchIsNotKeptInHistory() {
        // A search with the field empty stores nothing and shows no history heading.
        click(search.findViewById(R.id.mHeaderMenuRightOne));

        assertTrue(new SearchHelper(app()).getList().isEmpty());
        assertFalse(screen(), screen().contains("搜索记录"));
    }

    @Test
    public void theHistoryIsClearedAfterConfirming() {
        new SearchHelper(app()).add("榴莲");
        search = openThrough(n -> n.toSearch("1"));
        assertTrue(screen(), screen().contains("搜索记录"));

        clickText(search.findViewById(R.id.recyclerView), "清空搜索记录");
        // The clear entry only opens a dialog, and the history is cleared once its confirm button
        // is tapped. After that both the stored list and the screen are empty.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.mDialogConfirm));

        assertTrue(new SearchHelper(app()).getList().isEmpty());
        assertFalse(screen(), screen().contains("搜索记录"));
        assertFalse(screen(), screen().contains("清空搜索记录"));
    }
}
