/*
 * Checks that HomeAPI.getShoppingCartList posts the signed-in user's id and that the answer maps
 * into ShoppingCartModel, a list of shops that each hold their own list of goods.
 */
package com.evvevia.bneco.net.api;

import com.evvevia.bneco.TestApp;
import com.evvevia.bneco.net.model.ShoppingCartModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class HomeAPITest extends ApiTestBase {

    /** ShoppingCartImpl: the signed-in user's cart, one group per shop with its goods. */
    @Test
    public void getShoppingCartListGivesTheUsersCartGroupedByShop() {
        Recorder<ShoppingCartModel> recorder = new Recorder<>();
        new HomeAPI(context).getShoppingCartList(recorder);
        TestApp.settle();

        // The call takes only the callback, so the expected userid "1" is the user that
        // ApiTestBase saved.
        assertEquals("1", lastCall("home/getShoppingCartList").params.get("userid"));

        ShoppingCartModel model = recorder.result;
        assertEquals(1, model.getList().size());
        ShoppingCartModel.ListBeanX shop = model.getList().get(0);
        assertEquals("11", shop.getSeller_id());
        assertEquals("鲜果时光水果店", shop.getSeller_name());
        assertEquals(1, shop.getList().size());
        ShoppingCartModel.ListBeanX.ListBean goods = shop.getList().get(0);
        assertEquals("501", goods.getId());
        assertEquals("102", goods.getGoodsid());
        assertEquals("云南蓝莓 125g*4盒", goods.getName());
        assertEquals("1021", goods.getOptionid());
        assertEquals("125g*4盒", goods.getOption_name());
        // Both prices stay strings, with paid_price 79.90 above seller_price 59.90, while total is
        // an int.
        assertEquals("79.90", goods.getPaid_price());
        assertEquals("59.90", goods.getSeller_price());
        assertEquals(2, goods.getTotal());
    }
}
