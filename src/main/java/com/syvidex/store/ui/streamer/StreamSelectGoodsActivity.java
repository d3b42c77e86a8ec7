/*
 * Hosts a four-tab screen for picking goods. It keeps one fragment per tab, plus a set of selected
 * goods and the shop id of that selection. A tab click goes through setType into setSelect, which
 * restyles the tab row. setSelect then calls changeFragment to show the current tab and hide the
 * previous one, adjusts the elevation, and enables select-all for two of the tabs. Selection
 * changes arrive as GoodsSelectEvent in onSelectGoodsChange, which updates the set and the settle
 * view's count. The current and previous tab types are saved and restored, so the same fragments
 * are shown and hidden after re-creation.
 */
package com.syvidex.store.ui.streamer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvidex.store.R;
import com.syvidex.store.bean.streamer.Goods2;
import com.syvidex.store.bean.streamer.GoodsSelectEvent;
import com.syvidex.store.ui.base.BaseFragment;
import com.syvidex.store.ui.base.BaseTitleActivity;
import com.syvidex.store.view.StreamSelectGoodsSettleView;

import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class StreamSelectGoodsActivity extends BaseTitleActivity {

    private static final String KEY_CURRENT = "KEY_CURRENT";
    private static final String KEY_LAST = "KEY_LAST";

    /**
     * Fragment-manager tags. getTagByType maps each tab type to one, so an existing tab fragment
     * is found instead of being added again.
     */
    private static final String TAG_RECOMMEND = "TAG_RECOMMEND";
    private static final String TAG_VIP = "TAG_VIP";
    private static final String TAG_MY_BUY = "TAG_MY_BUY";
    private static final String TAG_MY_SHOP = "TAG_MY_SHOP";

    /**
     * Tab identifiers, only ever compared for equality. TYPE_INVALID marks "no previous tab" on
     * first launch and maps to no tag, so nothing is hidden then.
     */
    private static final int TYPE_INVALID = -1;
    private static final int TYPE_RECOMMEND = 1638;
    private static final int TYPE_VIP = 1639;
    private static final int TYPE_MY_BUY = 1640;
    private static final int TYPE_MY_SHOP = 1641;

    /**
     * Previous and current tab. changeFragment hides the fragment of the first and shows or adds
     * the fragment of the second.
     */
    private int mLastType;
    private int mCurrentType;

    /**
     * Goods picked so far. It is handed to every tab fragment and to the search and classify
     * screens, and onSelectGoodsChange adds and removes entries.
     */
    private HashSet<Goods2> mGoodsSet;

    @BindView(R.id.ll_tab)
    LinearLayout mLlTab;
    @BindView(R.id.tv_recommend_shop)
    TextView mTvRecommend;
    @BindView(R.id.indicator_recommend_shop)
    View mIndicatorRecommend;
    @BindView(R.id.tv_vip)
    TextView mTvVip;
    @BindView(R.id.indicator_vip)
    View mIndicatorVip;
    @BindView(R.id.tv_my_buy)
    TextView mTvMyBuy;
    @BindView(R.id.indicator_my_buy)
    View mIndicatorMyBuy;
    @BindView(R.id.tv_my_shop)
    TextView mTvMyShop;
    @BindView(R.id.indicator_my_shop)
    View mIndicatorMyShop;

    @BindView(R.id.view_settle)
    StreamSelectGoodsSettleView mSettleView;

    private boolean mIsAllGoods;
    private String mRelevanceExplain;
    /**
     * Shop of the current selection. It is set from the first goods of a select event and cleared
     * to an empty string once the set becomes empty.
     */
    private String mSelectShopId;

    /**
     * The extra keys written here must match the ones initData reads. The goods set travels as a
     * Serializable extra.
     */
    public static void start(Context context, HashSet<Goods2> goodsSet, String shopId, boolean isAllGoods, String relevanceExplain) {
        Intent intent = new Intent(context, StreamSelectGoodsActivity.class);
        intent.putExtra("key_goods_set", goodsSet);
        intent.putExtra("key_select_shop_id", shopId);
        intent.putExtra("key_all_goods", isAllGoods);
        intent.putExtra("key_relevance_explain", relevanceExplain);
        context.startActivity(intent);
    }

    @Override
    protected void initData(Bundle extras, Bundle savedInstanceState) {
        super.initData(extras, savedInstanceState);
        mGoodsSet = (HashSet<Goods2>) extras.getSerializable("key_goods_set");
        mSelectShopId = extras.getString("key_select_shop_id");
        mIsAllGoods = extras.getBoolean("key_all_goods");
        mRelevanceExplain = extras.getString("key_relevance_explain");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mTvTitle.setText(R.string.stream_select_goods_title);
        mLine.setVisibility(View.GONE);
        // Starts the title bar at the tab row's elevation. changeElevation later gives both the
        // same value on every tab switch.
        mTitleView.setElevation(mLlTab.getElevation());
        mIvTitleRight.setVisibility(View.VISIBLE);
        int padding = getResources().getDimensionPixelSize(R.dimen.dp_9);
        mIvTitleRight.setPaddingRelative(padding, padding, padding, padding);
        mIvTitleRight.setImageResource(R.drawable.stream_title_search_img);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIvTitleRight.getLayoutParams();
        layoutParams.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.dp_5));
        mIvTitleRight.setLayoutParams(layoutParams);
        mSettleView.setCount(mGoodsSet);
        // Select-all acts only on the VIP and my-buy tabs. createFragmentByType builds those as
        // StreamTabGoodsFragment, so the cast below holds. For the other two tabs tag stays null
        // and the click does nothing.
        mSettleView.setOnSelectAllClickListener(v -> {
            String tag;
            if (mCurrentType == TYPE_MY_BUY) {
                tag = TAG_MY_BUY;
            } else if (mCurrentType == TYPE_VIP) {
                tag = TAG_VIP;
            } else {
                tag = null;
            }
            if (tag != null) {
                StreamTabGoodsFragment fragment = (StreamTabGoodsFragment) getSupportFragmentManager().findFragmentByTag(tag);
                // Null when the add transaction for this tab has not run yet.
                if (fragment != null) {
                    fragment.onSelectAll();
                }
            }
        });

        // On restore only the two type fields come back. The fragment manager re-creates the
        // tagged fragments itself, so setSelect finds and shows them and nothing is added twice.
        if (savedInstanceState != null) {
            mLastType = savedInstanceState.getInt(KEY_LAST);
            mCurrentType = savedInstanceState.getInt(KEY_CURRENT);
            setSelect();
        } else {
            // First launch: there is no previous tab, so changeFragment adds the recommend
            // fragment and hides nothing.
            mLastType = TYPE_INVALID;
            mCurrentType = TYPE_RECOMMEND;
            setSelect();
        }
    }

    @OnClick(R.id.ll_recommend_shop)
    void onRecommendShopClick() {
        setType(TYPE_RECOMMEND);
    }

    @OnClick(R.id.ll_vip)
    void onVipClick() {
        setType(TYPE_VIP);
    }

    @OnClick(R.id.ll_my_buy)
    void onMyBuyClick() {
        setType(TYPE_MY_BUY);
    }

    @OnClick(R.id.ll_my_shop)
    void onMyShopClick() {
        setType(TYPE_MY_SHOP);
    }

    /**
     * A click on the tab that is already current is ignored. Otherwise mLastType would equal
     * mCurrentType, and changeFragment would show and then hide the same fragment, leaving the
     * content area empty.
     */
    private void setType(int type) {
        if (mCurrentType != type) {
            mLastType = mCurrentType;
            mCurrentType = type;
            setSelect();
        }
    }

    /**
     * Only the current tab is bold and selected and shows its indicator. The other three are reset
     * each time.
     */
    private void setSelect() {
        mTvRecommend.setSelected(mCurrentType == TYPE_RECOMMEND);
        mTvRecommend.setTypeface(mCurrentType == TYPE_RECOMMEND ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        mIndicatorRecommend.setVisibility(mCurrentType == TYPE_RECOMMEND ? View.VISIBLE : View.INVISIBLE);

        mTvVip.setSelected(mCurrentType == TYPE_VIP);
        mTvVip.setTypeface(mCurrentType == TYPE_VIP ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        mIndicatorVip.setVisibility(mCurrentType == TYPE_VIP ? View.VISIBLE : View.INVISIBLE);

        mTvMyBuy.setSelected(mCurrentType == TYPE_MY_BUY);
        mTvMyBuy.setTypeface(mCurrentType == TYPE_MY_BUY ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        mIndicatorMyBuy.setVisibility(mCurrentType == TYPE_MY_BUY ? View.VISIBLE : View.INVISIBLE);

        mTvMyShop.setSelected(mCurrentType == TYPE_MY_SHOP);
        mTvMyShop.setTypeface(mCurrentType == TYPE_MY_SHOP ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        mIndicatorMyShop.setVisibility(mCurrentType == TYPE_MY_SHOP ? View.VISIBLE : View.INVISIBLE);

        // The fragment swap runs after the restyle. Select-all is offered only on the two tabs
        // that the settle view's listener forwards to.
        changeFragment();
        changeElevation();
        mSettleView.setSelectAllState(mCurrentType == TYPE_VIP || mCurrentType == TYPE_MY_BUY);
    }

    /**
     * Example: going from recommend to VIP, no fragment is found under TAG_VIP, so one is created
     * and added under that tag, and the recommend fragment is hidden. Going back to recommend
     * finds its fragment by tag and shows it, and VIP is hidden. Each tab's fragment is therefore
     * added once and kept alive.
     */
    private void changeFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = getFragmentByType(fragmentManager, mCurrentType);
        if (fragment != null) {
            transaction.show(fragment);
        } else {
            fragment = createFragmentByType(mCurrentType);
            if (fragment != null) {
                transaction.add(R.id.fl_container, fragment, getTagByType(mCurrentType));
            }
        }

        fragment = getFragmentByType(fragmentManager, mLastType);
        if (fragment != null) {
            transaction.hide(fragment);
        }
        // Allowing state loss lets the switch commit even after state has been saved, instead of
        // throwing. Such a transaction may not survive re-creation.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Returns null for any type outside the four tabs. Each fragment receives the current goods
     * set, shop id, all-goods flag and explanation.
     */
    private Fragment createFragmentByType(int type) {
        BaseFragment fragment = null;
        switch (type) {
            case TYPE_RECOMMEND:
                fragment = StreamShopFragment.newRecommendShopInstance(mGoodsSet, mSelectShopId, mIsAllGoods, mRelevanceExplain);
                break;

            case TYPE_VIP:
                fragment = StreamTabGoodsFragment.newVipInstance(mGoodsSet, mSelectShopId, mIsAllGoods, mRelevanceExplain);
                break;

            case TYPE_MY_BUY:
                fragment = StreamTabGoodsFragment.newMyBuyInstance(mGoodsSet, mSelectShopId, mIsAllGoods, mRelevanceExplain);
                break;

            case TYPE_MY_SHOP:
                fragment = StreamShopFragment.newMyShopInstance(mGoodsSet, mSelectShopId, mIsAllGoods, mRelevanceExplain);
                break;
        }
        return fragment;
    }

    /**
     * A null tag, as for TYPE_INVALID, yields null without asking the fragment manager.
     */
    private Fragment getFragmentByType(FragmentManager fragmentManager, int type) {
        String tag = getTagByType(type);
        if (tag == null) {
            return null;
        }
        return fragmentManager.findFragmentByTag(tag);
    }

    /**
     * The recommend and my-shop tabs raise the tab row and title bar by the dp_2 dimension. The
     * other two tabs lay both flat.
     */
    private void changeElevation() {
        float elevation;
        if (mCurrentType == TYPE_RECOMMEND || mCurrentType == TYPE_MY_SHOP) {
            elevation = getResources().getDimension(R.dimen.dp_2);
        } else {
            elevation = 0;
        }
        mLlTab.setElevation(elevation);
        mTitleView.setElevation(elevation);
    }

    @OnClick({R.id.tv_classify, R.id.iv_classify})
    void onClassifyClick() {
        StreamShopClassifyActivity.start(this, mGoodsSet, mSelectShopId, mIsAllGoods, mRelevanceExplain);
    }

    /**
     * Saves both tab types so that after re-creation setSelect can show the current fragment and
     * hide the previous one.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_LAST, mLastType);
        outState.putInt(KEY_CURRENT, mCurrentType);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stream_select_goods;
    }

    @Override
    protected boolean userEventBus() {
        return true;
    }

    @Override
    protected void onRightClick() {
        StreamSearchActivity.start(this, mGoodsSet, mSelectShopId, mIsAllGoods, mRelevanceExplain);
    }

    /**
     * On select, the shop id comes from the first goods in the event list, so that list must not
     * be empty. The set ignores goods already present, as decided by Goods2's equals and hashCode.
     * On deselect, goods not in the set are skipped, and the shop id is cleared only once nothing
     * remains. The settle view count is refreshed in both cases.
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

    /**
     * Any other type, including TYPE_INVALID, gives null.
     */
    private String getTagByType(int type) {
        String tag = null;
        if (type == TYPE_RECOMMEND) {
            tag = TAG_RECOMMEND;
        } else if (type == TYPE_MY_BUY) {
            tag = TAG_MY_BUY;
        } else if (type == TYPE_VIP) {
            tag = TAG_VIP;
        } else if (type == TYPE_MY_SHOP) {
            tag = TAG_MY_SHOP;
        }
        return tag;
    }

}
