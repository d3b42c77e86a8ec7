/*
 * Shows a single shop's goods in one StreamTabGoodsFragment, with the same selected-goods
 * bookkeeping as the tab screen. It receives the shop and the current selection through intent
 * extras and adds the fragment once, on first creation. Select-all is always enabled and is
 * forwarded to that fragment. GoodsSelectEvent updates change the goods set and shop id, and the
 * settle view shows the new count.
 */
package com.syvidex.store.ui.streamer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.syvidex.store.R;
import com.syvidex.store.bean.streamer.Goods2;
import com.syvidex.store.bean.streamer.GoodsSelectEvent;
import com.syvidex.store.ui.base.BaseTitleActivity;
import com.syvidex.store.view.StreamSelectGoodsSettleView;

import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class StreamShopActivity extends BaseTitleActivity {

    /**
     * Extra keys for the shop being shown. The selection extras use the same literal keys as
     * StreamSelectGoodsActivity.
     */
    private static final String KEY_SHOP_ID = "key_shop_id";
    private static final String KEY_SHOP_NAME = "key_shop_name";

    private String mShopId;
    private String mShopName;

    private HashSet<Goods2> mGoodsSet;
    /**
     * Shop of the selected goods, which may differ from mShopId. It is cleared to an empty string
     * when the selection empties.
     */
    private String mSelectShopId;

    @BindView(R.id.view_settle)
    StreamSelectGoodsSettleView mSettleView;

    private boolean mIsAllGoods;
    private String mRelevanceExplain;

    public static void start(Context context, String shopId, String shopName, HashSet<Goods2> goodsSet, String selectShopId, boolean allGoods, String relevanceExplain) {
        Intent intent = new Intent(context, StreamShopActivity.class);
        intent.putExtra(KEY_SHOP_ID, shopId);
        intent.putExtra(KEY_SHOP_NAME, shopName);
        intent.putExtra("key_goods_set", goodsSet);
        intent.putExtra("key_select_shop_id", selectShopId);
        intent.putExtra("key_all_goods", allGoods);
        intent.putExtra("key_relevance_explain", relevanceExplain);
        context.startActivity(intent);
    }

    @Override
    protected void initData(Bundle extras, Bundle savedInstanceState) {
        super.initData(extras, savedInstanceState);
        mShopId = extras.getString(KEY_SHOP_ID);
        mShopName = extras.getString(KEY_SHOP_NAME);
        mGoodsSet = (HashSet<Goods2>) extras.getSerializable("key_goods_set");
        mSelectShopId = extras.getString("key_select_shop_id");
        mIsAllGoods = extras.getBoolean("key_all_goods");
        mRelevanceExplain = extras.getString("key_relevance_explain");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mTvTitle.setText(mShopName);
        mLine.setVisibility(View.GONE);
        mIvTitleRight.setVisibility(View.VISIBLE);
        int padding = getResources().getDimensionPixelSize(R.dimen.dp_9);
        mIvTitleRight.setPaddingRelative(padding, padding, padding, padding);
        mIvTitleRight.setImageResource(R.drawable.stream_title_search_img);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIvTitleRight.getLayoutParams();
        layoutParams.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.dp_5));
        mIvTitleRight.setLayoutParams(layoutParams);

        mSettleView.setCount(mGoodsSet);
        // Always on here, because the only content is a StreamTabGoodsFragment, which handles
        // onSelectAll.
        mSettleView.setSelectAllState(true);
        mSettleView.setOnSelectAllClickListener(v -> {
            // Null if the add transaction below has not run yet.
            StreamTabGoodsFragment fragment = (StreamTabGoodsFragment) getSupportFragmentManager().findFragmentByTag(StreamTabGoodsFragment.TAG);
            if (fragment != null) {
                fragment.onSelectAll();
            }
        });
        // After re-creation the fragment manager restores the fragment under the same tag, so
        // adding it only on first creation avoids a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, StreamTabGoodsFragment.newInstance(mShopId, mGoodsSet, mSelectShopId, mIsAllGoods, mRelevanceExplain), StreamTabGoodsFragment.TAG).commitAllowingStateLoss();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stream_shop;
    }

    @Override
    protected boolean userEventBus() {
        return true;
    }

    @Override
    protected void onRightClick() {
        // Unlike the tab screen's search call, this one also passes mShopId.
        StreamSearchActivity.start(this, mShopId, mGoodsSet, mSelectShopId, mIsAllGoods, mRelevanceExplain);
    }

    /**
     * Same rules as the tab screen. On select, the shop id comes from the first goods in the
     * event, so the list must not be empty. On deselect, the shop id is cleared once the set is
     * empty.
     */
    @Subscribe
    public void onSelectGoodsChange(GoodsSelectEvent event) {
        List<Goods2> goodsList = event.getGoodsList();
        if (event.isSelect()) {
            mSelectShopId = goodsList.get(0).getShopId();
            mGoodsSet.addAll(goodsList);
        } else {
            mGoodsSet.removeAll(goodsList);
            if (mGoodsSet.isEmpty()) {
                mSelectShopId = "";
            }
        }
        mSettleView.setCount(mGoodsSet);
    }

}
