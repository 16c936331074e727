/*
 * Checks that MoneyAPI.checkTakeMoneyList posts the page and the signed-in user's id, and maps the
 * answer into TakeMoneyListModel, whose entries are compared in the order they arrive.
 */
package com.evvevia.bneco.net.api;

import com.evvevia.bneco.TestApp;
import com.evvevia.bneco.backend.BackendServer;
import com.evvevia.bneco.net.model.TakeMoneyListModel;
import com.evvevia.bneco.net.model.TakeMoneyModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MoneyAPITest extends ApiTestBase {

    /** TakeMoneyRecordActivity: the user's withdrawals, the newest first. */
    @Test
    public void checkTakeMoneyListGivesTheUsersWithdrawalsNewestFirst() {
        Recorder<TakeMoneyListModel> recorder = new Recorder<>();
        new MoneyAPI(context).checkTakeMoneyList(1, recorder);
        TestApp.settle();

        BackendServer.Call call = lastCall("money/checkTakeMoneyList");
        assertEquals("1", call.params.get("page"));
        // Page and userid are both "1" here: the page comes from the argument and the userid from
        // the user that ApiTestBase saved.
        assertEquals("1", call.params.get("userid"));

        assertEquals(3, recorder.result.getList().size());
        TakeMoneyModel newest = recorder.result.getList().get(0);
        assertEquals("120.00", newest.getAmount());
        assertEquals("xiaoming@example.com", newest.getAccount());
        assertEquals("2018-06-01 11:15:00", newest.getCheck_time());
        assertEquals("0", newest.getStatus());
        TakeMoneyModel refused = recorder.result.getList().get(1);
        // Status stays a string; the "-1" entry is the one whose reason text is checked.
        assertEquals("-1", refused.getStatus());
        assertEquals("支付宝账号与姓名不一致", refused.getReason());
    }
}
