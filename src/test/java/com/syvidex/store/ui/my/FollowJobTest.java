/*
 * Member 1001 opens follows from the Mine tab, which holds one followed goods, one followed member
 * and one followed shop. Each entry is removed in turn: the goods by its delete button, the member
 * by toggling the follow button back to plain follow, and the shop by its delete icon. Each time,
 * the server's follows table must lose the matching row. rowChild and find locate a button inside
 * the list row whose name matches, so rows are found by their shown text rather than by their
 * position.
 */
package com.syvidex.store.ui.my;

import static org.junit.Assert.assertFalse;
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

/** Mine → follows lists the member's followed goods, users and shops; unfollowing one of each takes it off the list and the server. */
@RunWith(RobolectricTestRunner.class)
public class FollowJobTest {

    @Rule
    public AppHost host = new AppHost();

    @Test
    public void eachFollowedGoodsUserAndShopShowsAndAnUnfollowIsKept() {
        host.launch().findViewById(R.id.view_5).performClick();
        host.settle();
        host.logIn("13800000001");
        host.waitFor(() -> host.texts().contains("小贝"));
        host.settle();
        host.current().findViewById(R.id.ll_follow).performClick();
        host.settle();
        assertTrue(host.current() instanceof FollowActivity);

        // 1001 follows goods 103, member 1002 (who follows him back) and shop 1.
        host.waitFor(() -> host.texts().contains("高腰牛仔裤"));
        assertTrue(host.texts().toString(), host.texts().contains("商品(1)"));
        // The goods tab holds one row, so the only delete text on screen is that goods' button.
        host.click("删除");
        assertFalse(host.texts().contains("高腰牛仔裤"));
        assertFalse(host.server.table("follows").toString().contains("\"target_id\":\"103\""));

        host.click("用户(1)");
        host.waitFor(() -> host.texts().contains("阿青"));
        assertTrue(host.texts().toString(), host.texts().contains("互相关注"));
        // The member's button reads mutual follow; tapping it unfollows the member, and its label
        // falls back to follow.
        rowChild("阿青", R.id.ll_follow).performClick();
        host.settle();
        assertTrue(host.texts().toString(), host.texts().contains("关注"));
        // The exact member follow row, written as the server serialises it, must be gone.
        assertFalse(host.server.table("follows").toString().contains("{\"uid\":\"1001\",\"type\":\"member\",\"target_id\":\"1002\"}"));

        host.click("店铺(1)");
        host.waitFor(() -> host.texts().contains("小贝女装旗舰店"));
        rowChild("小贝女装旗舰店", R.id.iv_delete).performClick();
        host.settle();
        assertFalse(host.texts().contains("小贝女装旗舰店"));
        assertFalse(host.server.table("follows").toString().contains("\"uid\":\"1001\",\"type\":\"shop\""));
    }

    /** The view with id in the shown row whose name is name. */
    private View rowChild(String name, int id) {
        // Searches the whole window, so it finds the row in whichever tab's list is showing.
        return find(host.current().getWindow().getDecorView(), name, id);
    }

    private static View find(View view, String name, int id) {
        // Only shown lists are searched, which skips the lists of tabs not in front; only their
        // attached children are checked, so the row must be laid out.
        if (view instanceof RecyclerView && view.isShown()) {
            RecyclerView rv = (RecyclerView) view;
            for (int i = 0; i < rv.getChildCount(); i++) {
                View row = rv.getChildAt(i);
                TextView tvName = row.findViewById(R.id.tv_name);
                if (tvName != null && name.equals(tvName.getText().toString())) {
                    // Returns null if the matching row has no view with that id.
                    return row.findViewById(id);
                }
            }
        }
        // Descends into every group, including a list whose rows had no match, and returns the
        // first hit found.
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i), name, id);
                if (found != null) {
                    return found;
                }
            }
        }
        // Returns null when no shown row carries that name.
        return null;
    }
}
