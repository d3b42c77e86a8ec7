package com.syvidex.store.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.syvidex.store.AppHost;
import com.syvidex.store.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** The home tab's search bar opens the search screen, and a typed keyword lists the goods whose names hold it. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest {

    @Rule
    public AppHost host = new AppHost();

    @Test
    public void aKeywordFromTheHomeSearchBarListsTheMatchingGoods() {
        host.launch();
        host.click("搜索商品、店铺、直播间");
        assertTrue(host.current() instanceof SearchActivity);
        List<String> start = host.texts();
        assertTrue(start.toString(), start.containsAll(Arrays.asList("搜索发现", "连衣裙", "口红", "坚果礼盒", "面膜")));

        EditText search = host.current().findViewById(R.id.et_search);
        search.setText("面");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        host.settle();
        host.waitFor(() -> host.texts().contains("保湿面霜"));
        List<String> results = host.texts();
        assertTrue(results.toString(), results.containsAll(Arrays.asList("商品(2)", "店铺(0)", "保湿面霜", "补水面膜")));
        assertFalse(results.toString(), results.contains("碎花连衣裙"));
        assertFalse(results.toString(), results.contains("搜索发现"));
        // Goods names are readable: the layout gives the title its text size.
        TextView name = host.current().findViewById(R.id.title_layout_tv);
        assertEquals(14f, name.getTextSize() / name.getResources().getDisplayMetrics().scaledDensity, 0.5f);

        // The next search starts from the history, whose clear icon empties it.
        host.current().finish();
        host.settle();
        host.click("搜索商品、店铺、直播间");
        assertTrue(host.texts().toString(), host.texts().containsAll(Arrays.asList("历史搜索", "面")));

        // A keyword longer than twelve characters shows shortened in the history, and searches again in full.
        search = host.current().findViewById(R.id.et_search);
        search.setText("保湿面霜补水面膜坚果礼盒连衣裙");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        host.settle();
        host.current().finish();
        host.settle();
        host.click("搜索商品、店铺、直播间");
        host.click("保湿面霜补水面膜坚果礼盒…");
        assertEquals("保湿面霜补水面膜坚果礼盒连衣裙", ((EditText) host.current().findViewById(R.id.et_search)).getText().toString());
        host.current().finish();
        host.settle();
        host.click("搜索商品、店铺、直播间");
        host.tap(R.id.img_delete);
        host.click("确定");
        assertFalse(host.texts().toString(), host.texts().contains("历史搜索"));
    }
}
