/*
 * Signs user 1 in, opens the main screen on its third tab and finds the message view held by that
 * tab's first child fragment. It then checks the message entries and the screens started by the
 * notices entry and the join button.
 */
package com.evvevia.bneco.app.main.me;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evvevia.bneco.R;
import com.evvevia.bneco.app.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.evvevia.bneco.TestApp.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {

    private MainActivity main;
    private View messages;

    @Before
    public void setUp() {
        startBackend();
        signIn("1");
        main = openThrough(n -> n.toMain());
        FragmentTabHost tabHost = main.findViewById(android.R.id.tabhost);
        // Tab index 2 is the one whose first child fragment holds the messages, and settle() lets
        // it attach before its child fragments are read.
        tabHost.setCurrentTab(2);
        settle();
        Fragment me = main.getSupportFragmentManager().findFragmentByTag(tabHost.getCurrentTabTag());
        messages = me.getChildFragmentManager().getFragments().get(0).getView();
    }

    @Test
    public void theMessageTabListsItsEntriesAndOpensTheNotices() {
        RecyclerView list = messages.findViewById(R.id.recyclerView);
        assertEquals("订单助手|订单提醒：您还有未支付订单，赶快去付款吧！|我的福利|送你一张超值外卖券，风里雨里，小禾陪你！快戳进来看看吧！|通知消息|新品上款，优惠活动好礼满不停！",
                text(list));

        // Child 2 is the third entry, the notices one, and next(main) expects
        // SystemMessageActivity to be the screen it started.
        click(list.getChildAt(2));
        SystemMessageActivity notices = next(main);
        assertEquals("运动|篮球|旅游|旅行|美食|音乐", text(notices.findViewById(R.id.recyclerView)));
    }

    @Test
    public void joiningOpensTheJoinInfo() {
        click(messages.findViewById(R.id.tvJoin));
        JoinInfoActivity join = next(main);
        assertTrue(text(join.getWindow().getDecorView()).startsWith("加入才惟|加入才惟|才惟是一个会员制的生活消费平台"));
    }
}
