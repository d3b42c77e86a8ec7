package com.syvidex.store.ui.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syvidex.store.AppHost;
import com.syvidex.store.R;
import com.syvidex.store.ui.mall.MallSortListActivity;
import com.syvidex.store.ui.my.MessageActivity;
import com.syvidex.store.ui.search.SearchActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** The home tab shows the server's categories and goods, pages on, and another category shows its own goods; its header opens search, messages and categories. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabJobTest {

    @Rule
    public AppHost host = new AppHost();

    @Test
    public void theHomeTabShowsTheServersCategoriesAndAnotherCategoryItsOwnGoods() {
        host.launch();
        List<String> home = host.texts();
        assertTrue(home.containsAll(Arrays.asList("首页", "女装", "美妆", "食品")));
        assertTrue(home.toString(), home.contains("碎花连衣裙"));

        // Pulling the grid up loads the home tab's next page.
        ((SmartRefreshLayout) host.current().findViewById(R.id.refresh_layout)).autoLoadMore();
        host.settle();
        RecyclerView grid = host.current().findViewById(R.id.rv_hp_sub_fragment);
        grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
        host.settle();
        assertTrue(host.texts().toString(), host.texts().contains("补水面膜"));

        host.click("美妆");
        List<String> beauty = host.texts();
        assertTrue(beauty.toString(), beauty.contains("保湿面霜"));
        assertFalse(beauty.toString(), beauty.contains("碎花连衣裙"));

        // The header: the search bar, the message and category icons, each opening its screen.
        host.click("搜索商品、店铺、直播间");
        assertTrue(host.current() instanceof SearchActivity);
        host.current().finish();
        host.settle();
        host.tap(R.id.im_classification);
        assertTrue(host.current() instanceof MallSortListActivity);
        host.current().finish();
        host.settle();
        List<Object> opened = new java.util.ArrayList<>();
        host.watcher = (activity, event) -> opened.add(activity);
        host.tap(R.id.im_notice);
        assertTrue(opened.toString(), opened.stream().anyMatch(a -> a instanceof MessageActivity));
    }
}
