/*
 * Checks that OtherAPI.collectList posts its type, its page and the signed-in user's id, and that
 * the answer maps into CollectListModel entries for shops.
 */
package com.evvevia.bneco.net.api;

import com.evvevia.bneco.TestApp;
import com.evvevia.bneco.backend.BackendServer;
import com.evvevia.bneco.net.model.CollectListModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class OtherAPITest extends ApiTestBase {

    /** CollectionItemFragment: the shops the user collected. */
    @Test
    public void collectListGivesTheCollectedShops() {
        Recorder<CollectListModel> recorder = new Recorder<>();
        new OtherAPI(context).collectList(2, 1, recorder);
        TestApp.settle();

        BackendServer.Call call = lastCall("other/collectList");
        // The arguments go in as type 2, then page 1; both are sent as strings.
        assertEquals("2", call.params.get("type"));
        assertEquals("1", call.params.get("page"));
        // userid "1" is the user that ApiTestBase saved; it is not an argument.
        assertEquals("1", call.params.get("userid"));

        assertEquals(1, recorder.result.getList().size());
        CollectListModel.CollectItemModel shop = recorder.result.getList().get(0);
        assertEquals("12", shop.getId());
        assertEquals("老街牛肉饭", shop.getNick());
        assertEquals("美食餐饮", shop.getCategory_name());
        assertEquals("http://img.company.example/shop/12.png", shop.getImg());
    }
}
