package com.syvidex.store.ui.my;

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

/** Mine → fans lists the members who follow this member; following one back shows on the row and on the server. */
@RunWith(RobolectricTestRunner.class)
public class TaoFansJobTest {

    @Rule
    public AppHost host = new AppHost();

    @Test
    public void aFanFollowedBackShowsMutualAndTheServerKeepsIt() {
        host.launch().findViewById(R.id.view_5).performClick();
        host.settle();
        host.logIn("13800000001");
        host.waitFor(() -> host.texts().contains("小贝"));
        host.settle();
        host.current().findViewById(R.id.ll_fans).performClick();
        host.settle();
        assertTrue(host.current() instanceof TaoFansActivity);

        // 阿青 and 美妆小鹿 follow 1001; he follows 阿青 back only.
        host.waitFor(() -> host.texts().contains("美妆小鹿"));
        assertEquals("互相关注", follow("阿青").getText().toString());
        assertEquals("关注", follow("美妆小鹿").getText().toString());

        ((View) follow("美妆小鹿").getParent()).performClick();
        host.settle();
        assertEquals("互相关注", follow("美妆小鹿").getText().toString());
        assertTrue(host.server.table("follows").toString().contains("{\"uid\":\"1001\",\"type\":\"member\",\"target_id\":\"2001\"}"));
    }

    /** The follow button's text on the row of the member named name. */
    private TextView follow(String name) {
        RecyclerView rv = host.current().findViewById(R.id.rv);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            TextView tvName = row.findViewById(R.id.tv_name);
            if (tvName != null && name.equals(tvName.getText().toString())) {
                return row.findViewById(R.id.tv_follow);
            }
        }
        throw new AssertionError("no row of " + name);
    }
}
