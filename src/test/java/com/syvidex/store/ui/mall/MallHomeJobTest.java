package com.syvidex.store.ui.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syvidex.store.AppHost;
import com.syvidex.store.R;
import com.syvidex.store.ui.login.aoyin_version.LoginActivity;
import com.syvidex.store.ui.search.SearchActivity;
import com.syvidex.store.ui.shop.ShopHomeActivity;
import com.syvidex.store.ui.web.NormalWebActivity;
import com.google.gson.JsonObject;
import com.youth.banner.Banner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The old mall home (an orphan fragment) in the test's fragment host, filled by /hb_counter.api.php index; its rows open search, a shop, a goods, a banner's target, the quick entries' targets and the categories. */
@RunWith(RobolectricTestRunner.class)
public class MallHomeJobTest {

    @Rule
    public AppHost host = new AppHost();

    @Test
    public void theServersBannerMenuShopsAndWomanZoneShowAndTheirRowsOpenWhatTheyName() {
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
        for (String shown : new String[]{"小贝女装旗舰店", "1粉丝 | 12件宝贝", "直播中", "5298人观看", "针织开衫"}) {
            assertTrue(shown + " in " + texts, texts.contains(shown));
        }

        // The shop row's button opens that shop; its third goods opens that goods.
        View row = ((RecyclerView) host.current().findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(1).itemView;
        host.tap(row.findViewById(R.id.btn_shop));
        assertTrue(String.valueOf(host.current()), host.current() instanceof ShopHomeActivity);
        assertEquals("1", host.current().getIntent().getStringExtra("key_shop_id"));
        host.waitFor(() -> host.texts().contains("小贝女装旗舰店"));
        back();
        host.tap(row.findViewById(R.id.ll_goods3));
        assertTrue(String.valueOf(host.current()), host.current() instanceof MallGoodsActivity);
        assertEquals(103, host.current().getIntent().getIntExtra("goods_id", 0));
        host.waitFor(() -> host.texts().contains("高腰牛仔裤"));
        back();

        // The banner page in sight opens what the server's banner row says (ad_type 3: a goods, 5: a shop).
        ((RecyclerView) host.current().findViewById(R.id.recyclerView)).scrollToPosition(0);
        host.settle();
        Banner banner = host.current().findViewById(R.id.banner);
        JsonObject shown = host.server.table("banners").get(banner.getAdapter().getRealPosition(banner.getCurrentItem())).getAsJsonObject();
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        host.tap(pages.findViewHolderForAdapterPosition(banner.getCurrentItem()).itemView);
        if ("3".equals(shown.get("ad_type").getAsString())) {
            assertTrue(String.valueOf(host.current()), host.current() instanceof MallGoodsActivity);
            assertEquals(shown.get("redirect_url").getAsInt(), host.current().getIntent().getIntExtra("goods_id", 0));
        } else {
            assertTrue(String.valueOf(host.current()), host.current() instanceof ShopHomeActivity);
            assertEquals(shown.get("redirect_url").getAsString(), host.current().getIntent().getStringExtra("key_shop_id"));
        }
        back();

        // The quick entries open what the server's fast_click rows name (2: its coupon-centre page; 6: the woman zone, behind a login).
        host.click("领券中心");
        assertTrue(String.valueOf(host.current()), host.current() instanceof NormalWebActivity);
        String coupons = host.loadWebPage(R.id.webView);
        assertTrue(coupons, coupons.contains("小贝女装旗舰店 店铺满减券：满99减10"));
        back();
        host.click("新人专享");
        assertTrue(String.valueOf(host.current()), host.current() instanceof LoginActivity);
        back();

        host.tap(R.id.btn_search);
        assertTrue(String.valueOf(host.current()), host.current() instanceof SearchActivity);
        back();
        host.tap(R.id.btn_icon_left);
        assertTrue(String.valueOf(host.current()), host.current() instanceof MallSortListActivity);
    }

    private void back() {
        host.current().finish();
        host.settle();
        assertTrue(String.valueOf(host.current()), host.current() instanceof AppHost.FragmentHost);
    }
}
