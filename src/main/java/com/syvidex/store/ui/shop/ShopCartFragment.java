/*
 * Shows the signed-in member's shopping cart and switches between a settle mode and a delete mode;
 * when the cart list request fails with code 3 it shows a grid of recommended goods instead. Every
 * cart action (list, check, quantity edit, delete) posts to the same cart endpoint. On success the
 * returned ShopCart replaces the ShopCartAdapter data and setTotal then recomputes the footer, so
 * adapter data must be replaced before totals are read. The adapter reports user actions back
 * through the listener interfaces implemented here, while mNotEmpty and mType decide whether the
 * title's right button may toggle editing.
 */
package com.syvidex.store.ui.shop;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvidex.store.R;
import com.syvidex.store.adapter.ShopCartAdapter;
import com.syvidex.store.adapter.my.RecommendAdapter;
import com.syvidex.store.bean.my.RecommendGoods;
import com.syvidex.store.bean.shop.Goods;
import com.syvidex.store.bean.shop.ShopCart;
import com.syvidex.store.dialog.BaseDialog;
import com.syvidex.store.dialog.NormalSelectDialog;
import com.syvidex.store.dialog.ShopCartSettleDialog;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.network.callback.SuccessBeanCallback;
import com.syvidex.store.ui.MainActivity;
import com.syvidex.store.ui.base.BaseFragment;
import com.syvidex.store.ui.mall.MallGoodsActivity;
import com.syvidex.store.ui.my.FollowActivity;
import com.syvidex.store.ui.womanzone.WomanZoneActivity;
import com.syvidex.store.utils.ScreenUtils;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.syvidex.store.utils.ShopCartChangeEvent;
import com.syvidex.store.utils.ToastUtils;
import com.syvidex.store.utils.Utils;
import com.syvidex.store.view.RoundTextView;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Registers itself in setShopCartView as every ShopCartAdapter callback, and also acts as the
 * settle dialog's listener and the delete confirmation's right-button listener, so all cart
 * mutations end up in this class.
 */
