/*
 * The third anchor opens his herald tab, whose 进行中 and 已过期 counters in the tab labels serve both
 * as assertions and as tap targets. A new herald is made with a gallery cover, title, channel and
 * a day picked on the dialog's day wheel. A row is then deleted by a simulated leftward swipe that
 * bares its delete button. Finally an early start puts the new herald's live on air. Checks read
 * the server's lives table directly, finding the new herald as its last row.
 */
package com.syvidex.store.ui.streamer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syvidex.store.AppHost;
import com.syvidex.store.R;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The anchor's herald tab lists his coming and overdue heralds; he announces a new one for tomorrow, deletes another and starts the new one early, which puts it on air. */
@RunWith(RobolectricTestRunner.class)
public class StreamHeraldJobTest {

    @Rule
    public AppHost host = new AppHost();

    @Test
    public void theAnchorAnnouncesDeletesAndStartsHeralds() throws Exception {
        host.media.addPhoto("cover", Color.BLUE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(22.5431);
        here.setLongitude(114.0579);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        host.launch().findViewById(R.id.view_5).performClick();
        host.settle();
        host.logIn("13600000203");
        host.waitFor(() -> host.texts().contains("零食铺子"));
        host.settle();

        host.click("我要开播");
        host.click("直播预告");
        // Two coming heralds and one overdue herald exist before anything changes; the coming
        // counter later moves to 3 and back to 2.
        host.waitFor(() -> host.texts().contains("进行中(2)"));
        assertTrue(host.texts().contains("已过期(1)"));
        assertTrue(host.texts().contains("年货坚果试吃预告"));
        host.click("已过期(1)");
        host.waitFor(() -> host.texts().contains("冻干草莓开箱预告"));
        host.click("进行中(2)");

        host.click("新建预告");
        assertTrue(host.current() instanceof StreamHeraldUpdateActivity);
        host.click("设置封面");
        host.clickInDialog("从相册选择");
        ((RecyclerView) host.current().findViewById(R.id.rv)).findViewHolderForAdapterPosition(0).itemView.performClick();
        host.settle();
        host.waitFor(() -> host.server.table("uploads").size() == 1);
        ((EditText) host.current().findViewById(R.id.et_title)).setText("周末零食福袋预告");
        host.click("请选择频道");
        host.click("美食");
        host.click("请选择时间");
        // The loop keeps the last showing dialog that holds a day wheel; if none is found, days
        // stays null and the next line fails.
        DiscreteScrollView days = null;
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.scroll_day) != null) {
                days = dialog.findViewById(R.id.scroll_day);
            }
        }
        days.scrollToPosition(1); // the day wheel turned to tomorrow
        host.settle();
        host.clickInDialog("确定");
        host.current().findViewById(R.id.tv_publish).performClick(); // the button below the form (the title reads the same)
        host.settle();
        host.waitFor(() -> host.texts().contains("进行中(3)"));
        JsonArray all = host.server.table("lives");
        JsonObject added = all.get(all.size() - 1).getAsJsonObject();
        assertEquals("周末零食福袋预告", added.get("live_name").getAsString());
        // The server stores the new herald with status 3, unlike the 1 a started live gets below.
        assertEquals("3", added.get("status").getAsString());
        // notice_start_time is compared with the clock in seconds, so a day chosen after today
        // makes it later than now.
        assertTrue(added.get("notice_start_time").getAsLong() > System.currentTimeMillis() / 1000);

        // Swipe the last herald open, as a finger does, and delete it.
        RecyclerView list = host.current().findViewById(R.id.rv);
        // Position 2 is the third coming herald, the last row while the count reads 3.
        View row = list.findViewHolderForAdapterPosition(2).itemView;
        long t = SystemClock.uptimeMillis();
        // The touch moves left from x 300 to 60, 240 pixels in 150 ms at a fixed y, which slides
        // the row open to show its delete button.
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 20, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 200, 20, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 60, 20, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 60, 20, 0));
        host.settle();
        row.findViewById(R.id.fl_delete).performClick();
        host.settle();
        host.clickInDialog("确认删除");
        host.waitFor(() -> host.texts().contains("进行中(2)"));
        // The deleted herald's id 606 no longer appears anywhere in the lives table.
        assertFalse(host.server.table("lives").toString().contains("\"606\""));

        // The early-start tap on this tab opens StreamActivity, and the dialog's 开始直播 confirms it.
        host.click("提前开播");
        assertTrue(host.current() instanceof StreamActivity);
        host.settle();
        host.clickInDialog("开始直播");
        host.waitFor(() -> "房间号：303".equals(((TextView) host.current().findViewById(R.id.tv_code)).getText().toString()));
        // The new herald is matched by its live_id rather than its position; if it were missing,
        // the loop would assert nothing.
        JsonArray lives = host.server.table("lives");
        for (int i = 0; i < lives.size(); i++) {
            JsonObject live = lives.get(i).getAsJsonObject();
            if (added.get("live_id").equals(live.get("live_id"))) {
                assertEquals("1", live.get("status").getAsString());
            }
        }
    }
}
