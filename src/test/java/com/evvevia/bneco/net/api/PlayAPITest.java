/*
 * Checks which params PlayAPI.getShopGoodsMenu posts for a seller with a null type and page 0, and
 * how the answer maps into ShopMenuModel's categories and its nested goods list.
 */
package com.evvevia.bneco.net.api;

import com.evvevia.bneco.TestApp;
import com.evvevia.bneco.backend.BackendServer;
import com.evvevia.bneco.net.model.GoodsDetailModel;
import com.evvevia.bneco.net.model.ShopMenuModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class PlayAPITest extends ApiTestBase {

    /** ShopMenuFragment: the shop's categories, and its goods with what the user has in the cart. */
    @Test
    public void getShopGoodsMenuGivesTheCategoriesAndTheGoodsWithTheCartQuantity() {
        Recorder<ShopMenuModel> recorder = new Recorder<>();
        // The null type is left out of the request entirely rather than sent empty, as the
        // containsKey check below expects; page 0 still goes out as "0".
        new PlayAPI(context).getShopGoodsMenu("11", null, 0, recorder);
        TestApp.settle();

        BackendServer.Call call = lastCall("play/getShopGoodsMenu");
        assertEquals("11", call.params.get("seller_id"));
        assertEquals("0", call.params.get("page"));
        assertFalse(call.params.containsKey("type"));

        ShopMenuModel model = recorder.result;
        assertEquals(1, model.getCategory().size());
        assertEquals("1", model.getCategory().get(0).getId());
        assertEquals("新鲜水果", model.getCategory().get(0).getName());
        assertEquals(2, model.getList().getList().size());
        GoodsDetailModel goods = model.getList().getList().get(1);
        assertEquals("102", goods.getId());
        assertEquals("云南蓝莓 125g*4盒", goods.getName());
        assertEquals("79.90", goods.getPaid_price());
        // qty and optionid reflect what user 1 already holds of this goods in the cart.
        assertEquals("2", goods.getQty());
        assertEquals("1021", goods.getOptionid());
    }
}
