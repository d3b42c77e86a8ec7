package com.syvidex.store.ui.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.syvidex.store.AppHost;
import com.syvidex.store.R;
import com.syvidex.store.adapter.shop.ShopClassifyAdapter;
import com.syvidex.store.adapter.shop.ShopGoodsNewAdapter;
import com.syvidex.store.bean.shop.GoodsBean;
import com.syvidex.store.bean.shop.ShareCommentBean;
import com.syvidex.store.dialog.ShareCommentDialog;
import com.syvidex.store.ui.live.LiveDetailActivity2;
import com.syvidex.store.ui.mall.MallGoodsActivity;
import com.syvidex.store.ui.my.FeedbackActivity;
import com.syvidex.store.ui.superiorlive.ShopSearchActivity;
import com.syvidex.store.ui.superiorlive.ShopSortActivity;
import com.youth.banner.Banner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A goods detail's shop button opens the shop (its card and best sellers from the server); following it is kept and counted; its rooms show in the live banner (a reminder of an announced one is kept); its goods tab sorts its goods by price, its new-goods tab lists its goods by the day they were added, its endorsement tab its goods' reviews (a like kept, a share card); its categories and its search list its own goods; the more dialog's feedback row opens feedback. */
@RunWith(RobolectricTestRunner.class)
public class ShopHomeJobTest {

    private static final String SHOP_FOLLOW = "{\"uid\":\"1001\",\"type\":\"shop\",\"target_id\":\"1\"}";

    @Rule
    public AppHost host = new AppHost();

