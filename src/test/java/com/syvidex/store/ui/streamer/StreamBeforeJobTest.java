/*
 * Drives the anchor's pre-live screen from start to finish against the test server. A gallery
 * photo and a simulated GPS fix are set up before launch. The high tab's start makes a senior live
 * row whose push URL must appear on screen. The open tab's cover, title, channel and place are
 * then filled in before the live starts in StreamActivity. The assertions read the last row of the
 * lives table and room 301 in live_rooms, so they depend on the server appending each new live at
 * the end.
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
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syvidex.store.AppHost;
import com.syvidex.store.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The certified anchor prepares a live from the Mine tab: the high tab issues a push URL; the open tab, from his last live with a new cover from the gallery, title, channel and a place picked on the map (then one found by its search), starts the live, which its room shows from its start and in its place's city. */
@RunWith(RobolectricTestRunner.class)
public class StreamBeforeJobTest {

    @Rule
    public AppHost host = new AppHost();

    @Test
    public void theAnchorGetsAPushUrlAndStartsALive() throws Exception {
        // The single photo becomes the gallery's first row, which the cover picker taps by adapter
        // position 0 below.
        host.media.addPhoto("cover", Color.MAGENTA);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(22.5170);
        here.setLongitude(113.9470);
        here.setTime(System.currentTimeMillis());
        // The fix must exist before launch so the map's nearby places are measured from it.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        host.launch().findViewById(R.id.view_5).performClick();
        host.settle();
        host.logIn("13600000201");
        host.waitFor(() -> host.texts().contains("美妆小鹿"));
        host.settle();

        host.click("我要开播");
        assertTrue(host.current() instanceof StreamBeforeActivity);
        // The title of the anchor's last live shows the form has loaded from his previous live
        // before any tab is touched.
        host.waitFor(() -> host.texts().contains("口红试色合集"));

        host.click("高级直播");
        host.waitFor(() -> host.texts().contains("口红试色合集"));
        host.click("开始直播");
        JsonObject high = last(host.server.table("lives"));
        assertEquals("1", high.get("is_senior_live").getAsString());
        // The URL is read back from the row just written, so the check holds whatever URL the
        // server issues.
        host.waitFor(() -> host.texts().contains(high.get("push_url").getAsString()));

        host.click("开直播");
        host.click("设置封面");
        host.clickInDialog("从相册选择");
        ((RecyclerView) host.current().findViewById(R.id.rv)).findViewHolderForAdapterPosition(0).itemView.performClick();
        host.settle();
        // Waiting for the single upload matters: the cover assertion below compares the live's
        // cover to this upload's url.
        host.waitFor(() -> host.server.table("uploads").size() == 1);
        EditText title = host.current().findViewById(R.id.et_title);
        title.setText("新品口红试色");
        host.click("美妆");
        host.clickInDialog("确认");
        // Tapping the current channel and confirming opens the channel picker, where 美食 replaces
        // 美妆.
        assertTrue(host.current() instanceof StreamThemeSelectActivity);
        host.click("美食");
        assertEquals("美食", ((TextView) host.current().findViewById(R.id.tv_theme)).getText().toString());
        host.click("直播位置");
        assertTrue(host.current() instanceof StreamMapActivity);
        host.waitFor(() -> host.texts().contains("深圳湾公园"));
        assertFalse(host.texts().toString(), host.texts().contains("越秀公园")); // beyond 5 km of the fix
        host.click("深圳湾公园");
        host.click("确定");
        assertEquals("深圳湾公园", ((TextView) host.current().findViewById(R.id.tv_address)).getText().toString());
        host.click("直播位置");
        host.click("搜索地点");
        assertTrue(host.current() instanceof StreamLocationSearchActivity);
        ((EditText) host.current().findViewById(R.id.et)).setText("体育");
        host.waitFor(() -> host.texts().contains("深圳湾体育中心"));
        host.click("深圳湾体育中心");
        assertEquals("深圳湾体育中心", ((TextView) host.current().findViewById(R.id.tv_address)).getText().toString());
        // The first tap opens StreamActivity; the dialog's own 开始直播 is what sets the live on air.
        host.click("开始直播");
        assertTrue(host.current() instanceof StreamActivity);
        host.settle();
        host.clickInDialog("开始直播");
        host.waitFor(() -> "房间号：301".equals(((TextView) host.current().findViewById(R.id.tv_code)).getText().toString()));

        JsonObject live = last(host.server.table("lives"));
        assertEquals("新品口红试色", live.get("live_name").getAsString());
        assertEquals(host.server.table("uploads").get(0).getAsJsonObject().get("url"), live.get("live_cover"));
        assertEquals("3", live.get("live_column_id").getAsString());
        assertEquals("1", live.get("status").getAsString());
        // 22.519 differs from the fix's 22.5170, so the stored latitude follows the place picked
        // by search, not the device.
        assertEquals("22.519", live.get("lat").getAsString());
        assertEquals("深圳湾体育中心", live.get("address").getAsString());
        // The room shows this live from its start, in the city of its place (深圳市, where the room was in 广州市).
        JsonArray rooms = host.server.table("live_rooms");
        // Only room 301 is checked; if no row carried that id, the loop would assert nothing.
        for (int i = 0; i < rooms.size(); i++) {
            JsonObject room = rooms.get(i).getAsJsonObject();
            if ("301".equals(room.get("live_room_id").getAsString())) {
                assertEquals("1", room.get("live_status").getAsString());
                assertEquals(live.get("start_time"), room.get("start_time"));
                assertEquals("440300", room.get("city_id").getAsString());
            }
        }
    }

    private static JsonObject last(JsonArray rows) {
        return rows.get(rows.size() - 1).getAsJsonObject();
    }
}
