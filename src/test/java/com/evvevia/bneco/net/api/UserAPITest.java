/*
 * Checks two UserAPI calls against BackendServer. For getRegion it compares the posted type, id
 * and userid and the city and hot lists. For login with a wrong password it expects the failing
 * status and message in onFailure, with no result.
 */
package com.evvevia.bneco.net.api;

import com.evvevia.bneco.TestApp;
import com.evvevia.bneco.backend.BackendServer;
import com.evvevia.bneco.net.model.RegionModel;
import com.evvevia.bneco.net.model.UserModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class UserAPITest extends ApiTestBase {

    /** RegionActivity: the cities of a province, and the hot list of its header. */
    @Test
    public void getRegionGivesTheCitiesOfTheProvinceAndTheHotList() {
        Recorder<RegionModel> recorder = new Recorder<>();
        // The arguments are type 2, id 19 and an empty string; the empty string is not among the
        // params checked.
        new UserAPI(context).getRegion(2, 19, "", recorder);
        TestApp.settle();

        BackendServer.Call call = lastCall("user/getRegion");
        assertEquals("2", call.params.get("type"));
        assertEquals("19", call.params.get("id"));
        assertEquals("1", call.params.get("userid"));

        RegionModel model = recorder.result;
        assertEquals(2, model.getList().size());
        RegionModel.ListBean city = model.getList().get(0);
        // The city id is an int (197), while its pid is the string "19", the same id that was
        // posted.
        assertEquals(197, city.getId());
        assertEquals("19", city.getPid());
        assertEquals("广州市", city.getName());
        assertEquals("G", city.getLetter());
        assertEquals(3, model.getHotList().size());
        assertEquals("北京市", model.getHotList().get(0).getName());
        assertEquals("1", model.getHotList().get(0).getPid());
    }

    /** A wrong password: the stand-in's status and message reach onFailure. */
    @Test
    public void loginWithAWrongPasswordReachesOnFailureWithTheMessage() {
        Recorder<UserModel> recorder = new Recorder<>();
        new UserAPI(context).login("13800000001", "wrong", recorder);
        TestApp.settle();

        BackendServer.Call call = lastCall("user/login");
        assertEquals("13800000001", call.params.get("phone"));
        assertEquals("wrong", call.params.get("password"));
        assertNull(recorder.result);
        // Code 0 is the server's status, passed through unchanged like the 3 in RequestPathTest,
        // and not a local error code such as -1002.
        assertEquals(0, recorder.error.getCode());
        assertEquals("密码错误", recorder.error.getMsg());
    }
}
