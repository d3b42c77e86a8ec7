/*
 * Shows a shop's new goods in a two-column grid and loads pages from the shop API's new_goods
 * action. Each reply's list is turned into ShopGoodsNewAdapter.ShopClassify rows. CONTENT rows
 * take one column and every other row type spans the full width. On load-more, the text of the
 * last existing row is passed with the new items to addFrom, and the result is appended. Scrolling
 * reports to the hosting ShopHomeActivity whether the list has moved below its start.
 */
package com.syvidex.store.ui.shop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.syvidex.store.R;
import com.syvidex.store.adapter.shop.ShopGoodsNewAdapter;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.ui.base.BaseFragment;
import com.syvidex.store.ui.mall.MallGoodsActivity;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.syvidex.store.view.CustomLoadMoreView;
import com.google.gson.reflect.TypeToken;
import com.syvidex.store.bean.shop.GoodsNewBean;

import java.util.List;

public class ShopHomeNewFragment extends BaseFragment {

    @BindView(R.id.rv_new)
    RecyclerView mRecyclerView;
    private ShopGoodsNewAdapter mAdapter;

    private String mShopId;
    /**
     * page is the next page to request, taken from the reply's page plus one; pageCount is the
     * last page reported. Load-more stops once page exceeds pageCount.
     */
    private int page = 1, pageCount = 1;
    /**
     * Cached cast of the host activity, filled on first use by getTitleActivity.
     */
    private ShopHomeActivity mTitleActivity;

    public static ShopHomeNewFragment newInstance(String shopId) {
        ShopHomeNewFragment fragment = new ShopHomeNewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", shopId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews(final View view, @Nullable Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        mShopId = getArguments() != null ? getArguments().getString("id") : null;
        mAdapter = new ShopGoodsNewAdapter();
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            // Rows whose getData() is null do nothing when clicked; only rows carrying goods open
            // the detail screen.
            if (mAdapter.getData().get(position).getData() != null)
                MallGoodsActivity.start(requireContext(), Integer.parseInt(mAdapter.getData().get(position).getData().getGoodsId()));
        });
        mAdapter.setOnLoadMoreListener(() -> {
            if (page <= pageCount) {
                getData(true);
            } else {
                mAdapter.loadMoreEnd();
            }
        }, mRecyclerView);

        final GridLayoutManager manager = new GridLayoutManager(mBaseActivity, 2);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // View type CONTENT takes one of the two columns; every other type fills the whole row.
                return mAdapter.getItemViewType(position) != ShopGoodsNewAdapter.ShopClassify.CONTENT ? manager.getSpanCount() : 1;
            }
        });
        mRecyclerView.setLayoutManager(manager);
        View empty = LayoutInflater.from(requireContext()).inflate(R.layout.empty_view, mRecyclerView, false);
        ((TextView) empty.findViewById(R.id.tv)).setText("没有发现任何商品\n要不要去其他的频道转转~");
        ((ImageView) empty.findViewById(R.id.iv)).setImageResource(R.drawable.dialog_stream_explain_goods_empty_img);
        mAdapter.setEmptyView(empty);
        // Kept off until the first reply, so the empty message does not appear before data has
        // loaded.
        mAdapter.isUseEmpty(false);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Running sum of vertical scroll deltas over this listener's life; positive means the
            // list is scrolled down from where it started.
            int total = 0;

            @Override
            public void onScrolled(@NonNull final RecyclerView recyclerView, int dx, int dy) {
                total += dy;
                // Scrolling down 120 and then up 120 brings total back to 0, which passes false.
                getTitleActivity().setTitleElevationState(2, total > 0);
            }
        });

        // First load requests page 1, the initial value of page.
        getData(false);
    }

    /**
     * The host activity must be a ShopHomeActivity, or the cast throws ClassCastException.
     */
    private ShopHomeActivity getTitleActivity() {
        if (mTitleActivity == null) {
            mTitleActivity = (ShopHomeActivity) mBaseActivity;
        }
        return mTitleActivity;
    }

    private void getData(final boolean ifLoadMore) {
        HttpManager.builder()
                .loader(this)
                .url("/shop.api.php")

                .dataDeviceKeyParam("act", "new_goods")
                .dataDeviceKeyParam("shop_id", mShopId)
                .dataDeviceKeyParam("member_id", SharedPreferencesUtils.getUid())
                .dataDeviceKeyParam("page", String.valueOf(page))

                .onSuccess(jsonObject -> {
                    List<GoodsNewBean> mData = HttpManager.getGson().fromJson(jsonObject.getJSONObject("data").getString("list"),
                            new TypeToken<List<GoodsNewBean>>() {
                            }.getType());
                    if (ifLoadMore) {
                        mAdapter.loadMoreComplete();
                        // With rows already present, new items are appended after the last row's
                        // text. If the adapter is empty, the page is built with from(), as for a
                        // fresh list.
                        if (mAdapter.getData().size() > 0) {
                            String month = mAdapter.getData().get(mAdapter.getData().size() - 1).getText();
                            List<ShopGoodsNewAdapter.ShopClassify> sc = ShopGoodsNewAdapter.ShopClassify.addFrom(month, mData);
                            mAdapter.addData(sc);
                        } else {
                            mAdapter.setNewData(ShopGoodsNewAdapter.ShopClassify.from(mData));
                        }
                    } else {
                        // A non-load-more call replaces all rows with a list built from this page
                        // alone.
                        mAdapter.replaceData(ShopGoodsNewAdapter.ShopClassify.from(mData));
                    }
                    // A reply reporting page 1 sets the next request to page 2.
                    page = jsonObject.getJSONObject("data").getInt("page") + 1;
                    pageCount = jsonObject.getJSONObject("data").getInt("page_count");
                    // From now on an empty list shows the empty view.
                    mAdapter.isUseEmpty(true);
                }).post();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_home_new;
    }
}
