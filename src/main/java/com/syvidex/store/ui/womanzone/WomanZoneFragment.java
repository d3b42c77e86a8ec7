/*
 * Requests woman_zone data for the current member and uses it to fill the header image, the
 * balance or the open button, and two goods lists. initViews sets up the views and adapters before
 * the first request. onHiddenChanged repeats the request each time the fragment becomes visible
 * while its view exists. Both lists use the same adapter type and the same tap handling, which
 * opens the mall goods screen for the tapped item's id.
 */
package com.syvidex.store.ui.womanzone;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.syvidex.store.R;
import com.syvidex.store.adapter.womanzone.WomanZoneGoodsAdapter;
import com.syvidex.store.bean.womanzone.Goods;
import com.syvidex.store.bean.womanzone.MemberInfo;
import com.syvidex.store.bean.womanzone.WomanZoneTotal;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.network.callback.SuccessBeanCallback;
import com.syvidex.store.ui.base.BaseFragment;
import com.syvidex.store.ui.mall.MallGoodsActivity;
import com.syvidex.store.utils.SharedPreferencesUtils;

/**
 * Woman-zone tab: the member's card state and balance, the new-member goods and the zone's goods.
 * A member without the card can open it from here; the tab reloads whenever it is shown again.
 */
public class WomanZoneFragment extends BaseFragment {

    private ImageView mIvHead;
    private TextView mTvBalance;
    private TextView mTvOpen;
    private WomanZoneGoodsAdapter mExperienceAdapter;
    private WomanZoneGoodsAdapter mGoodsAdapter;

    public static WomanZoneFragment newInstance() {
        return new WomanZoneFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_woman_zone;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        mIvHead = view.findViewById(R.id.iv_head);
        mTvBalance = view.findViewById(R.id.tv_balance);
        mTvOpen = view.findViewById(R.id.tv_open);
        // Opening is handed to the host activity. Under any other host the button does nothing.
        mTvOpen.setOnClickListener(v -> {
            if (mBaseActivity instanceof WomanZoneActivity) {
                ((WomanZoneActivity) mBaseActivity).recharge();
            }
        });

        mExperienceAdapter = new WomanZoneGoodsAdapter();
        mGoodsAdapter = new WomanZoneGoodsAdapter();
        // The experience list scrolls horizontally and the main goods list vertically; initList
        // builds both.
        initList(view.findViewById(R.id.rv_experience), mExperienceAdapter, LinearLayoutManager.HORIZONTAL);
        initList(view.findViewById(R.id.rv_goods), mGoodsAdapter, LinearLayoutManager.VERTICAL);

        womanZoneRequest();
    }

    private void initList(RecyclerView recyclerView, WomanZoneGoodsAdapter adapter, int orientation) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), orientation, false));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((a, v, position) -> {
            // Reads the adapter's current data, so a tap after a reload opens the goods now shown.
            Goods goods = adapter.getData().get(position);
            MallGoodsActivity.start(mBaseActivity, goods.getId());
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // getView() is null before the view is created and after it is destroyed. The check keeps
        // a visibility change in those states from touching views that initViews has not set.
        if (!hidden && getView() != null) {
            womanZoneRequest();
        }
    }

    private void womanZoneRequest() {
        HttpManager.builder()
                .loader(this)
                .url("/tx_user.api.php")
                .dataUserKeyParam("act", "woman_zone")
                .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                .onSuccess(new SuccessBeanCallback<WomanZoneTotal>() {
                    @Override
                    public void onSuccess(WomanZoneTotal bean, String msg) {
                        MemberInfo member = bean.getMember();
                        // Glide is tied to the fragment, so the image load follows the fragment's
                        // lifecycle.
                        Glide.with(WomanZoneFragment.this).load(member.getHeaderImage()).circleCrop().into(mIvHead);
                        // Exactly one of the two is visible: the balance for a member whose card
                        // is open, the open button otherwise.
                        if (member.isOpen()) {
                            mTvBalance.setText(member.getFormatBalance());
                            mTvBalance.setVisibility(View.VISIBLE);
                            mTvOpen.setVisibility(View.GONE);
                        } else {
                            mTvBalance.setVisibility(View.GONE);
                            mTvOpen.setVisibility(View.VISIBLE);
                        }
                        // replaceData swaps each list's whole content, so a reload shows only the
                        // latest goods.
                        mExperienceAdapter.replaceData(bean.getHeaderGoodsList());
                        mGoodsAdapter.replaceData(bean.getGoodsList());
                    }
                })
                .post();
    }
}
