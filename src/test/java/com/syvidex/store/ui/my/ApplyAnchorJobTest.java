/*
 * Seeds one gallery photo, then member 13800000003 logs in from the Mine tab and applies as
 * anchor. The photo is picked through the multi-pick screen. A seven-digit phone is refused with a
 * toast and nothing is stored. A valid phone leads to the result screen and to a live_applies row
 * with status 0, whose picture is the uploaded file's url. A second try from the Mine tab is then
 * refused while the first is in review.
 */
package com.syvidex.store.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.syvidex.store.AppHost;
import com.syvidex.store.R;
import com.syvidex.store.ui.photo.PhotoMultiActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A certified member applies as anchor from the Mine tab with a photo from the gallery; a wrong phone is refused; the server keeps the application in review. */
@RunWith(RobolectricTestRunner.class)
public class ApplyAnchorJobTest {

    @Rule
    public AppHost host = new AppHost();

    @Test
    public void aCertifiedMemberAppliesAsAnchor() throws Exception {
        host.media.addPhoto("p1", Color.RED);
        host.launch().findViewById(R.id.view_5).performClick();
        host.settle();
        host.logIn("13800000003");
        host.waitFor(() -> host.texts().contains("小美"));
        host.settle();

        host.click("申请主播");
        assertTrue(host.current() instanceof ApplyAnchorActivity);
        RecyclerView photos = host.current().findViewById(R.id.rv);
        // Tapping the first entry of the form's photo list opens the gallery picker.
        photos.findViewHolderForAdapterPosition(0).itemView.performClick();
        host.settle();
        assertTrue(host.current() instanceof PhotoMultiActivity);
        RecyclerView gallery = host.current().findViewById(R.id.rv);
        gallery.findViewHolderForAdapterPosition(0).itemView.performClick();
        host.click("确定");
        // The picked photo comes back to the form asynchronously, so the test waits until the list
        // holds two entries.
        host.waitFor(() -> photos.getAdapter().getItemCount() == 2);

        ((EditText) host.current().findViewById(R.id.et_phone)).setText("1380000");
        ((EditText) host.current().findViewById(R.id.et_wechat)).setText("xiaomei_wx");
        ((EditText) host.current().findViewById(R.id.et_explain)).setText("会唱歌，想直播卖美妆");
        host.click("提交申请");
        // 1380000 has seven digits, so the phone check refuses it with this toast and no
        // application reaches the server.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertEquals(0, host.server.table("live_applies").size());

        ((EditText) host.current().findViewById(R.id.et_phone)).setText("13800000003");
        host.click("提交申请");
        host.waitFor(() -> host.current() instanceof ApplyResultActivity);
        host.settle();
        assertTrue(host.texts().contains("您的直播权限申请已提交！"));
        JsonObject apply = host.server.table("live_applies").get(0).getAsJsonObject();
        assertEquals("1003", apply.get("uid").getAsString());
        assertEquals("xiaomei_wx", apply.get("wx_num").getAsString());
        assertEquals("0", apply.get("status").getAsString());
        // The application's picture must equal the url the server recorded for the upload, which
        // ties the two rows together.
        assertEquals(apply.get("apply_pic").getAsString(), host.server.table("uploads").get(0).getAsJsonObject().get("url").getAsString());

        // Back on the Mine tab, a second application is refused while the first is in review.
        host.current().finish();
        host.settle();
        // Finishing the result screen returns to the Mine tab; tapping apply again while the
        // status is 0 only shows the in-review toast.
        host.click("申请主播");
        assertEquals("您的直播权限申请正在审核中，请耐心等待", ShadowToast.getTextOfLatestToast());
    }
}
