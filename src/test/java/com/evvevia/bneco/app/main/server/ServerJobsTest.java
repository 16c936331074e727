/*
 * Hosts the service tab fragment on its own and checks that its two lists load. Each tapped entry
 * either starts its screen or, if it is not open yet, only shows a toast. The title bar starts the
 * search screen.
 */
package com.evvevia.bneco.app.main.server;

import android.content.Intent;

import com.evvevia.bneco.R;
import com.evvevia.bneco.app.main.SearchActivity;
import com.evvevia.bneco.app.mall.ReservationDeskActivity;
import com.evvevia.bneco.app.tour.TourActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.evvevia.bneco.TestApp.click;
import static com.evvevia.bneco.TestApp.openFragment;
import static com.evvevia.bneco.TestApp.startBackend;
import static com.evvevia.bneco.TestApp.clickText;
import static com.evvevia.bneco.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ServerJobsTest {

    @Before
    public void setUp() {
        startBackend();
    }

    @Test
    public void theServiceListsOpenWhatTheirItemsName() {
        ServerFragment server = openFragment(new ServerFragment());
        String texts = text(server.getView());
        assertTrue(texts, texts.contains("福利兑换|到店服务|预约订座"));
        assertTrue(texts, texts.contains("到家服务|家政保洁|洗衣护理|家电维修|搬家服务"));

        // An in-store entry opens TourActivity as type 2 with parent id "32", while the home tab's
        // categories use type 1.
        clickText(server.getView(), "到店服务");
        Intent tour = shadowOf(server.getActivity()).getNextStartedActivity();
        assertEquals(TourActivity.class.getName(), tour.getComponent().getClassName());
        assertEquals(2, tour.getIntExtra(TourActivity.PARAMS_INT_TYPE, 0));
        assertEquals("32", tour.getStringExtra(TourActivity.PARAMS_CATEGORY_PID));

        clickText(server.getView(), "预约订座");
        assertEquals(ReservationDeskActivity.class.getName(),
                shadowOf(server.getActivity()).getNextStartedActivity().getComponent().getClassName());

        // Entries not open yet toast 待开放 and start nothing, which the null next started activity
        // confirms.
        clickText(server.getView(), "家政保洁");
        assertEquals("待开放", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(server.getActivity()).getNextStartedActivity());

        // The title acts as a search bar and opens SearchActivity with search type "4", whereas
        // the search tests use "1".
        click(server.getView().findViewById(R.id.tvTitle));
        Intent search = shadowOf(server.getActivity()).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("4", search.getStringExtra(SearchActivity.PARAM_SEARCH_TYPE));
    }
}
