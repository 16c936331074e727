/*
 * Runs the two order calls in sequence against BackendServer. saveOrder stores the purchase string
 * and returns an order id; makeOrder then posts that id with the user's id and gets the full order
 * back as MakeOrderModel. The checks cover the shop grouping, the goods line, the send list, the
 * safe types, the coupons, the address and the seller info.
 */
package com.evvevia.bneco.net.api;

import com.evvevia.bneco.TestApp;
import com.evvevia.bneco.backend.BackendServer;
import com.evvevia.bneco.net.model.MakeOrderModel;
import com.evvevia.bneco.net.model.SaveOrderModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class OrderAPITest extends ApiTestBase {

    /** GoodsStandardDialog saves the order (goods-qty-option), ConfirmOrderImpl reads it by its id. */
    @Test
    public void makeOrderGivesTheSavedOrderGroupedByShopWithItsOptions() {
        OrderAPI api = new OrderAPI(context);
        Recorder<SaveOrderModel> saved = new Recorder<>();
        // In "102-3-1021", goods 102 is bought 3 times in option 1021; that 3 comes back below as
        // the shop's total_qty and as the line's qty.
        api.saveOrder("102-3-1021", saved);
        TestApp.settle();
        assertEquals("102-3-1021", lastCall("order/saveOrder").params.get("id"));

        Recorder<MakeOrderModel> recorder = new Recorder<>();
        // makeOrder needs the id that saveOrder returned, so it can run only after the first
        // settle has filled saved.result.
        api.makeOrder(saved.result.getData(), recorder);
        TestApp.settle();

        BackendServer.Call call = lastCall("order/makeOrder");
        assertEquals(saved.result.getData(), call.params.get("id"));
        assertEquals("1", call.params.get("userid"));

        MakeOrderModel model = recorder.result;
        assertEquals("1", model.getType());
        assertEquals("1", model.getPay_type());
        assertEquals(1, model.getList().size());
        MakeOrderModel.ListBeanX shop = model.getList().get(0);
        assertEquals("11", shop.getSeller_id());
        assertEquals("鲜果时光水果店", shop.getSeller_name());
        assertEquals("3", shop.getTotal_qty());
        MakeOrderModel.ListBeanX.ListBean goods = shop.getList().get(0);
        assertEquals("102", goods.getGoodsid());
        assertEquals("云南蓝莓 125g*4盒", goods.getGoods_name());
        assertEquals("125g*4盒", goods.getOptionname());
        assertEquals("3", goods.getQty());
        assertEquals("59.90", goods.getPaid_price());
        // The get(1) calls expect at least two send entries and at least two safe types in the
        // answer.
        assertEquals("同城急送", model.getSendList().get(1).getName());
        assertEquals("2.50", model.getSafe_type().get(1).getPrice());
        assertEquals(2, model.getCoupon_list().size());
        assertEquals("3001", model.getCoupon_list().get(0).getId());
        assertEquals("体育西路101号维多利广场A座1201", model.getAddress().getAddress());
        assertEquals("鲜果时光水果店", model.getSeller_info().getNick());
    }
}
