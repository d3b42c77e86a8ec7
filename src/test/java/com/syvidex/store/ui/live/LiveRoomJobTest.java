package com.syvidex.store.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.syvidex.store.AppHost;
import com.syvidex.store.R;
import com.syvidex.store.dialog.CommentSendDialog;
import com.syvidex.store.dialog.LiveRedPacketDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/**
 * J28: a room of the Live tab plays and shows the server's anchor, viewers and likes; the member grabs its red
 * packet, comments, likes, follows the anchor, …
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveRoomJobTest {

    @Rule
    public AppHost host = new AppHost();

    @Test
    public void watchALiveRoom() {
        host.launch().findViewById(R.id.view_5).performClick();
        host.settle();
        host.logIn("13800000001");
        host.current().findViewById(R.id.view_2).performClick();
        host.settle();
        host.click("秋冬护肤直播专场");
        View room = host.current().getWindow().getDecorView();
        // The player stand-in reported that play began: no loading prompt is left.
        assertEquals(View.GONE, room.findViewById(R.id.ll_prompt).getVisibility());
        List<String> texts = host.texts();
        assertTrue(texts.toString(), texts.contains("美妆小鹿"));
        assertTrue(texts.toString(), texts.contains("1281")); // 1280 viewers and this member
        assertTrue(texts.toString(), texts.contains("3.5万"));

        // The room's red packet opens by itself: the grab adds its share to the member's red-packet balance.
        View packet = dialog(LiveRedPacketDialog.class);
        tap(packet.findViewById(R.id.view_time_location));
        assertEquals("2.96", ((TextView) packet.findViewById(R.id.tv_amount)).getText().toString());
        assertEquals("2.96", user("1001").get("packet_money").getAsString());
        tap(packet.findViewById(R.id.iv_close));

        // A comment goes through the IM group and shows in the room's messages.
        tap(room.findViewById(R.id.ll_send));
        View send = dialog(CommentSendDialog.class);
        ((EditText) send.findViewById(R.id.et_content)).setText("面霜适合干皮吗");
        tap(send.findViewById(R.id.tv_send));
        assertTrue(host.texts().toString(), host.texts().stream().anyMatch(t -> t.contains("面霜适合干皮吗")));

        // A like raises the room's count on the server.
        tap(room.findViewById(R.id.iv_like));
        host.settle();
        assertEquals(35601, room("301").get("like_num").getAsInt());

        // Following the anchor is kept as a member follow.
        host.click("关注");
        assertTrue(host.server.table("follows").toString().contains("{\"uid\":\"1001\",\"type\":\"member\",\"target_id\":\"2001\"}"));
        assertTrue(host.texts().toString(), host.texts().contains("已关注"));
        shot(host.current().getWindow().getDecorView(), "room");
    }

    private JsonObject user(String uid) {
        return row("users", "uid", uid);
    }

    private JsonObject room(String id) {
        return row("live_rooms", "live_room_id", id);
    }

    private JsonObject row(String table, String field, String value) {
        for (JsonElement row : host.server.table(table)) {
            if (value.equals(row.getAsJsonObject().get(field).getAsString())) {
                return row.getAsJsonObject();
            }
        }
        throw new AssertionError(value + " not in " + table);
    }

    /** Taps a view that is on screen with a size a finger can hit. */
    private void tap(View view) {
        assertTrue(view + " is not shown", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        view.performClick();
        host.settle(java.time.Duration.ofSeconds(2));
    }

    /** The window of the showing dialog of that type (in the activity or one of its fragments). */
    private View dialog(Class<? extends DialogFragment> type) {
        DialogFragment[] found = new DialogFragment[1];
        host.waitFor(() -> (found[0] = find(((FragmentActivity) host.current()).getSupportFragmentManager().getFragments(), type)) != null);
        return found[0].getDialog().getWindow().getDecorView();
    }

    private static DialogFragment find(List<Fragment> fragments, Class<? extends DialogFragment> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f) && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                return (DialogFragment) f;
            }
            DialogFragment child = find(f.getChildFragmentManager().getFragments(), type);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    static void shot(View v, String name) {
        try {
            android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), android.graphics.Bitmap.Config.ARGB_8888);
            v.draw(new android.graphics.Canvas(b));
            try (java.io.FileOutputStream out = new java.io.FileOutputStream("target/" + name + ".png")) {
                b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            }
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }
}
