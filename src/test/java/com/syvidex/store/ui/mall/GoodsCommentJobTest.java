package com.syvidex.store.ui.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syvidex.store.AppHost;
import com.syvidex.store.R;
import com.syvidex.store.dialog.ShareCommentDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** A goods detail's rating opens its reviews (names, specs, text, counts, praise rate); a like asks a logged-out member to log in, reloads the rows shown, then raises the count and the server keeps it; a share shows the review's card (its QR code from the server), saved as a picture for the gallery. */
@RunWith(RobolectricTestRunner.class)
public class GoodsCommentJobTest {

    @Rule
    public AppHost host = new AppHost();

    @Test
    public void theReviewsShowAndALikeIsCountedAndKept() {
        // Twelve older reviews by 小美 (half of them good): the list takes three pages of the server's six.
        JsonArray seeded = host.server.table("comments");
        JsonArray comments = new JsonArray();
        for (int i = 1; i <= 12; i++) {
            JsonObject review = seeded.get(0).getAsJsonObject().deepCopy();
            review.addProperty("comment_id", String.valueOf(100 + i));
            review.addProperty("uid", "1003");
            review.addProperty("comment", "第" + i + "条评价");
            review.addProperty("score", i % 2 == 0 ? 5 : 2);
            review.add("pic", new JsonArray());
            review.add("likes", new JsonArray());
            comments.add(review);
        }
        comments.addAll(seeded);
        host.server.seed("comments", comments);
        host.launch().findViewById(R.id.view_1).performClick();
        host.settle();
        host.click("碎花连衣裙");
        host.waitFor(() -> AppHost.find(host.current().getWindow().getDecorView(), "好评率50%") != null);
        host.scrollTo("好评率50%");
        android.view.View rate = AppHost.find(host.current().getWindow().getDecorView(), "好评率50%");
        while (!rate.isClickable()) {
            rate = (android.view.View) rate.getParent();
        }
        host.tap(rate);
        assertTrue(String.valueOf(host.current()), host.current() instanceof GoodsCommentActivity);
        host.waitFor(() -> host.texts().contains("全部(14)"));

        // Two reviews of goods 101, the newest first: 美妆小鹿's 3 stars, 阿青's 5 stars with a picture.
        assertTrue(host.texts().toString(), host.texts().containsAll(Arrays.asList("有图(1)", "好评率50%",
                "美妆小鹿", "尺码偏小，建议拍大一码", "蓝色 M", "阿青", "面料很舒服，颜色和图片一样", "红色 S")));
        assertEquals("点赞", like("美妆小鹿").getText().toString());
        assertEquals("点赞", like("阿青").getText().toString()); // liked by another member only: the count shows once one likes it

        // Scrolled once (12 rows), then, logged out, the like asks for the login first; back from it, the reload
        // brings back the rows shown, and scrolling on continues after them: each review once.
        RecyclerView rv = host.current().findViewById(R.id.rv);
        scrollToEnd(rv);
        assertEquals(12, reviews(rv).size());
        rv.scrollToPosition(0);
        host.settle();
        like("美妆小鹿").performClick();
        host.settle();
        host.logIn("13800000001");
        host.waitFor(() -> host.current() instanceof GoodsCommentActivity);
        host.settle();
        assertTrue(host.texts().toString(), host.texts().containsAll(Arrays.asList("美妆小鹿", "阿青")));
        scrollToEnd(rv);
        java.util.List<String> shown = new java.util.ArrayList<>();
        reviews(rv).forEach(review -> shown.add(review.getCommentId()));
        assertEquals(shown.toString(), 14, shown.size());
        assertEquals(shown.toString(), 14, new java.util.HashSet<>(shown).size());
        rv.scrollToPosition(0);
        host.settle();
        like("美妆小鹿").performClick();
        host.settle();
        assertEquals("1", like("美妆小鹿").getText().toString());
        assertTrue(host.server.table("comments").get(13).getAsJsonObject().getAsJsonArray("likes").toString().contains("1001"));

        // Share: the server's QR code for the review on its card (with the goods' picture, as it has none); saved, the card is a picture for the gallery.
        host.tap(like("美妆小鹿", R.id.tv_btn_share));
        View card = host.dialog(ShareCommentDialog.class);
        assertTrue(host.texts(card).toString(), host.texts(card).containsAll(Arrays.asList("美妆小鹿: 尺码偏小，建议拍大一码", "碎花连衣裙", "¥129.00", "193.50")));
        host.click(card, "保存图片");
        host.waitFor(() -> saved() != null);
        assertTrue(String.valueOf(saved()), new java.io.File(saved().getPath()).length() > 0);
        host.click(card, "微信好友");
        assertEquals("未安装微信或微信版本过低！", ShadowToast.getTextOfLatestToast());
    }

    /** The reviews that the list holds. */
    private static java.util.List<com.syvidex.store.bean.comment.GoodsComment> reviews(RecyclerView rv) {
        return ((com.syvidex.store.adapter.GoodsCommentAdapter) rv.getAdapter()).getData();
    }

    /** Scrolls the list to its last row, as a swipe does, so that its next page loads. */
    private void scrollToEnd(RecyclerView rv) {
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        host.settle();
    }

    /** The picture the app asked the media scanner to add to the gallery, or null. */
    private android.net.Uri saved() {
        for (android.content.Intent sent : org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (android.content.Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(sent.getAction())) {
                return sent.getData();
            }
        }
        return null;
    }

    private TextView like(String name) {
        return like(name, R.id.tv_btn_fav);
    }

    /** The like (or another) button of the review written by name. */
    private TextView like(String name, int button) {
        RecyclerView rv = host.current().findViewById(R.id.rv);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            TextView tvName = row.findViewById(R.id.tv_name);
            if (tvName != null && name.equals(tvName.getText().toString())) {
                return row.findViewById(button);
            }
        }
        throw new AssertionError("no review by " + name);
    }
}
