/*
 * Shows a two-column grid of VIP gift goods beneath a header image, with a title bar that fades
 * from transparent to opaque as the list scrolls. initViews moves the back button, title and
 * header art below the status bar, and sets up the adapter's header, empty view and load-more
 * footer. It then calls getData, which posts a "vipGift" request and replaces the adapter data
 * with the parsed list. Tapping a good opens MallGoodsActivity with its goods id.
 */
package com.syvidex.store.ui.mall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvidex.store.R;
import com.syvidex.store.adapter.mall.home.MallVipGoodsAdapter;
import com.syvidex.store.bean.mall.VipGoods;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.ui.base.BaseActivity;
import com.syvidex.store.utils.ScreenUtils;
import com.syvidex.store.utils.Utils;
import com.syvidex.store.view.CustomLoadMoreView;
import com.gyf.immersionbar.ImmersionBar;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class MallVipActivity extends BaseActivity {
    @BindView(R.id.btn_back_top)
    ImageView btnBackTop;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.rv)
    RecyclerView rv;

    public static void start(Context context) {
        Intent intent = new Intent(context, MallVipActivity.class);
        context.startActivity(intent);
    }

    /**
     * Same as start, but adds FLAG_ACTIVITY_NEW_TASK so a non-Activity context can launch this
     * screen.
     */
    public static void startNew(Context context) {
        Intent intent = new Intent(context, MallVipActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mall_vip;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .navigationBarColor(R.color.white)
                .init();
        // The back button and title get a top margin equal to the status bar height, so they sit
        // below the status bar rather than under it.
        int statusHeight = ScreenUtils.getStatusBarSize(this);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) btnBackTop.getLayoutParams();
        layoutParams.topMargin = statusHeight;
        layoutParams = (RelativeLayout.LayoutParams) tvTitle.getLayoutParams();
        layoutParams.topMargin = statusHeight;

        rv.setLayoutManager(new GridLayoutManager(this, 2));
        goodsAdapter = new MallVipGoodsAdapter(this);

        View headView = LayoutInflater.from(this).inflate(R.layout.head_vip, rv, false);
        ImageView iv_bg = headView.findViewById(R.id.iv_bg);
        ImageView iv_tip1 = headView.findViewById(R.id.iv_tip1);

        // The header's first tip image sits 48dp below the status bar, and the background image's
        // height comes from the dp_172 dimension resource.
        layoutParams = (RelativeLayout.LayoutParams) iv_tip1.getLayoutParams();
        layoutParams.topMargin = statusHeight + ScreenUtils.dp2px(this, 48);

        layoutParams = (RelativeLayout.LayoutParams) iv_bg.getLayoutParams();
        layoutParams.height = Utils.getDimensionPixelSize(R.dimen.dp_172);

        goodsAdapter.addHeaderView(headView);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_vip, rv, false);
        goodsAdapter.setEmptyView(emptyView);
        // The empty view starts disabled so it does not show before the request returns.
        // setHeaderAndEmpty keeps the header visible alongside it, and getData turns it back on
        // once the request ends.
        goodsAdapter.setHeaderAndEmpty(true);
        goodsAdapter.isUseEmpty(false);
        goodsAdapter.setLoadMoreView(new CustomLoadMoreView());
        rv.setAdapter(goodsAdapter);

        // Loading more ends at once, so the first response is the whole list, and the footer
        // switches to its end state on the first scroll to the bottom.
        goodsAdapter.setOnLoadMoreListener(() -> {
            goodsAdapter.loadMoreEnd();
        }, rv);
        // goodsId is a string parsed to int here; a non-numeric id throws NumberFormatException on
        // tap.
        goodsAdapter.setOnItemClickListener((adapter, view, position) -> MallGoodsActivity.start(MallVipActivity.this, Integer.parseInt(goodsAdapter.getData().get(position).getGoodsId())));

        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Below 123px of scroll the title background's alpha is twice the offset, so 50px
                // gives 100 and 122px gives 244, with white title text and a white back arrow over
                // the header. From 123px on, the bar is fully opaque, with dark text and the dark
                // arrow.
                if (recyclerView.computeVerticalScrollOffset() < 123) {
                    titleLayout.getBackground().mutate().setAlpha(recyclerView.computeVerticalScrollOffset() * 2);
                    tvTitle.setTextColor(0xffffffff);
                    btnBackTop.setImageResource(R.drawable.title_back_whtie);
                } else {
                    titleLayout.getBackground().mutate().setAlpha(0xff);
                    tvTitle.setTextColor(0xff404040);
                    btnBackTop.setImageResource(R.drawable.title_back);
                }
            }
        });

        getData();
    }

    @OnClick({R.id.btn_back_top})
    public void onViewClicked(View view) {
        // Only the back button is routed here, and it closes the screen.
        switch (view.getId()) {
            case R.id.btn_back_top:
                finish();
                break;
        }
    }
    /////////////////////////////////////////////////////////////////////////
    // data
    /////////////////////////////////////////////////////////////////////////
    MallVipGoodsAdapter goodsAdapter;
    void getData() {
        HttpManager.builder()
                .loader(this)
                .url("/hb_counter.api.php")
                .dataDeviceKeyParam("act", "vipGift")
                .onSuccess(data -> {
                    List<VipGoods> list = HttpManager.getGson().fromJson(data.getString("data"), new TypeToken<List<VipGoods>>() {
                    }.getType());
                    goodsAdapter.replaceData(list);
                })
                .onRequestAfter(cancelled -> {
                    // Turns the empty view on once the request has ended, so an empty list from
                    // then on shows the empty layout under the header.
                    goodsAdapter.isUseEmpty(true);
                })
                .post();
    }
}
