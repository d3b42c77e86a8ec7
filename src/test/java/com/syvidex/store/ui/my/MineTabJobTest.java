package com.syvidex.store.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.syvidex.store.AppHost;
import com.syvidex.store.R;
import com.syvidex.store.ui.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** J47: after a login from the Mine tab, the tab shows the member's profile and the counts the server computed. */
@RunWith(RobolectricTestRunner.class)
public class MineTabJobTest {

    private static final String PHONE = "13800000001";

    @Rule
    public AppHost host = new AppHost();

    @Test
    public void theMineTabShowsTheLoggedInMembersSummary() {
        host.launch().findViewById(R.id.view_5).performClick();
        host.settle();
        logIn();
        assertTrue(host.current() instanceof MainActivity);
        host.waitFor(() -> host.texts().contains("小贝"));
        host.settle();

        List<String> mine = host.texts();
        // Seeded for 1001: a goddess card of 100.00 with 31.50 spent, 3 follows, 2 unread messages, 2 unpaid orders.
        assertTrue(mine.toString(), mine.contains("68.50"));
        assertTrue(mine.toString(), mine.contains("关注"));
        assertEquals("3", text(R.id.tv_follow));
        assertEquals("2", text(R.id.tv_message_num));
        assertEquals("2", text(R.id.badge_order_unpaid));
        // The log host kept what the tab sent once the member had loaded.
        String logs = host.server.table("hb_logs").toString();
        assertTrue(logs, logs.contains("\"act\":\"hblog\""));
    }

    private String text(int id) {
        TextView view = host.current().findViewById(id);
        assertTrue(view.isShown());
        return view.getText().toString();
    }

    private void logIn() {
        host.logIn(PHONE);
    }
}
