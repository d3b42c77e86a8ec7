/*
 * Reports the room through its options dialog, the confirmation dialog and the reason list, then
 * checks the fake server's live_reports table. A first submit with a reason but no text must show
 * a toast and store nothing. A second submit with a gallery photo and text must store one row
 * whose picture field equals the URL of the first upload.
 */
package com.syvidex.store.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syvidex.store.AppHost;
import com.syvidex.store.R;
import com.syvidex.store.dialog.LiveDetailOptionsDialog;
import com.syvidex.store.dialog.LiveRedPacketDialog;
import com.syvidex.store.dialog.NormalSelectDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;


/** A room is reported from its options: a reason, a text and a photo from the gallery; a report without its text is refused. */
@RunWith(RobolectricTestRunner.class)
public class LiveReportJobTest {

    @Rule
    public AppHost host = new AppHost();

    @Test
    public void reportALiveRoomWithAPhoto() throws Exception {
        // The photo is added to the fake media store before launch, so the gallery picker has one
        // picture to offer.
        host.media.addPhoto("p1", Color.RED);
        host.launch().findViewById(R.id.view_5).performClick();
        host.settle();
        host.logIn("13800000001");
        host.current().findViewById(R.id.view_2).performClick();
        host.settle();
        host.click("秋冬护肤直播专场");
        // The room's red packet dialog opens by itself on entry and would cover the options
        // button, so it is closed first.
        host.tap(host.dialog(LiveRedPacketDialog.class).findViewById(R.id.iv_close));

        host.tap(host.current().findViewById(R.id.iv_options));
        host.click(host.dialog(LiveDetailOptionsDialog.class), "举报");
        host.click(host.dialog(NormalSelectDialog.class), "准备好了");
        List<String> reasons = host.texts();
        assertTrue(reasons.toString(), reasons.containsAll(java.util.Arrays.asList("色情低俗", "虚假宣传", "其他")));
        host.click("虚假宣传");
        // The chosen reason must stay visible on the report screen after the pick.
        assertTrue(host.texts().toString(), host.texts().contains("虚假宣传"));

        // Without its text the server refuses the report.
        host.click("提交");
        // The refusal is checked both by its toast and by the empty table.
        assertEquals("请填写举报理由", ShadowToast.getTextOfLatestToast());
        assertEquals(0, host.server.table("live_reports").size());

        // A photo from the gallery, then the text: the report is kept with the uploaded photo.
        RecyclerView pictures = host.current().findViewById(R.id.rv);
        // The first item of the report's picture list opens the gallery picker.
        host.tap(pictures.getChildAt(0));
        // This rv is the picker's list, a different view from the report's picture list held
        // above. Its first child is the photo seeded before launch.
        host.tap(((RecyclerView) host.current().findViewById(R.id.rv)).getChildAt(0));
        host.click("确定");
        // After one pick the report's picture list holds 2 items.
        assertEquals(2, pictures.getAdapter().getItemCount());
        ((EditText) host.current().findViewById(R.id.et_reason)).setText("面霜的功效说得太夸张");
        host.click("提交");
        assertTrue(host.texts().toString(), host.texts().containsAll(java.util.Arrays.asList("举报成功", "我们会在24小时内核实处理，感谢你的举报")));
        JsonArray reports = host.server.table("live_reports");
        assertEquals(1, reports.size());
        JsonObject report = reports.get(0).getAsJsonObject();
        // 301 is the room entered from the Live tab.
        assertEquals("301", report.get("live_room_id").getAsString());
        assertEquals("虚假宣传", report.get("reason").getAsString());
        assertEquals("面霜的功效说得太夸张", report.get("content").getAsString());
        // The stored picture field is the first upload's URL, so the photo was uploaded before the
        // report was sent.
        assertEquals(host.server.table("uploads").get(0).getAsJsonObject().get("url").getAsString(), report.get("report_pic").getAsString());
    }
}
