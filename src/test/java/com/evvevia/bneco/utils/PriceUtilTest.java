/*
 * Unit tests of how PriceUtil picks a price, fills the two price TextViews, and formats or strips
 * the yuan sign.
 */
package com.evvevia.bneco.utils;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.evvevia.bneco.TestApp.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Prices as PriceUtil shows and counts them: a sales type above 0 settles at the distribution
 * price (the cart, spec dialog and refund screens count with it), amounts show as "￥" with two
 * decimals.
 */
@RunWith(RobolectricTestRunner.class)
public class PriceUtilTest {

    @Test
    public void aSalesTypeAbove0SettlesAtTheDistributionPrice() {
        // Type "2" is above 0, so the second price, 79.90, wins; "0" and the empty string both
        // fall back to the first, 59.90. The delta of 0 asks for the exact double.
        assertEquals(79.90, PriceUtil.getPrice("59.90", "79.90", "2"), 0);
        assertEquals(59.90, PriceUtil.getPrice("59.90", "79.90", "0"), 0);
        assertEquals(59.90, PriceUtil.getPrice("59.90", "79.90", ""), 0);
    }

    @Test
    public void aSalesPriceShowsWithTheOtherPriceStruckThrough() {
        TextView price = new TextView(app());
        TextView origin = new TextView(app());

        // With type "1" the second price goes to the main view and the first to origin, struck
        // through; type "0" shows the first price and hides origin.
        PriceUtil.setPrice(price, origin, "168.00", "198.00", "1");
        assertEquals("198.00", price.getText().toString());
        assertEquals("168.00", origin.getText().toString());
        assertEquals(View.VISIBLE, origin.getVisibility());
        assertTrue((origin.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);

        PriceUtil.setPrice(price, origin, "168.00", "198.00", "0");
        assertEquals("168.00", price.getText().toString());
        assertEquals(View.GONE, origin.getVisibility());
    }

    @Test
    public void anAmountShowsInYuanWithTwoDecimals() {
        assertEquals("￥255.80", PriceUtil.getUnit("255.8"));
        // A leading "￥" is accepted and not doubled, and null counts as 0.
        assertEquals("￥12.00", PriceUtil.getUnit("￥12"));
        assertEquals("￥0.00", PriceUtil.getUnit(null));
    }

    @Test
    public void theUnitAndOnRequestTheThousandsSeparatorsAreTakenOff() {
        assertEquals("2,222.50", PriceUtil.filterPriceUnit("￥2,222.50", false));
        // true also removes the thousands commas, so "￥2,222.50" becomes "2222.50"; false keeps
        // them.
        assertEquals("2222.50", PriceUtil.filterPriceUnit("￥2,222.50", true));
    }
}
