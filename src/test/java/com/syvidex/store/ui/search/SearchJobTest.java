package com.syvidex.store.ui.search;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.syvidex.store.AppHost;
import com.syvidex.store.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** J15: the home tab's search bar opens the search screen, and a typed keyword lists the goods whose names hold it. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest {

    @Rule
    public AppHost host = new AppHost();

    @Test
    public void aKeywordFromTheHomeSearchBarListsTheMatchingGoods() {
        host.launch();
        host.current().findViewById(R.id.ll_search).performClick();
        host.settle();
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
    }
}
