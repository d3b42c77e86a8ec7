package com.syvidex.store.ui.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvidex.store.AppHost;
import com.syvidex.store.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** J14: a goods detail's rating opens its reviews (names, specs, text, counts, praise rate); a like raises the count and the server keeps it. */
@RunWith(RobolectricTestRunner.class)
public class GoodsCommentJobTest {

    @Rule
    public AppHost host = new AppHost();

    @Test
    public void theReviewsShowAndALikeIsCountedAndKept() {
        host.launch().findViewById(R.id.view_5).performClick();
        host.settle();
        host.logIn("13800000001");
        host.current().findViewById(R.id.view_1).performClick();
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
        host.waitFor(() -> host.texts().contains("全部(2)"));

        // Two reviews of goods 101, the newest first: 美妆小鹿's 3 stars, 阿青's 5 stars with a picture.
        assertTrue(host.texts().toString(), host.texts().containsAll(Arrays.asList("有图(1)", "好评率50%",
                "美妆小鹿", "尺码偏小，建议拍大一码", "蓝色 M", "阿青", "面料很舒服，颜色和图片一样", "红色 S")));
        assertEquals("点赞", like("美妆小鹿").getText().toString());
        assertEquals("点赞", like("阿青").getText().toString()); // liked by another member only: the count shows once one likes it

        like("美妆小鹿").performClick();
        host.settle();
        assertEquals("1", like("美妆小鹿").getText().toString());
        assertTrue(host.server.table("comments").get(1).getAsJsonObject().getAsJsonArray("likes").toString().contains("1001"));
    }

    /** The like button of the review written by name. */
    private TextView like(String name) {
        RecyclerView rv = host.current().findViewById(R.id.rv);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            TextView tvName = row.findViewById(R.id.tv_name);
            if (tvName != null && name.equals(tvName.getText().toString())) {
                return row.findViewById(R.id.tv_btn_fav);
            }
        }
        throw new AssertionError("no review by " + name);
    }
}
