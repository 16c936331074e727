/*
 * Opens the goods screen for goods 101 as user 1 and taps the spec row to bring up the option
 * dialog. It then checks which TagFlowLayout tag is selected, the text that follows the choice,
 * and what buying or adding to the cart sends to BackendServer. Each test starts from a fresh
 * backend and a freshly opened dialog.
 */
package com.evvevia.bneco.widget.dialog;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.evvevia.bneco.R;
import com.evvevia.bneco.app.mall.ConfirmOrderActivity;
import com.evvevia.bneco.app.mall.GoodsDetailActivity;
import com.evvevia.bneco.backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.evvevia.bneco.TestApp.click;
import static com.evvevia.bneco.TestApp.holderOf;
import static com.evvevia.bneco.TestApp.lastCall;
import static com.evvevia.bneco.TestApp.openThrough;
import static com.evvevia.bneco.TestApp.signIn;
import static com.evvevia.bneco.TestApp.startBackend;
import static com.evvevia.bneco.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The option choice of the spec dialog on its TagFlowLayout, as the goods screen opens it ("选择规格")
 * for goods 101, whose options are 1011 "2.5kg装" and 1012 "4kg装".
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class GoodsStandardDialogTest {

    private GoodsDetailActivity goods;
    private View dialog;
    private ViewGroup tags;

    @Before
    public void openSpecs() {
        startBackend();
        signIn("1");
        goods = openThrough(n -> n.toGoodsDetail("101"));
        click(goods.findViewById(R.id.tvStandard));
        tags = goods.findViewById(R.id.flowLayout);
        // Views of the dialog are looked up under the view that holderOf gives for the tag layout
        // and tvBuy, not under the activity.
        dialog = holderOf(tags, R.id.tvBuy);
    }

    @Test
    public void theFirstOptionIsChosenWhenTheOptionsArrive() {
        assertTrue(tag(0).isSelected());
        assertFalse(tag(1).isSelected());
        assertEquals("已选择：2.5kg装", text(dialog.findViewById(R.id.tvSelect)));
    }

    @Test
    public void tappingAnotherTagChoosesOnlyIt() {
        click(tag(1));

        assertFalse(tag(0).isSelected());
        assertTrue(tag(1).isSelected());
        assertEquals("已选择：4kg装", text(dialog.findViewById(R.id.tvSelect)));
    }

    @Test
    public void buyingSendsTheGoodsCountAndChosenOption() {
        click(tag(1));
        ViewGroup countView = dialog.findViewById(R.id.countView);
        // The last child of countView is tapped once, taking the count from 1 to 2, which gives
        // the expected "101-2-1012": goods 101, count 2, option 1012.
        click(countView.getChildAt(countView.getChildCount() - 1));
        click(dialog.findViewById(R.id.tvBuy));

        assertEquals("101-2-1012", lastCall("order/saveOrder").get("id"));
        // Buying is expected to start ConfirmOrderActivity for a result, not with a plain start.
        Intent confirm = shadowOf(goods).getNextStartedActivityForResult().intent;
        assertEquals(ConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
    }

    @Test
    public void addingToTheCartSavesTheChosenOption() {
        click(tag(1));
        click(dialog.findViewById(R.id.tvAddShoppingCart));

        // The saved row is searched for in BackendServer's home_cart table by option id 1012, the
        // option of the second tag.
        assertNotNull(BackendServer.state().find("home_cart", "optionid", "1012"));
        assertEquals("101", lastCall("home/saveCart").get("goodsid"));
    }

    private View tag(int position) {
        // Each tag child holds a btnItem view whose selected state marks the chosen option.
        return tags.getChildAt(position).findViewById(R.id.btnItem);
    }
}
