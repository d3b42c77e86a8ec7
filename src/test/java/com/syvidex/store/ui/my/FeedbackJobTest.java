/*
 * Seeds three gallery photos, then member 13800000001 opens Settings → feedback. Picking a
 * question type and a reason without any text is refused with a toast. With text added and two of
 * the three photos picked, submitting stores one advices row whose images, joined by @, match the
 * two uploads. The result screen then leads to the record list and on to its detail.
 */
package com.syvidex.store.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.syvidex.store.AppHost;
import com.syvidex.store.R;
import com.syvidex.store.ui.photo.PhotoMultiActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** With the photo picker's multi pick: Settings → feedback with a question type, text and two photos from the gallery → result → records → detail. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackJobTest {

    @Rule
    public AppHost host = new AppHost();

    @Test
    public void feedbackWithTwoPhotosIsStoredAndListedInTheRecords() throws Exception {
        host.media.addPhoto("beach", Color.BLUE);
        host.media.addPhoto("cake", Color.YELLOW);
        host.media.addPhoto("dog", Color.GREEN);
        host.launch();
        host.tap(R.id.view_5);
        host.logIn("13800000001");
        host.tap(R.id.iv_setting);
        host.click("意见反馈");
        assertTrue(host.current() instanceof FeedbackActivity);
        assertTrue(host.texts().toString(), host.texts().containsAll(java.util.Arrays.asList("服务问题", "商品问题", "客服态度差", "可输入200字")));

        host.click("商品问题");
        // The reason picked here is what the server later stores as question_select_desc.
        host.click("发货太慢");
        host.click("提交");
        assertEquals("请描述您遇到的问题", ShadowToast.getTextOfLatestToast());
        assertTrue(host.current() instanceof FeedbackActivity);

        ((EditText) host.current().findViewById(R.id.et_detail)).setText("快递一周还没到");
        ViewGroup photos = host.current().findViewById(R.id.rv);
        // The first child of the photo list opens the source chooser, and its gallery option leads
        // to the multi-pick screen.
        photos.getChildAt(0).performClick();
        host.settle();
        host.click("从相册选择");
        assertTrue(host.current() instanceof PhotoMultiActivity);
        ViewGroup grid = host.current().findViewById(R.id.rv);
        // The grid has one cell for each seeded photo.
        assertEquals(3, grid.getChildCount());
        grid.getChildAt(0).performClick();
        // Picks the first and third photos; the first cell's iv_select must then be marked
        // selected.
        grid.getChildAt(2).performClick();
        host.settle();
        assertTrue(grid.getChildAt(0).findViewById(R.id.iv_select).isSelected());
        host.click("确定");
        assertTrue(host.current() instanceof FeedbackActivity);
        // After the two photos are picked, the form's list holds three children.
        assertEquals(3, ((ViewGroup) host.current().findViewById(R.id.rv)).getChildCount());

        host.click("提交");
        host.waitFor(() -> host.current() instanceof FeedbackResultActivity);
        JsonObject advice = host.server.table("advices").get(0).getAsJsonObject();
        assertEquals("发货太慢", advice.get("question_select_desc").getAsString());
        assertEquals("快递一周还没到", advice.get("question_desc").getAsString());
        // The stored images are two paths separated by @, one for each upload; for example, a@b
        // splits into 2.
        assertEquals(2, advice.get("question_image").getAsString().split("@").length);
        assertEquals(2, host.server.table("uploads").size());

        host.click("查看反馈记录");
        assertTrue(host.current() instanceof FeedbackRecordActivity);
        // The first record shows ticket F000001, the chosen reason, the text and the pending-reply
        // status.
        assertTrue(host.texts().toString(), host.texts().containsAll(java.util.Arrays.asList("工单：F000001", "发货太慢", "快递一周还没到", "待回复")));
        host.click("查看详情");
        assertTrue(host.current() instanceof FeedbackRecordDetailActivity);
        assertTrue(host.texts().toString(), host.texts().contains("快递一周还没到"));
    }
}
