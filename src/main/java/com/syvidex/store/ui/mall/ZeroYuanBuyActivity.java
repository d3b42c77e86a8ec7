/*
 * Lists goods in a two-column grid inside a scroll view whose transparent title bar turns opaque
 * as the user scrolls. initViews sets up the scroll listener and an adapter built over goodList,
 * then fetches "index_list" for the current page. Each successful response appends the parsed
 * goods to goodList, advances page and refreshes the adapter. page and goodList persist across
 * calls to getDatas, so each call fetches the next page and adds to what is already shown.
 */
package com.syvidex.store.ui.mall;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.syvidex.store.R;
import com.syvidex.store.adapter.home.HomePageSubFragmentRecyclerViewAdapter;
import com.syvidex.store.bean.home.HomeFragmentData;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.ui.base.BaseActivity;
import com.syvidex.store.view.ListenScrollView;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class ZeroYuanBuyActivity extends BaseActivity {

    @BindView(R.id.rl_return)
    RelativeLayout rl_return;
    @BindView(R.id.scrollView)
    ListenScrollView scrollView;
    @BindView(R.id.im_return)
    ImageView im_return;
    @BindView(R.id.rv_goods)
    RecyclerView rv_goods;
    private HomePageSubFragmentRecyclerViewAdapter hpsfRecyclerViewAdapter;
    /**
     * Next page to request. It starts at 1 and is incremented only after a successful response, so
     * a failed request leaves the same page to be asked for again.
     */
    private int page = 1;
    private List<HomeFragmentData.DataBean.ForFemaleBean.GoodsInfoBean> goodList = new ArrayList<>();

    @Override
    protected void initViews(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .titleBar(rl_return)        //解决状态栏和布局重叠问题，任选其一
                .statusBarDarkFont(false, 0.2f)
                .navigationBarColor(R.color.white)
                .init();
        // The title bar starts fully transparent so the content behind it shows at the top of the
        // page.
        rl_return.getBackground().mutate().setAlpha(0);
        // At scrollY 0 the bar is transparent, with a white back arrow and light status-bar text.
        // From 1 to 122 the status-bar text and the arrow turn dark, and the bar's alpha is twice
        // the offset, so 60 gives 120. From 123 on, the bar is opaque. The status-bar style is
        // reapplied on every scroll event in the first two ranges, not only when crossing a
        // boundary.
        scrollView.setOnScrollListener((scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (scrollY == 0) {
                im_return.setImageResource(R.drawable.title_back_whtie);
                rl_return.getBackground().mutate().setAlpha(0);
                ImmersionBar.with(this)
                        .statusBarDarkFont(false)
                        .navigationBarColor(R.color.white)
                        .init();
            } else if (scrollY < 123) {
                ImmersionBar.with(this)
                        .statusBarDarkFont(true, 0.2f) //原理：如果当前设备支持状态栏字体变色，会设置状态栏字体为黑色，如果当前设备不支持状态栏字体变色，会使当前状态栏加上透明度，否则不执行透明度
                        .navigationBarColor(R.color.white)
                        .init();
                im_return.setImageResource(R.drawable.title_back);
                rl_return.getBackground().mutate().setAlpha(scrollY * 2);
            } else {
                im_return.setImageResource(R.drawable.title_back);
                rl_return.getBackground().mutate().setAlpha(0xff);
            }
        });
        rv_goods.setLayoutManager(new GridLayoutManager(this, 2));
        hpsfRecyclerViewAdapter = new HomePageSubFragmentRecyclerViewAdapter(R.layout.item_hp_sub_fragment_rv, goodList);
        rv_goods.setAdapter(hpsfRecyclerViewAdapter);
        getDatas(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zero_yuan_buy;
    }


    /**
     * With pickDown true the list is cleared before appending, which replaces the content as a
     * refresh would. With false, the new page is appended to what is shown.
     */
    private void getDatas(boolean pickDown) {
        HttpManager.builder()
                .loader(this)
                .url("/hb_counter.api.php")
                .dataDeviceKeyParam("act", "index_list")
                .dataDeviceKeyParam("page", page + "")
                .onSuccess(object -> {
                    // The whole response object is parsed as HomeFragmentData, and only the goods
                    // under getData().getForFemale() are used.
                    HomeFragmentData homeFragmentData = HttpManager.getGson().fromJson(object.toString(), HomeFragmentData.class);
                    page++;
                    if (pickDown) {
                        goodList.clear();

                    }
                    goodList.addAll(homeFragmentData.getData().getForFemale().getGoodsInfo());
                    int size = goodList.size();

                    hpsfRecyclerViewAdapter.notifyDataSetChanged();
                })
                .post();
    }
}
