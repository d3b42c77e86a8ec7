package com.syvidex.store.ui.mall;

import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syvidex.store.AppHost;
import com.syvidex.store.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** J12: the old mall home (an orphan fragment) in the test's fragment host, filled by /hb_counter.api.php index. */
@RunWith(RobolectricTestRunner.class)
public class MallHomeJobTest {

    @Rule
    public AppHost host = new AppHost();

    @Test
    public void theServersBannerMenuShopsAndWomanZoneShowAndTheCategoryButtonOpensTheCategories() {
        host.launch(); // the app's start authorises the device
        host.openFragment(MallHomeFragment.class, null);
        host.settle();

        List<String> texts = host.texts();
        // Tabs, quick entries and the woman zone (the goods of category 1), as the server holds them.
        for (String shown : new String[]{"推荐", "女装", "美妆", "新人专享", "领券中心", "碎花连衣裙", "¥129.00", "高腰牛仔裤", "¥99.00"}) {
            assertTrue(shown + " in " + texts, texts.contains(shown));
        }
        assertTrue(host.current().findViewById(R.id.banner).getVisibility() == View.VISIBLE);
        // Below the header: the shop that sells them, its goods count, its live rooms' viewers and its first goods.
        ((RecyclerView) host.current().findViewById(R.id.recyclerView)).scrollToPosition(1);
        host.settle();
        texts = host.texts();
        for (String shown : new String[]{"小贝女装旗舰店", "1200粉丝 | 12件宝贝", "直播中", "5298人观看", "针织开衫"}) {
            assertTrue(shown + " in " + texts, texts.contains(shown));
        }

        host.current().findViewById(R.id.btn_icon_left).performClick();
        host.settle();
        assertTrue(String.valueOf(host.current()), host.current() instanceof MallSortListActivity);
    }
}
