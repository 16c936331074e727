/*
 * Covers commenting on ordered goods for user 1, from the order tabs to the goods list, into the
 * comment form and on to the order_comments list in backend state. Each test fills the form by
 * tapping views and picking picture files from a temporary folder, submits, and reads what was
 * stored. The all-comments test instead edits an order's status before opening, so its row offers
 * the view-comments button.
 */
package com.evvevia.bneco.app.order.comment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.evvevia.bneco.R;
import com.evvevia.bneco.app.order.OrderManagementActivity;
import com.evvevia.bneco.backend.BackendServer;
import com.evvevia.bneco.net.model.OrderDetailModel;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static com.evvevia.bneco.TestApp.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Comments on ordered goods: choosing the goods, writing the comment with its score, text and
 * pictures, and all comments of the goods of a finished order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class CommentJobsTest {

    /**
     * A fresh folder per test holds the picture files attached to comments.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() {
        startBackend();
        signIn("1");
    }

    /** The last comment the stand-in saved. */
    private static JsonObject savedComment() {
        List<JsonElement> comments = BackendServer.state().list("order_comments").asList();
        // New comments are expected at the end of the list, so the last element is the one just
        // submitted.
        return comments.get(comments.size() - 1).getAsJsonObject();
    }

    @Test
    public void commentIsSavedWithItsScoreTextAndPicture() {
        // Tab 4 lists orders waiting for a comment; 去评价 opens the goods of order 2003.
        OrderManagementActivity screen = openThrough(n -> n.toOrderManagement(4));
        clickText(shownPage(screen, R.id.viewPager), "去评价");
        Activity goods = next(screen);

        clickText(window(goods), "招牌牛肉饭");
        Intent started = shadowOf(goods).getNextStartedActivity();
        assertEquals("2003", started.getStringExtra(OrderCommentActivity.PARAMS_ORDER_ID));
        assertEquals("103", started.getStringExtra(OrderCommentActivity.PARAMS_GOODS_ID));
        // Besides the ids, the whole goods row is passed as a serializable ListBean.
        assertEquals("招牌牛肉饭", ((OrderDetailModel.ListBean) started.getSerializableExtra(OrderCommentActivity.PARAMS_ORDER_GOODS)).getGoods_name());
        Activity comment = open(started);
        // The medium rating is saved as score 2.
        click(comment.findViewById(R.id.rdoBtnMedium));
        ((EditText) comment.findViewById(R.id.edtContent)).setText("分量足");
        pickPictures(addTile(comment.findViewById(R.id.pictureSelectorView)), pictureFile(folder.getRoot(), "dish.png"));
        click(comment.findViewById(R.id.btnConfirm));

        JsonObject saved = savedComment();
        assertEquals("2003", saved.get("orderid").getAsString());
        assertEquals("2", saved.get("score").getAsString());
        assertEquals("分量足", saved.get("comment").getAsString());
        // The uploaded name has a prefix before _dish.png, so only the ending is checked.
        assertTrue(saved.get("img").getAsString().endsWith("_dish.png"));
        // backTo returns the comment screen's result to the goods list, which then marks the goods
        // as commented.
        backTo(goods, started, comment);
        assertTrue(texts(window(goods)).contains("已评价"));
    }

    @Test
    public void allCommentsOfAFinishedOrderAreThoseOfItsGoods() {
        // Status 15 makes order 2003 show 查看评价 on the all tab.
        BackendServer.state().find("order_orders", "id", "2003").addProperty("status", "15");
        OrderManagementActivity screen = openThrough(n -> n.toOrderManagement(0));

        clickText(shownPage(screen, R.id.viewPager), "查看评价");
        Intent intent = shadowOf(screen).getNextStartedActivity();
        // The screen is given goods id 103, not the order id, and lists that goods' comments,
        // leaving out the durian's.
        assertEquals("103", intent.getStringExtra(OrderCommentAllActivity.PARAMS_ID));
        List<String> texts = texts(window(open(intent)));
        assertTrue(texts.contains("老味道，常来吃"));
        assertTrue(texts.contains("中评"));
        assertFalse(texts.contains("榴莲很甜，包装也很用心"));
    }

    @Test
    public void aDeletedPictureIsNotUploaded() {
        Activity goods = openThrough(n -> n.toGoodsComment("2003"));
        clickText(window(goods), "招牌牛肉饭");
        Activity comment = next(goods);

        ((EditText) comment.findViewById(R.id.edtContent)).setText("好吃");
        View grid = comment.findViewById(R.id.pictureSelectorView);
        // Two pictures fill two tiles; the delete button of tile 0 then removes first.png before
        // submitting.
        pickPictures(addTile(grid), pictureFile(folder.getRoot(), "first.png"), pictureFile(folder.getRoot(), "second.png"));
        click(((ViewGroup) grid).getChildAt(0).findViewById(R.id.tvDel));
        click(comment.findViewById(R.id.btnConfirm));

        String img = savedComment().get("img").getAsString();
        assertFalse(img, img.contains("first.png"));
        // Only second.png is left in the stored value.
        assertTrue(img, img.endsWith("_second.png"));
    }
}
