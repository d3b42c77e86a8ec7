/*
 * Bottom sheet listing the goods attached to a live stream. It loads the list from the server in a
 * chosen sort order, lets the streamer start or stop explaining an item, and opens an activity to
 * pick further goods to attach. Each request shares TAG and shows the loading layout while it
 * runs, and onDestroy cancels them. Server data from the list response (shop id, all-goods flag,
 * explain setting) is stored in fields and passed to the picker activity. When the picker returns
 * its result, the goods are attached and the list is reloaded.
 */
package com.syvidex.store.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvidex.store.R;
import com.syvidex.store.adapter.streamer.StreamExplainGoodsAdapter;
import com.syvidex.store.bean.streamer.Goods2;
import com.syvidex.store.bean.streamer.StreamGoodsTotal;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.network.callback.SuccessBeanCallback;
import com.syvidex.store.ui.streamer.StreamAddGoodsActivity;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.syvidex.store.utils.ToastUtils;
import com.syvidex.store.utils.Utils;
import com.syvidex.store.view.ETextView;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 直播推流端
 * 讲解商品弹窗
 */
public class StreamExplainGoodsDialog extends BaseDialog implements StreamExplainGoodsAdapter.OnLeftClickListener, StreamExplainGoodsAdapter.OnRightClickListener {
    private static final String TAG = StreamExplainGoodsDialog.class.getName();
    /**
     * Request code that links onActivityResult to the picker opened by onLeadGoodsClick.
     */
    private static final int REQUEST_CODE_LEAD_GOODS = 1639;
    @BindView(R.id.tv_goods_num)
    TextView mTvGoodsNum;
    @BindView(R.id.tv_lead)
    TextView mTvLead;
    @BindView(R.id.tv_sort)
    TextView mTvSort;
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_loading)
    LinearLayout mLlLoading;

    private String mLiveId, mSelectShopId, mRelevanceExplain;
    private StreamExplainGoodsAdapter mAdapter;
    /**
     * mSortAsc holds the order of the list currently shown; it starts false, which requests
     * sort_by "1".
     */
    private boolean mSortAsc = false, mIsAllGoods;

    public StreamExplainGoodsDialog() {
    }

    private static StreamExplainGoodsDialog newInstance(Builder builder) {
        StreamExplainGoodsDialog dialog = new StreamExplainGoodsDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_builder", builder);
        dialog.setArguments(bundle);
        return dialog;
    }

    public static class Builder extends BaseDialog.Builder<Builder> implements Serializable {
        String liveId, findLocation;

        public Builder() {
            setLayoutRes(R.layout.dialog_stream_explain_goods)
                    .setGravity(Gravity.BOTTOM)
                    .setAnimStyle(R.style.DialogBottomInOutAnim)
                    .setDimAmount(0)
                    .setHeightDimen(R.dimen.dp_360);
        }

        public Builder setLiveId(String liveId) {
            this.liveId = liveId;
            return this;
        }

        public Builder setFindLocation(String findLocation) {
            this.findLocation = findLocation;
            return this;
        }

        public Builder setOnGoodsNumChangeListener(OnGoodsNumChangeListener listener) {
            return this;
        }

        @Override
        public StreamExplainGoodsDialog build() {
            return newInstance(this);
        }
    }

    public interface OnGoodsNumChangeListener {
        void onGoodsNumChange(String goodsNum);
    }

    @Override
    protected void convertView(View view) {
        super.convertView(view);
        ButterKnife.bind(this, view);
        mLiveId = ((Builder) mBuilder).liveId;
        mTvLead.setVisibility(View.VISIBLE);
        // The lead button stays disabled until the first list response has filled the shop id and
        // flags the picker needs.
        mTvLead.setClickable(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new StreamExplainGoodsAdapter();
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_dialog_stream_goods_empty, mRecyclerView, false);
        ((ImageView)emptyView.findViewById(R.id.iv)).setImageResource(R.drawable.dialog_stream_explain_goods_empty_img);
        ((ETextView)emptyView.findViewById(R.id.tv)).setCustomText(Utils.getString(R.string.dialog_stream_explain_goods_empty_text));
        mAdapter.setEmptyView(emptyView);
        // The empty placeholder is held back until a response arrives, so an empty list is not
        // shown as "no goods" while loading.
        mAdapter.isUseEmpty(false);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLeftClickListener(this);
        mAdapter.setOnRightClickListener(this);
        goodsListRequest(mSortAsc);
    }

    /**
     * sort true sends sort_by "2", false sends "1". State is updated only on success, so a failed
     * toggle leaves mSortAsc and the list as they were.
     */
    private void goodsListRequest(boolean sort) {
        HttpManager.builder()
                .tag(TAG)
                .url("/live_index.api.php")
                .dataDeviceKeyParam("act", "live_goods_list")
                .dataDeviceKeyParam("live_id", mLiveId)
                .dataDeviceKeyParam("member_id", SharedPreferencesUtils.getUid())
                .dataDeviceKeyParam("sort_by", sort ? "2" : "1")
                .onSuccess(new SuccessBeanCallback<StreamGoodsTotal>() {
                    @Override
                    public void onSuccess(StreamGoodsTotal goodsTotal, String msg) {
                        mSelectShopId = goodsTotal.getShopId();
                        mIsAllGoods = goodsTotal.isAllGoods();
                        String num = goodsTotal.getGoodsNum();
                        mTvGoodsNum.setText(Utils.getString(R.string.dialog_stream_explain_goods_num, num));
                        notifyGoodsNum(num);
                        mRelevanceExplain = goodsTotal.getRelevanceExplain();
                        mSortAsc = sort;
                        mTvLead.setClickable(true);
                        // The label shows the order a tap will switch to: after loading with sort
                        // true it shows the desc string, after false the asc string.
                        mTvSort.setText(sort ? R.string.dialog_stream_explain_goods_desc : R.string.dialog_stream_explain_goods_asc);
                        mAdapter.isUseEmpty(true);
                        mAdapter.replaceData(goodsTotal.getGoodsList());
                    }
                })
                .onRequestBefore(() -> mLlLoading.setVisibility(View.VISIBLE))
                .onRequestAfter(cancelled -> mLlLoading.setVisibility(View.GONE))
                .post();
    }

    /**
     * Only the hosting activity is notified; a parent fragment implementing the listener is not.
     */
    private void notifyGoodsNum(String num) {
        if (getActivity() != null && getActivity() instanceof OnGoodsNumChangeListener) {
            ((OnGoodsNumChangeListener) getActivity()).onGoodsNumChange(num);
        }
    }

    @OnClick(R.id.tv_lead)
    void onLeadGoodsClick() {
        // A findLocation of "1" blocks attaching goods and shows a toast instead.
        if ("1".equals(((Builder) mBuilder).findLocation)) {
            ToastUtils.showShortToast("已开启地图查找功能时不能关联商品");
            return;
        }
        // The new list holds the same Goods2 objects as the adapter, so setting select to true
        // also marks the adapter's items.
        ArrayList<Goods2> selectGoodsList = new ArrayList<>(mAdapter.getData());
        for (Goods2 goods: selectGoodsList) {
            goods.setSelect(true);
        }
        StreamAddGoodsActivity.startForResult(getContext(), this, selectGoodsList, mSelectShopId, mIsAllGoods, mRelevanceExplain, REQUEST_CODE_LEAD_GOODS);
    }

    @OnClick({R.id.tv_sort, R.id.ll_sort})
    void onSortClick() {
        // Requests the opposite of the order currently shown; mSortAsc flips only when that
        // request succeeds.
        goodsListRequest(!mSortAsc);
    }

    @OnClick(R.id.iv_close)
    void onCloseClick() {
        dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        HttpManager.cancel(TAG);
    }

    @Override
    public void onLeftClick(Goods2 goods) {
        // explain_type "2" is sent for the left action; the server message is shown as a toast and
        // the list is not reloaded.
        HttpManager.builder()
                .tag(TAG)
                .url("/live.api.php")
                .dataUserKeyParam("act", "explain_live_goods")
                .dataUserKeyParam("live_goods_id", goods.getLiveGoodsId())
                .dataUserKeyParam("explain_type", "2")
                .onSuccess(response -> ToastUtils.showShortToast(response.getString("msg")))
                .onRequestBefore(() -> mLlLoading.setVisibility(View.VISIBLE))
                .onRequestAfter(cancelled -> mLlLoading.setVisibility(View.GONE))
                .post();
    }

    @Override
    public void onRightClick(Goods2 goods) {
        // explain_type "1" reloads the list on success. That reload shows the loading layout again
        // and hides it when it finishes, so only the failure paths here hide it directly.
        HttpManager.builder()
                .tag(TAG)
                .url("/live.api.php")
                .dataUserKeyParam("act", "explain_live_goods")
                .dataUserKeyParam("live_goods_id", goods.getLiveGoodsId())
                .dataUserKeyParam("explain_type", "1")
                .onSuccess(response -> goodsListRequest(mSortAsc))
                .onRequestBefore(() -> mLlLoading.setVisibility(View.VISIBLE))
                .onFailure((code, msg) -> {
                    mLlLoading.setVisibility(View.GONE);
                    ToastUtils.showShortToast(msg);
                })
                .onNetworkUnavailable(() -> {
                    mLlLoading.setVisibility(View.GONE);
                    ToastUtils.showShortToast("网络连接不可用");
                })
                .post();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from other requests, cancelled picks and missing data are ignored.
        if (requestCode == REQUEST_CODE_LEAD_GOODS && resultCode == Activity.RESULT_OK && data != null) {
            String shopId = data.getStringExtra("key_select_shop_id");
            ArrayList<Goods2> list = (ArrayList<Goods2>)data.getSerializableExtra("key_goods_list");
            // An empty selection leaves mSelectShopId unchanged and makes no request.
            if (!list.isEmpty()) {
                mSelectShopId = shopId;
                // The ids of the returned goods are combined into one string by Utils.generateStr
                // and sent as goods_ids.
                leadAndRefresh(Utils.generateStr(list, Goods2::getId));
            }
        }
    }

    /**
     * Attaches the given goods to this live under the current shop id, then reloads the list in
     * the order currently shown. On failure the loading layout is hidden and a toast is shown, and
     * the list is left as it was.
     */
    private void leadAndRefresh(String goodsIds) {
        HttpManager.builder()
                .tag(TAG)
                .url("/live.api.php")
                .dataUserKeyParam("act", "add_live_goods")
                .dataUserKeyParam("live_id", mLiveId)
                .dataUserKeyParam("shop_id", mSelectShopId)
                .dataUserKeyParam("goods_ids", goodsIds)
                .onSuccess(response -> goodsListRequest(mSortAsc))
                .onRequestBefore(() -> mLlLoading.setVisibility(View.VISIBLE))
                .onFailure((code, msg) -> {
                    mLlLoading.setVisibility(View.GONE);
                    ToastUtils.showShortToast(msg);
                })
                .onNetworkUnavailable(() -> {
                    mLlLoading.setVisibility(View.GONE);
                    ToastUtils.showShortToast("网络连接不可用");
                })
                .post();
    }
}
