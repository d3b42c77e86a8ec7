package com.syvidex.store.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvidex.store.AppHost;
import com.syvidex.store.R;
import com.syvidex.store.ui.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * After a login from the Mine tab, the tab shows the member's profile and the counts the server computed;
 * every menu row shows its label and opens its screen, the settings icon shows, and the recommended goods show.
 */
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
        Activity main = host.current();

        List<String> mine = host.texts();
        // Seeded for 1001: a goddess card of 100.00 with 31.50 spent, 3 follows, 2 followers, 6 unread messages, 2 unpaid orders.
        assertTrue(mine.toString(), mine.contains("68.50"));
        assertTrue(mine.toString(), mine.contains("关注"));
        assertEquals("3", text(R.id.tv_follow));
        assertEquals("2", text(R.id.tv_fans));
        assertEquals("6", text(R.id.tv_message_num));
        assertEquals("2", text(R.id.badge_order_unpaid));
        // The log host kept what the tab sent once the member had loaded.
        String logs = host.server.table("hb_logs").toString();
        assertTrue(logs, logs.contains("\"act\":\"hblog\""));

        host.tap(R.id.iv_setting);
        assertTrue(host.current() instanceof SettingActivity);
        back(main);

        String[] rows = {"任务中心", "女神专区", "公开专区", "我的直播", "我的钱包", "新手指南", "关于我们",
                "我的粉丝", "我的会员", "我的社区", "我的专柜", "我的名片", "会员信息", "我的收益"};
        List<Activity> opened = new java.util.ArrayList<>();
        host.watcher = (activity, event) -> {
            if ("front".equals(event) && activity != main) {
                opened.add(activity);
            }
        };
        for (String row : rows) {
            opened.clear();
            host.scrollTo(row);
            host.click(row);
            assertFalse(row, opened.isEmpty());
            back(main);
        }
        // Rows whose targets ask the server first: each shows and answers a tap.
        for (String row : new String[] {"我要开播", "申请主播", "申请开店"}) {
            host.scrollTo(row);
            host.click(row);
            back(main);
        }

        RecyclerView goods = main.findViewById(R.id.rv_goods);
        assertTrue(goods.getHeight() > 0 && goods.getAdapter().getItemCount() > 2);
        String best = "";
        int most = -1;
        for (com.google.gson.JsonElement row : host.server.table("goods")) {
            if (row.getAsJsonObject().get("sales").getAsInt() > most) {
                most = row.getAsJsonObject().get("sales").getAsInt();
                best = row.getAsJsonObject().get("goods_name").getAsString();
            }
        }
        host.scrollTo(best);
        assertTrue(host.texts().toString(), host.texts().contains(best));
    }

    private void back(Activity main) {
        while (host.current() != main) {
            host.current().finish();
            host.settle();
        }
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
