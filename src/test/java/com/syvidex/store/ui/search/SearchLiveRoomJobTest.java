/*
 * Searches twice from the home search bar and each time waits for the live-room prompt, a
 * SearchLivingDialog that prompt finds among the front screen's fragments. The first keyword's
 * prompt is declined and the shop tab checked; the second's is accepted, opening the room, and
 * closing the room must bring back the very same search screen.
 */
package com.syvidex.store.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.syvidex.store.AppHost;
import com.syvidex.store.R;
import com.syvidex.store.ui.live.LiveDetailActivity2;
import com.syvidex.store.dialog.SearchLivingDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** A keyword that names a live room first offers the room; skipping it shows the results, whose shop tab lists the matching shop. */
@RunWith(RobolectricTestRunner.class)
public class SearchLiveRoomJobTest {

    @Rule
    public AppHost host = new AppHost();

    @Test
    public void aLiveRoomPromptThenTheMatchingShop() {
        host.launch();
        host.click("搜索商品、店铺、直播间");
        EditText search = host.current().findViewById(R.id.et_search);
        search.setText("女装");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        host.settle();
        // prompt returns null until the dialog fragment is added, so the wait polls it; the
        // dialog's views are then read from its window's decor view.
        host.waitFor(() -> prompt() != null);
        View dialog = prompt().getDialog().getWindow().getDecorView();
        assertEquals("小贝女装春季上新", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("268人观看", ((TextView) dialog.findViewById(R.id.tv_watch_num)).getText().toString());

        // Declining the room lets the result lists load: one shop and no goods for this keyword.
        dialog.findViewById(R.id.btn_no).performClick();
        host.settle();
        host.waitFor(() -> host.texts().contains("店铺(1)"));
        assertTrue(host.texts().toString(), host.texts().contains("商品(0)"));

        host.click("店铺(1)");
        host.waitFor(() -> host.texts().contains("小贝女装旗舰店"));
        List<String> shops = host.texts();
        assertTrue(shops.toString(), shops.containsAll(Arrays.asList("1粉丝 | 12件宝贝", "碎花连衣裙", "针织开衫", "高腰牛仔裤")));
        // The shop card lists three goods and leaves others, such as 真丝衬衫, out.
        assertFalse(shops.toString(), shops.contains("真丝衬衫"));

        // Another room that is live: entering it, and leaving it again, comes back to the search.
        Activity searchScreen = host.current();
        // The same EditText is reused, as the search screen stays in front for the second search.
        search.setText("连衣裙");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        host.settle();
        host.waitFor(() -> prompt() != null);
        assertTrue(host.texts().toString(), host.texts().contains("秋冬连衣裙上新"));
        host.click("进入直播间");
        assertTrue(host.current() instanceof LiveDetailActivity2);
        host.current().finish();
        host.settle();
        // assertSame proves the search screen was resumed, not built anew.
        assertSame(searchScreen, host.current());
    }

    /**
     * First SearchLivingDialog among the front screen's fragments, or null when none is added; the
     * cast expects the front screen to be a FragmentActivity.
     */
    private SearchLivingDialog prompt() {
        return (SearchLivingDialog) ((FragmentActivity) host.current()).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SearchLivingDialog).findFirst().orElse(null);
    }
}