    @Test
    public void theShopShowsAndAFollowIsKept() {
        host.launch().findViewById(R.id.view_5).performClick();
        host.settle();
        host.logIn("13800000001");
        host.current().findViewById(R.id.view_1).performClick();
        host.settle();
        host.click("碎花连衣裙");
        host.settle();
        host.current().findViewById(R.id.tv_btn_shop).performClick();
        host.settle();
        assertTrue(String.valueOf(host.current()), host.current() instanceof ShopHomeActivity);
        host.waitFor(() -> host.texts().contains("小贝女装旗舰店"));

        // Shop 1 sells 12 goods (510 sold), goods 101 has 2 reviews, and member 1001 alone follows it.
        assertTrue(host.texts().toString(), host.texts().containsAll(Arrays.asList("在售商品12", "510个订单", "2条评价", "1粉丝", "已关注")));
        host.click("已关注");
        host.settle();
        assertTrue(host.texts().toString(), host.texts().containsAll(Arrays.asList("0粉丝", "关注")));
        assertFalse(host.server.table("follows").toString().contains(SHOP_FOLLOW));
        host.click("关注");
        assertTrue(host.texts().toString(), host.texts().containsAll(Arrays.asList("1粉丝", "已关注")));
        assertTrue(host.server.table("follows").toString().contains(SHOP_FOLLOW));

        // Its rooms: the live banner (a room on air with its viewers, an announced one with its reminder) and the live badge of the bottom bar.
        Banner banner = host.current().findViewById(R.id.banner);
        host.waitFor(() -> banner.getVisibility() == View.VISIBLE);
        banner.stop(); // held by the finger: the pages no longer turn by themselves
        showRoom(banner, 0);
        assertTrue(host.texts().toString(), host.texts().containsAll(Arrays.asList("秋冬护肤直播专场", "1280人观看", "直播中", "去观看")));
        assertEquals(View.VISIBLE, host.current().findViewById(R.id.iv_bottom_living).getVisibility());
        showRoom(banner, 7);
        assertTrue(host.texts().toString(), host.texts().contains("周末茶话会"));
        host.click("提醒我");
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(host.texts().toString(), host.texts().contains("取消提醒"));
        assertTrue(host.server.table("live_reminders").toString().contains("{\"uid\":\"1001\",\"live_id\":\"308\"}"));
        // The bottom bar with its live badge lists the rooms on air; one opens.
        host.tap(R.id.rl_footer);
        host.clickInDialog("秋冬连衣裙上新");
        assertTrue(String.valueOf(host.current()), host.current() instanceof LiveDetailActivity2);
        host.current().finish();
        host.settle();

        // The goods tab, sorted by price: the cheapest first.
        host.click("商品");
        host.click("价格");
        BaseQuickAdapter<?, ?> goods = (BaseQuickAdapter<?, ?>) ((RecyclerView) host.current().findViewById(R.id.rv_goods)).getAdapter();
        host.waitFor(() -> !goods.getData().isEmpty() && "红枣枸杞茶".equals(((GoodsBean) goods.getData().get(0)).getGoodsName()));
        assertTrue(host.texts().toString(), host.texts().containsAll(Arrays.asList("综合", "销量", "红枣枸杞茶", "¥19.00", "冻干草莓", "¥29.00")));

        // The new-goods tab: the shop's goods, newest first, under the day each was added (page 2 joins its day's group).
        host.click("上新");
        RecyclerView fresh = host.current().findViewById(R.id.rv_new);
        host.waitFor(() -> fresh.getAdapter().getItemCount() > 1);
        assertTrue(host.texts().toString(), host.texts().containsAll(Arrays.asList("12月5日", "红枣枸杞茶", "¥19.00", "已售10件")));
        fresh.scrollToPosition(fresh.getAdapter().getItemCount() - 1);
        host.waitFor(() -> ((BaseQuickAdapter<?, ?>) fresh.getAdapter()).getData().size() == 15);
        List<String> rows = new ArrayList<>();
        for (Object row : ((BaseQuickAdapter<?, ?>) fresh.getAdapter()).getData()) {
            ShopGoodsNewAdapter.ShopClassify one = (ShopGoodsNewAdapter.ShopClassify) row;
            rows.add(one.getData() == null ? one.getText() : one.getData().getGoodsName());
        }
        assertEquals(Arrays.asList("12月5日", "红枣枸杞茶", "冻干草莓", "手工牛轧糖", "坚果礼盒", "11月16日", "卸妆水", "补水面膜",
                "丝绒口红", "保湿面霜", "11月2日", "真丝衬衫", "高腰牛仔裤", "针织开衫", "碎花连衣裙"), rows);
        fresh.scrollToPosition(0);
        host.settle();
        host.click("红枣枸杞茶");
        assertTrue(String.valueOf(host.current()), host.current() instanceof MallGoodsActivity);
        assertEquals(112, host.current().getIntent().getIntExtra("goods_id", 0));
        host.current().finish();
        host.settle();

        // The endorsement tab: the reviews of the shop's goods, newest first; a like is counted and kept.
        host.click("代言");
        RecyclerView endorse = host.current().findViewById(R.id.rv_endorse);
        host.waitFor(() -> endorse.getAdapter().getItemCount() > 1);
        assertTrue(host.texts().toString(), host.texts().containsAll(Arrays.asList("美妆小鹿", "发布于2026-12-12", "尺码偏小，建议拍大一码", "碎花连衣裙", "¥129.00", "点赞")));
        List<String> reviewers = new ArrayList<>();
        for (Object review : ((BaseQuickAdapter<?, ?>) endorse.getAdapter()).getData()) {
            reviewers.add(((ShareCommentBean) review).getNickName());
        }
        assertEquals(Arrays.asList("美妆小鹿", "阿青"), reviewers);
        View first = endorse.findViewHolderForAdapterPosition(0).itemView;
        host.tap(first.findViewById(R.id.ll_like));
        assertEquals("1", ((TextView) first.findViewById(R.id.tv_like)).getText().toString());
        assertTrue(host.server.table("comments").get(1).getAsJsonObject().getAsJsonArray("likes").toString().contains("\"1001\""));
        host.tap(first.findViewById(R.id.ll_share));
        View card = host.dialog(ShareCommentDialog.class);
        assertTrue(host.texts(card).toString(), host.texts(card).containsAll(Arrays.asList("美妆小鹿: 尺码偏小，建议拍大一码", "碎花连衣裙")));
        host.tap(card.findViewById(R.id.iv_close));

        // Its categories (from its goods) open ShopSortActivity with the goods of the one tapped.
        host.click("分类");
        BaseQuickAdapter<?, ?> classify = (BaseQuickAdapter<?, ?>) ((RecyclerView) host.current().findViewById(R.id.rv_classify)).getAdapter();
        host.waitFor(() -> classify.getData().size() > 0);
        List<String> categories = new ArrayList<>();
        for (Object one : classify.getData()) {
            categories.add(((ShopClassifyAdapter.ShopClassify) one).getText());
        }
        assertEquals(Arrays.asList("女装", "上装", "下装", "美妆"), categories.subList(0, 4));
        host.click("上装");
        assertTrue(String.valueOf(host.current()), host.current() instanceof ShopSortActivity);
        assertEquals(Arrays.asList("碎花连衣裙", "针织开衫", "真丝衬衫"), names());
        host.current().finish();
        host.settle();

        // The "more" dialog's feedback row opens the feedback screen.
        host.tap(R.id.fl_more);
        host.click("意见反馈");
        assertTrue(String.valueOf(host.current()), host.current() instanceof FeedbackActivity);
        host.current().finish();
        host.settle();

        // The shop's search finds its own goods by name.
        host.click("搜索店内商品");
        assertTrue(String.valueOf(host.current()), host.current() instanceof ShopSearchActivity);
        EditText search = host.current().findViewById(R.id.et_search);
        search.setText("衫");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(Arrays.asList("针织开衫", "真丝衬衫"), names());
    }

    /** Turns the banner to the shop's room at index (the server's order). */
    private void showRoom(Banner banner, int index) {
        banner.setCurrentItem(banner.getCurrentItem() + index - banner.getAdapter().getRealPosition(banner.getCurrentItem()), false);
        host.settle();
    }

    /** The names of the goods the current screen lists. */
    private List<String> names() {
        RecyclerView rv = host.current().findViewById(R.id.rv);
        host.waitFor(() -> rv.getAdapter().getItemCount() > 1);
        List<String> found = new ArrayList<>();
        for (Object goods : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData()) {
            found.add(((GoodsBean) goods).getGoodsName());
        }
        return found;
    }
}
