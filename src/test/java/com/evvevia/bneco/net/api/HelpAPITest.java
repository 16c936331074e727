/*
 * Checks that HelpAPI.getMyHelp posts its status, its page and the signed-in user's id, and that
 * the answer maps into HelpIndexModel down to each project's status list.
 */
package com.evvevia.bneco.net.api;

import com.evvevia.bneco.TestApp;
import com.evvevia.bneco.backend.BackendServer;
import com.evvevia.bneco.net.model.HelpDetailModel;
import com.evvevia.bneco.net.model.HelpIndexModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class HelpAPITest extends ApiTestBase {

    /** MyPublicBenefitItemFragment: the finished projects the user gave to, with their progress. */
    @Test
    public void getMyHelpGivesTheUsersProjectsOfTheStatusWithTheirProgress() {
        Recorder<HelpIndexModel> recorder = new Recorder<>();
        new HelpAPI(context).getMyHelp(2, 1, recorder);
        TestApp.settle();

        BackendServer.Call call = lastCall("help/getMyHelp");
        assertEquals("2", call.params.get("type"));
        assertEquals("1", call.params.get("page"));
        // userid is not an argument of getMyHelp; "1" is the user that ApiTestBase saves before
        // each test.
        assertEquals("1", call.params.get("userid"));

        assertEquals(1, recorder.result.getList().size());
        HelpDetailModel project = recorder.result.getList().get(0);
        assertEquals("社区孤寡老人送温暖", project.getName());
        assertEquals("100", project.getRate());
        assertEquals("50", project.getUser_amount());
        assertEquals(2, project.getStatus_list().size());
        // The second status entry is expected to carry this title and time, so the list must keep
        // the order of the answer.
        HelpDetailModel.StatusListBean delivered = project.getStatus_list().get(1);
        assertEquals("物资已送达", delivered.getTitle());
        assertEquals("2018-02-10 15:30:00", delivered.getActive_time());
    }
}
