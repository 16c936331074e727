/*
 * Opens the project (topic) screens through navigation and checks what they show and start. A
 * shop-type topic lists shops and opens a shop, and a goods-type topic lists goods and opens their
 * detail. An unknown topic id shows the server's message, and the topic goods list shows its
 * header before its goods.
 */
package com.evvevia.bneco.app.main.indexMall;

import android.content.Intent;

import com.evvevia.bneco.app.mall.GoodsDetailActivity;
import com.evvevia.bneco.app.mall.ShopDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.evvevia.bneco.TestApp.openThrough;
import static com.evvevia.bneco.TestApp.startBackend;
import static com.evvevia.bneco.TestApp.clickText;
import static com.evvevia.bneco.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProjectJobsTest {

    @Before
    public void setUp() {
        startBackend();
    }

    @Test
    public void aTopicOfShopsOpensTheShop() {
        // The same topic id "1" is shown as a shop list or a goods list depending on the type
        // passed in.
        ProjectListActivity topic = openThrough(n -> n.toProjectList(ProjectListActivity.TYPE_SHOP, "1"));
        String texts = text(topic.getWindow().getDecorView());
        assertTrue(texts, texts.startsWith("夏日鲜果季|精选当季水果，产地直发|鲜果时光水果店|产地直采，每日新鲜到店"));

        clickText(topic.getWindow().getDecorView(), "鲜果时光水果店");

        // Shop ids are passed as strings ("11" here), while the goods id in the next test is an
        // int (102).
        Intent intent = shadowOf(topic).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("11", intent.getStringExtra(ShopDetailActivity.PARAMS_SELLER_ID));
    }

    @Test
    public void aTopicOfGoodsOpensTheGoods() {
        ProjectListActivity topic = openThrough(n -> n.toProjectList(ProjectListActivity.TYPE_GOODS, "1"));
        String texts = text(topic.getWindow().getDecorView());
        assertTrue(texts, texts.contains("云南蓝莓 125g*4盒|颗颗饱满，酸甜可口"));

        clickText(topic.getWindow().getDecorView(), "云南蓝莓 125g*4盒");

        Intent intent = shadowOf(topic).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(102, intent.getIntExtra(GoodsDetailActivity.PARAMS_INT_GOODS_ID, 0));
    }

    @Test
    public void aTopicThatIsGoneShowsTheServersMessage() {
        // Topic 999 is not in the backend's data, so the screen toasts the message the server
        // returned, and its window text still begins with 专题.
        ProjectListActivity topic = openThrough(n -> n.toProjectList(ProjectListActivity.TYPE_GOODS, "999"));

        assertEquals("专题不存在", ShadowToast.getTextOfLatestToast());
        assertTrue(text(topic.getWindow().getDecorView()).startsWith("专题"));
    }

    @Test
    public void theTopicGoodsListShowsTheTopicAndItsGoods() {
        // The topic goods list takes only an id, here "16", and shows its title, then its
        // subtitle, then its first goods.
        ProjectGoodsListActivity topic = openThrough(n -> n.toProjectGoodsList("16"));

        String texts = text(topic.getWindow().getDecorView());
        assertTrue(texts, texts.startsWith("会员专享|会员专享好物|泰国金枕榴莲 2.5kg"));
    }
}