public class ShopCartFragment extends BaseFragment implements BaseDialog.OnDialogRightClickListener,
        ShopCartAdapter.OnDeleteAllSelectedListener,
        ShopCartAdapter.OnCartItemSelectChangedListener,
        ShopCartAdapter.OnCartItemNumChangedListener,
        ShopCartAdapter.OnCartDeleteListener,
        ShopCartAdapter.OnItemJumpListener,
        ShopCartAdapter.OnCartCountChangeListener,
        ShopCartSettleDialog.OnSettleClickListener {

    public static final String TAG = "ShopCartFragment";

    /**
     * Argument key written by newInstance and read back in initData.
     */
    private static final String KEY_BACK = "key_back";

    @BindView(R.id.rl_title_container)
    RelativeLayout mRlTitleContainer;
    @BindView(R.id.tv_title_left)
    TextView mTvLeft;
    @BindView(R.id.iv_left)
    ImageView mIvLeft;
    @BindView(R.id.tv_title_right)
    TextView mTvRight;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.line)
    View mLine;
    @BindView(R.id.ll_goods)
    LinearLayout mLlGoods;
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_total)
    TextView mTvTotal;
    @BindView(R.id.tv_total_price)
    TextView mTvTotalPrice;
    @BindView(R.id.tv_settle)
    RoundTextView mTvSettle;
    @BindView(R.id.iv_all_select)
    ImageView mIvAllSelect;
    @BindView(R.id.tv_all_select)
    TextView mTvAllSelect;
    @BindView(R.id.tv_delete)
    TextView mTvDelete;
    @BindView(R.id.rv_recommend)
    RecyclerView mRvRecommend;

    /**
     * Controls the back icon in setTitle; stays false when the argument is missing.
     */
    private boolean mShowBack;

    private ShopCartAdapter mAdapter;
    private RecommendAdapter mRecommendAdapter;

    /**
     * Sum of the quantities of checked goods, rebuilt by setTotal; zero blocks settling in
     * onSettleClick.
     */
    private int mTotalCount;
    /**
     * Per-group prices from the last ShopCart, kept here only to pass to ShopCartSettleDialog.
     */
    private String mWomanPrice;
    private String mOtherPrice;

    /**
     * Footer modes; mType holds one, and toggleType flips it and passes it to the adapter.
     */
    public static final int TYPE_SETTLE = 1911;
    public static final int TYPE_DELETE = 2184;

    private int mType = TYPE_SETTLE;

    /**
     * Set true only after a successful list request and cleared by checkRecommend; onRightClick
     * ignores taps while it is false, so an empty cart cannot enter delete mode.
     */
    private boolean mNotEmpty;

    /**
     * Stores showBack in the arguments bundle so it survives fragment recreation and reaches
     * initData.
     */
    public static ShopCartFragment newInstance(boolean showBack) {
        ShopCartFragment fragment = new ShopCartFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_BACK, showBack);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_cart;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment shown again through hide/show gets this callback rather than onResume, so the
        // status bar and the cart list are refreshed here as well.
        if (!hidden) {
            setStatusBarDarkFont();
            shopListRequest();
        }
    }

    @Override
    protected void initData(Bundle bundle, Bundle savedInstanceState) {
        super.initData(bundle, savedInstanceState);

        if (bundle != null && bundle.containsKey(KEY_BACK)) {
            mShowBack = bundle.getBoolean(KEY_BACK);
        }
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);

        setTitle();
        setShopCartView();
    }

    private void setTitle() {
        setStatusBarDarkFont();

        int statusBarSize = ScreenUtils.getStatusBarSize(mBaseActivity);

        // Copies the current params and pushes the title bar down by the status bar height; for
        // example, a 72 px status bar gives a 72 px top margin, so the title is not drawn
        // underneath it.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(mRlTitleContainer.getLayoutParams());
        layoutParams.topMargin = statusBarSize;
        mRlTitleContainer.setLayoutParams(layoutParams);

        mTvTitle.setTextColor(ScreenUtils.getColor(mBaseActivity, R.color.title_text_color));

        mTvLeft.setTextColor(ScreenUtils.getColor(mBaseActivity, R.color.title_text_color));
        mTvRight.setTextColor(ScreenUtils.getColor(mBaseActivity, R.color.title_text_color));

        mLine.setVisibility(View.VISIBLE);

        // INVISIBLE rather than GONE keeps the left text slot's space in the layout.
        mTvLeft.setVisibility(View.INVISIBLE);
        mIvLeft.setVisibility(mShowBack ? View.VISIBLE : View.INVISIBLE);

        // Starts in settle mode, so the right button shows the edit label; toggleType swaps the
        // label.
        mTvRight.setText("编辑");
        mIvRight.setVisibility(View.INVISIBLE);

        mTvTitle.setText("购物车");
    }

    private void setShopCartView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mBaseActivity));

        mAdapter = new ShopCartAdapter();
        mAdapter.setOnDeleteAllSelectedListener(this);
        mAdapter.setOnCartItemSelectChangedListener(this);
        mAdapter.setOnCartItemNumChangedListener(this);
        mAdapter.setOnCartDeleteListener(this);
        mAdapter.setOnItemJumpListener(this);
        mAdapter.setCartCountChangeListener(this);

        mRecyclerView.setAdapter(mAdapter);

        mRvRecommend.setLayoutManager(new GridLayoutManager(mBaseActivity, 2));

        mRecommendAdapter = new RecommendAdapter();
        // Looks up the clicked item with the adapter-supplied position and opens its goods page
        // for a result.
        mRecommendAdapter.setOnItemClickListener((adapter, view, position) -> {
            RecommendGoods goods = mRecommendAdapter.getData().get(position);
            MallGoodsActivity.startForResult(mBaseActivity, goods.getIntGoodsId());
        });

        View recommendHeader = LayoutInflater.from(mBaseActivity).inflate(R.layout.item_shop_cart_recommend_header, mRvRecommend, false);
        mRecommendAdapter.addHeaderView(recommendHeader);
        recommendHeader.findViewById(R.id.tv_follow).setOnClickListener(v -> FollowActivity.start(mBaseActivity));
        recommendHeader.findViewById(R.id.tv_home).setOnClickListener(v ->
                MainActivity.startSingle(mBaseActivity, MainActivity.PAGE_HOME));

        View header = LayoutInflater.from(mBaseActivity).inflate(R.layout.item_my_recommend_header, mRecyclerView, false);
        mRecommendAdapter.addHeaderView(header);

        mRvRecommend.setAdapter(mRecommendAdapter);

        int margin = Utils.getDimensionPixelSize(R.dimen.dp_7);

        mRvRecommend.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Position 0 gets no offset. Other positions in the two-column grid get the margin
                // by parity: position 1 gets left = margin, and position 2 gets right = margin.
                int position = parent.getChildLayoutPosition(view);
                if (position != 0) {
                    if (position % 2 == 0) {
                        outRect.left = 0;
                        outRect.right = margin;
                    } else {
                        outRect.left = margin;
                        outRect.right = 0;
                    }
                }
            }
        });
    }

    /**
     * Fetches the full cart. Success shows the goods layout and enables editing; any failure goes
     * to checkRecommend.
     */
    private void shopListRequest() {
        HttpManager.builder().loader(this)
                .url("/cart.api.php")
                .dataUserKeyParam("act", "cart_list")
                .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                .onSuccess(new SuccessBeanCallback<ShopCart>() {
                    @Override
                    public void onSuccess(ShopCart shopCart, String msg) {
                        mAdapter.changeData(shopCart);
                        mRvRecommend.setVisibility(View.GONE);
                        mLlGoods.setVisibility(View.VISIBLE);
                        mNotEmpty = true;
                        setTotal(shopCart);
                    }
                })
                .onFailure((response, code, msg) ->
                        checkRecommend(response, code, msg))
                .post();
    }

    private void checkRecommend(JSONObject response, int code, String msg) {
        // Only code 3 counts as a usable response. Its data object is parsed as a ShopCart, which
        // replaces the adapter's goods and fills the recommendation grid; the goods layout is then
        // hidden and editing is disabled. Any other code just shows the server message.
        if (code == 3) {
            try {
                JSONObject data = response.getJSONObject("data");
                ShopCart shopCart = HttpManager.getGson().fromJson(data.toString(), ShopCart.class);
                mAdapter.changeData(shopCart);
                mRecommendAdapter.replaceData(shopCart.getRecommendGoodsList());
                mRvRecommend.setVisibility(View.VISIBLE);
                mLlGoods.setVisibility(View.GONE);
                mNotEmpty = false;
                // Leaves delete mode so the title and footer return to settle mode once the cart
                // shows as empty.
                if (mType == TYPE_DELETE) {
                    toggleType();
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showShortToast("解析出错");
            }
        } else {
            ToastUtils.showShortToast(msg);
        }
    }

    @OnClick(R.id.iv_left)
    void onLeftClick() {
        mBaseActivity.finish();
    }

    @OnClick(R.id.tv_title_right)
    void onRightClick() {
        if (mNotEmpty) {
            toggleType();
        }
    }

    /**
     * Flips mType and the footer. The all-select icon is reset on both paths so a stale selection
     * does not carry over into the new mode.
     */
    private void toggleType() {
        if (mType == TYPE_SETTLE) {
            mTvRight.setText("完成");
            setBottomVisible(false);
            mType = TYPE_DELETE;
        } else {
            mTvRight.setText("编辑");
            setBottomVisible(true);
            mType = TYPE_SETTLE;
        }
        mIvAllSelect.setSelected(false);
        mAdapter.setType(mType);
    }

    private void setBottomVisible(boolean isSettle) {
        // Settle mode shows the total, the price and the settle button; delete mode shows the
        // all-select pair and the delete button, and the other group is hidden with GONE.
        int settleVisibility = isSettle ? View.VISIBLE : View.GONE;
        int deleteVisibility = isSettle ? View.GONE : View.VISIBLE;

        mTvTotal.setVisibility(settleVisibility);
        mTvTotalPrice.setVisibility(settleVisibility);
        mTvSettle.setVisibility(settleVisibility);

        mIvAllSelect.setVisibility(deleteVisibility);
        mTvAllSelect.setVisibility(deleteVisibility);
        mTvDelete.setVisibility(deleteVisibility);
    }

    private void setTotal(ShopCart shopCart) {
        // 总价
        mTvTotalPrice.setText("¥" + shopCart.getTotalPrice());
        mWomanPrice = shopCart.getWomanPrice();
        mOtherPrice = shopCart.getOtherPrice();

        // The count comes from mAdapter.getData(), not from shopCart, so callers must replace the
        // adapter data first. For example, checked items with num 2 and 3 plus an unchecked item
        // with num 4 give 5, which the settle button then shows.
        mTotalCount = 0;
        for (Goods goods : mAdapter.getData()) {
            if (goods.isChecked()) {
                mTotalCount = mTotalCount + goods.getNum();
            }
        }

        mTvSettle.setTvText("去结算(" + mTotalCount + ")");
    }

    @OnClick(R.id.tv_settle)
    void onSettleClick() {
        // Relies on setTotal having run since the last data change.
        if (mTotalCount == 0) {
            ToastUtils.showShortToast("请先选择商品");
            return;
        }

        // Splits checked goods into two groups by goods type "5". shopName ends up as the last
        // such item's shop, and shopIdSet counts the distinct other shop ids.
        List<String> womanPicList = new ArrayList<>();
        List<String> otherPicList = new ArrayList<>();
        Set<String> shopIdSet = new HashSet<>();

        String shopName = "";

        for (Goods goods : mAdapter.getData()) {
            if (goods.isChecked()) {
                if ("5".equals(goods.getGoodsType())) {
                    womanPicList.add(goods.getPic());
                    shopName = goods.getShopName();
                } else {
                    otherPicList.add(goods.getPic());
                    shopIdSet.add(goods.getAnotherShopId());
                }
            }
        }

        // With only one group checked, the order page opens directly with that group's type. With
        // both groups checked, the dialog lets the user pick one; for example, two type-5 items
        // and one other item open the dialog with lists of 2 and 1.
        if (womanPicList.isEmpty() || otherPicList.isEmpty()) {
            if (otherPicList.isEmpty()) {
                ConfirmOrderActivity2.startFromShopCart(mBaseActivity, "5");
            } else {
                ConfirmOrderActivity2.startFromShopCart(mBaseActivity, "1");
            }
        } else {
            new ShopCartSettleDialog
                    .Builder()
                    .setData(womanPicList, otherPicList, shopName, mWomanPrice, mOtherPrice, shopIdSet.size())
                    .setOnSettleClickListener(this)
                    .build()
                    .showDialog(this);
        }
    }

    @Override
    public void onDialogSettleClick(boolean isWoman) {
        // Uses the same type mapping as the single-group branch of onSettleClick.
        if (isWoman) {
            ConfirmOrderActivity2.startFromShopCart(mBaseActivity, "5");
        } else {
            ConfirmOrderActivity2.startFromShopCart(mBaseActivity, "1");
        }
    }

    @OnClick({R.id.tv_all_select, R.id.iv_all_select})
    void onDeleteAllClick() {
        // An empty list is ignored; otherwise the icon's selected state is inverted and passed to
        // the adapter.
        if (mAdapter.getData().size() > 0) {
            boolean selected = !mIvAllSelect.isSelected();
            mIvAllSelect.setSelected(selected);
            mAdapter.setDeleteAll(selected);
        }
    }

    @OnClick(R.id.tv_delete)
    void onDeleteClick() {
        // The return value is used as the number of items picked for deletion; zero shows a toast
        // instead of the confirmation dialog.
        int size = mAdapter.deleteMulti();
        if (size == 0) {
            ToastUtils.showShortToast("请选择要删除的宝贝");
        } else {
            new NormalSelectDialog
                    .Builder()
                    .setSingle("确认将这" + size + "个宝贝删除？")
                    .setOnLeftClickListener("我再想想", null)
                    .setOnRightClickListener("删除", this)
                    .build()
                    .showDialog(getChildFragmentManager());
        }
    }

    @Override
    public void onDialogRightClick(int which, String[] result) {
        // Runs from the confirmation dialog's right button and deletes the ids from the adapter's
        // current delete selection.
        onCartDelete(mAdapter.getDeleteGoodsId());
    }

    @Override
    public void onDeleteAllSelected(boolean selected) {
        // Mirrors the adapter's all-selected state in the footer icon.
        mIvAllSelect.setSelected(selected);
    }

    @Override
    public void onCartItemSelectChanged(String cartId, String checked) {
        // Sends the new checked flag for one cart line; the returned cart replaces the adapter
        // data and refreshes the totals.
        HttpManager.builder().loader(this)
                .url("/cart.api.php")
                .dataUserKeyParam("act", "cart_checked")
                .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                .dataUserKeyParam("cart_id", cartId)
                .dataUserKeyParam("checked", checked)
                .onSuccess(new SuccessBeanCallback<ShopCart>() {
                    @Override
                    public void onSuccess(ShopCart shopCart, String msg) {
                        mAdapter.changeData(shopCart);
                        setTotal(shopCart);
                    }
                })
                .post();
    }

    @Override
    public void onCartItemNumChanged(String id, String current, String max, String type) {
        // Posts cart_edit for the line in id with the given type and a num of 1; the returned cart
        // then replaces the adapter data.
        HttpManager.builder().loader(this)
                .url("/cart.api.php")
                .dataUserKeyParam("act", "cart_edit")
                .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                .dataUserKeyParam("link_id", id)
                .dataUserKeyParam("num", "1")
                .dataUserKeyParam("type", type)
                .onSuccess(new SuccessBeanCallback<ShopCart>() {
                    @Override
                    public void onSuccess(ShopCart shopCart, String msg) {
                        mAdapter.changeData(shopCart);
                        setTotal(shopCart);
                    }
                })
                .post();
    }

    @Override
    public void onCartDelete(String cartId) {
        HttpManager.builder().loader(this)
                .url("/cart.api.php")
                .dataUserKeyParam("act", "cart_del")
                .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                .dataUserKeyParam("cart_id", cartId)
                .onSuccess(new SuccessBeanCallback<ShopCart>() {
                    @Override
                    public void onSuccess(ShopCart shopCart, String msg) {
                        mAdapter.changeData(shopCart);
                        setTotal(shopCart);
                        // When the last line is removed, the list is fetched again so the empty
                        // state goes through shopListRequest's callbacks.
                        if (mAdapter.getData().isEmpty()) {
                            shopListRequest();
                        }
                    }
                })
                .onFailure((response, code, msg) -> checkRecommend(response, code, msg))
                .post();
    }

    @Override
    public void onJumpShop(int id) {
        // Id 0 opens the woman zone page instead of a shop home page.
        if (id == 0) {
            WomanZoneActivity.start(mBaseActivity);
        } else {
            ShopHomeActivity.start(mBaseActivity, String.valueOf(id));
        }
    }

    @Override
    public void onJumpGoods(int id) {
        MallGoodsActivity.start(mBaseActivity, id);
    }

    @Override
    public void onCartCountChange(int count) {
        // 通知更新首页购物车数量
        if (mBaseActivity instanceof MainActivity) {
            ((MainActivity) mBaseActivity).setShopCartCount(count);
        } else if (mBaseActivity instanceof ShopCartActivity) {
            EventBus.getDefault().post(new ShopCartChangeEvent(count));
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // When logged out, the adapter is emptied and the recommendations are hidden without any
        // request. When logged in, the list is fetched only while visible, because onHiddenChanged
        // covers the case where the fragment is shown later.
        if (SharedPreferencesUtils.isLogin()) {
            if (!isHidden()) {
                shopListRequest();
            }
        } else {
            mAdapter.setNewData(null);
            mRvRecommend.setVisibility(View.GONE);
        }
    }

    @Override
    public void initImmersionBar() {
        // Sets only the navigation bar color; the status bar font is handled by
        // setStatusBarDarkFont.
        ImmersionBar.with(this).navigationBarColor(R.color.white).init();
    }
}
