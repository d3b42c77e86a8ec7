/*
 * Runs a search screen for picking goods to attach to a stream. One public start overload searches
 * everything, with goods and shop tabs. The other searches goods inside one shop, with only a
 * goods list. The chosen goods set and shop id come in as intent extras and are passed into each
 * fragment the screen creates. The set is then updated from GoodsSelectEvent posts on the event
 * bus, and its count is shown in the settle view. A search typed on the keyboard goes to whichever
 * fragment is active. Only the active tab is saved across recreation, and the fragments are found
 * again by tag.
 */
package com.syvidex.store.ui.streamer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvidex.store.R;
import com.syvidex.store.bean.streamer.Goods2;
import com.syvidex.store.bean.streamer.GoodsSelectEvent;
import com.syvidex.store.ui.base.BaseActivity;
import com.syvidex.store.utils.ToastUtils;
import com.syvidex.store.utils.Utils;
import com.syvidex.store.view.StreamSelectGoodsSettleView;

import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class StreamSearchActivity extends BaseActivity {
  public final static String KEY_SEARCH_TYPE = "key_search_type";
  public final static String KEY_SHOP_ID = "key_shop_id";
  /**
   * Values stored under KEY_SEARCH_TYPE. SEARCH_ALL shows the tab bar, and SEARCH_SHOP limits the
   * screen to the goods fragment for mShopId.
   */
  public static final int SEARCH_ALL = 1911;
  public static final int SEARCH_SHOP = 1912;
  /**
   * Bundle key for mItemType in onSaveInstanceState, read back in initViews after recreation.
   */
  private final static String KEY_TYPE = "key_type";
  @BindView(R.id.ll_search)
  LinearLayout mLlSearch;
  @BindView(R.id.et)
  EditText mEditText;
  @BindView(R.id.view_line)
  View mViewLine;
  @BindView(R.id.ll_tab)
  LinearLayout mLlTab;
  @BindView(R.id.tv_goods)
  TextView mTvGoods;
  @BindView(R.id.indicator_goods)
  View mIndicatorGoods;
  @BindView(R.id.tv_shop)
  TextView mTvShop;
  @BindView(R.id.indicator_shop)
  View mIndicatorShop;
  @BindView(R.id.view_settle)
  StreamSelectGoodsSettleView mSettleView;
  /**
   * Values for mItemType. In SEARCH_SHOP mode mItemType is never set and stays 0, so every check
   * tests mSearchType before mItemType.
   */
  private final static int TYPE_GOODS = 1;
  private final static int TYPE_SHOP = 2;
  private String mShopId;
  private StreamGoodsFragment mGoodsFragment;
  private StreamShopFragment mShopFragment;
  private int mItemType;
  private int mSearchType;
  /**
   * Goods already chosen, taken from the extras. onSelectGoodsChange adds to it and removes from
   * it, and its count drives the settle view.
   */
  private HashSet<Goods2> mGoodsSet;
  /**
   * Shop of the chosen goods. It is replaced on each selection and cleared once mGoodsSet empties.
   * Fragments created later receive the current value.
   */
  private String mSelectShopId;
  private boolean mIsAllGoods;
  private String mRelevanceExplain;

  /**
   * Search-all entry point. No shop filter applies, so the shop id extra is an empty string.
   */
  public static void start(Context context, HashSet<Goods2> goodsSet, String selectShopId, boolean isAllGoods, String relevanceExplain) {
    start(context, SEARCH_ALL, "", goodsSet, selectShopId, isAllGoods, relevanceExplain);
  }

  public static void start(Context context, String shopId, HashSet<Goods2> goodsSet, String selectShopId, boolean isAllGoods, String relevanceExplain) {
    start(context, SEARCH_SHOP, shopId, goodsSet, selectShopId, isAllGoods, relevanceExplain);
  }

  /**
   * The extra keys written here must match the ones initData reads. The goods set travels as a
   * Serializable.
   */
  private static void start(Context context, int searchType, String shopId, HashSet<Goods2> goodsSet, String selectShopId, boolean isAllGoods, String relevanceExplain) {
    Intent intent = new Intent(context, StreamSearchActivity.class);
    intent.putExtra(KEY_SEARCH_TYPE, searchType);
    intent.putExtra(KEY_SHOP_ID, shopId);
    intent.putExtra("key_goods_set", goodsSet);
    intent.putExtra("key_select_shop_id", selectShopId);
    intent.putExtra("key_all_goods", isAllGoods);
    intent.putExtra("key_relevance_explain", relevanceExplain);
    context.startActivity(intent);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_stream_search;
  }

  @Override
  protected boolean userEventBus() {
    return true;
  }

  @Override
  protected void initData(Bundle extra, Bundle savedInstanceState) {
    super.initData(extra, savedInstanceState);
    // A missing search type falls back to SEARCH_ALL.
    mSearchType = extra.getInt(KEY_SEARCH_TYPE, SEARCH_ALL);
    mShopId = extra.getString(KEY_SHOP_ID);
    mGoodsSet = (HashSet<Goods2>) extra.getSerializable("key_goods_set");
    mSelectShopId = extra.getString("key_select_shop_id");
    mIsAllGoods = extra.getBoolean("key_all_goods");
    mRelevanceExplain = extra.getString("key_relevance_explain");
  }

  @Override
  protected void initViews(Bundle savedInstanceState) {
    super.initViews(savedInstanceState);
    setStatusBarDarkFont();
    // In search-all mode the search bar and divider take the tab bar's elevation, so all three sit
    // on one level under the toolbar shadow.
    if (mSearchType == SEARCH_ALL) {
      mLlTab.setVisibility(View.VISIBLE);
      float elevation = mLlTab.getElevation();
      mViewLine.setElevation(elevation);
      mLlSearch.setElevation(elevation);
      // On first creation the goods tab is chosen, and setSelect adds the goods fragment.
      if (savedInstanceState == null) {
        mItemType = TYPE_GOODS;
        setSelect();
      } else {
        // After recreation the fragment manager has already restored the fragments, so they are
        // looked up by tag instead of being added again. The tabs are restyled directly instead of
        // through setSelect, so no second fragment or search starts. A fragment whose tab was
        // never opened is null here.
        mItemType = savedInstanceState.getInt(KEY_TYPE);
        mGoodsFragment = (StreamGoodsFragment) getSupportFragmentManager().findFragmentByTag(StreamGoodsFragment.TAG);
        mShopFragment = (StreamShopFragment) getSupportFragmentManager().findFragmentByTag(StreamShopFragment.TAG);
        mTvGoods.setSelected(mItemType == TYPE_GOODS);
        mTvGoods.setTypeface(mItemType == TYPE_GOODS ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        mIndicatorGoods.setVisibility(mItemType == TYPE_GOODS ? View.VISIBLE : View.GONE);
        mTvShop.setSelected(mItemType == TYPE_SHOP);
        mTvShop.setTypeface(mItemType == TYPE_SHOP ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        mIndicatorShop.setVisibility(mItemType == TYPE_SHOP ? View.VISIBLE : View.GONE);
      }
    } else {
      mLlTab.setVisibility(View.GONE);
      mViewLine.setElevation(0);
      mLlSearch.setElevation(0);
      if (savedInstanceState == null) {
        // The shop-scoped mode has one fixed goods fragment and no tab switching. It is added once
        // and otherwise recovered by tag.
        mGoodsFragment = StreamGoodsFragment.newInstance(mSearchType, mShopId, mGoodsSet, mSelectShopId, mIsAllGoods, mRelevanceExplain);
        getSupportFragmentManager()
          .beginTransaction()
          .add(R.id.fl_container, mGoodsFragment, StreamGoodsFragment.TAG)
          .commitAllowingStateLoss();
      } else {
        mGoodsFragment = (StreamGoodsFragment) getSupportFragmentManager().findFragmentByTag(StreamGoodsFragment.TAG);
      }
    }
    mSettleView.setCount(mGoodsSet);
    // Select-all is enabled only while the goods fragment is showing. In shop mode mItemType is 0,
    // so the mSearchType test is what enables it.
    mSettleView.setSelectAllState(mSearchType == SEARCH_SHOP || mItemType == TYPE_GOODS);
    mSettleView.setOnSelectAllClickListener(v -> {
      if (mSearchType == SEARCH_SHOP || mItemType == TYPE_GOODS) {
        mGoodsFragment.onSelectAll();
      }
    });
    // Only the IME search action is handled. Blank input still consumes the action so the keyboard
    // stays up with a toast, and other actions return false for default handling.
    mEditText.setOnEditorActionListener((v, actionId, event) -> {
      boolean consumed = false;
      if (actionId == EditorInfo.IME_ACTION_SEARCH) {
        String content = mEditText.getText().toString().trim();
        if (!TextUtils.isEmpty(content)) {
          consumed = true;
          search(content);
          ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        } else {
          consumed = true;
          ToastUtils.showShortToast("请输入关键词");
        }
      }
      return consumed;
    });
  }

  /**
   * Sends the query to the goods fragment in shop mode or on the goods tab. Otherwise it goes to
   * the shop fragment.
   */
  private void search(String content) {
    if (mSearchType == SEARCH_SHOP) {
      mGoodsFragment.search(content);
    } else if (mItemType == TYPE_GOODS){
      mGoodsFragment.search(content);
    } else {
      mShopFragment.search(content);
    }
  }

  @OnClick(R.id.iv_back)
  void onBackClick() {
    onBackPressed();
  }

  @OnClick(R.id.ll_goods)
  void onGoodsClick() {
    setType(TYPE_GOODS);
  }

  @OnClick(R.id.ll_shop)
  void onShopClick() {
    setType(TYPE_SHOP);
  }

  /**
   * Tapping the tab that is already active does nothing, so no repeated search runs.
   */
  private void setType(int type) {
    if (mItemType != type) {
      mItemType = type;
      setSelect();
    }
  }

  /**
   * Restyles both tabs, shows or creates the fragment for mItemType and hides the other, all in
   * one transaction. A fragment that already exists is searched again with the current text, so
   * switching tabs keeps the query.
   */
  private void setSelect() {
    mTvGoods.setSelected(mItemType == TYPE_GOODS);
    mTvGoods.setTypeface(mItemType == TYPE_GOODS ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    mIndicatorGoods.setVisibility(mItemType == TYPE_GOODS ? View.VISIBLE : View.GONE);
    mTvShop.setSelected(mItemType == TYPE_SHOP);
    mTvShop.setTypeface(mItemType == TYPE_SHOP ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    mIndicatorShop.setVisibility(mItemType == TYPE_SHOP ? View.VISIBLE : View.GONE);
    mSettleView.setSelectAllState(mItemType == TYPE_GOODS);
    // This text is not trimmed, unlike the text from the keyboard action.
    String content = mEditText.getText().toString();
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    if (mItemType == TYPE_GOODS) {
      if (mGoodsFragment == null) {
        mGoodsFragment = StreamGoodsFragment.newInstance(mSearchType, mShopId, mGoodsSet, mSelectShopId, mIsAllGoods, mRelevanceExplain);
        transaction.add(R.id.fl_container, mGoodsFragment, StreamGoodsFragment.TAG);
      } else {
        transaction.show(mGoodsFragment);
        mGoodsFragment.search(content);
      }
      if (mShopFragment != null) {
        transaction.hide(mShopFragment);
      }
    } else {
      // A new shop fragment receives the current text through newInstance, while a new goods
      // fragment receives none. For example, typing "tea" on the goods tab and then opening the
      // shop tab for the first time builds the shop fragment with "tea".
      if (mShopFragment == null) {
        mShopFragment = StreamShopFragment.newInstance(content, mGoodsSet, mSelectShopId, mIsAllGoods, mRelevanceExplain);
        transaction.add(R.id.fl_container, mShopFragment, StreamShopFragment.TAG);
      } else {
        transaction.show(mShopFragment);
        mShopFragment.search(content);
      }
      if (mGoodsFragment != null) {
        transaction.hide(mGoodsFragment);
      }
    }
    // Allowing state loss keeps a tab tap that lands after onSaveInstanceState from throwing. The
    // change may then be lost.
    transaction.commitAllowingStateLoss();
  }

  @Override
  protected void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    // Only the tab choice is saved. The fragments are restored by the fragment manager and found
    // by tag in initViews.
    outState.putInt(KEY_TYPE, mItemType);
  }

  /**
   * Puts the goods and shop counts into the tab labels through the format strings.
   */
  void notifyCount(String goodsCount, String shopCount) {
    mTvGoods.setText(Utils.getString(R.string.stream_search_tab_goods_holder, goodsCount));
    mTvShop.setText(Utils.getString(R.string.stream_search_tab_shop_holder, shopCount));
  }

  /**
   * A select event takes the shop id from the first goods item, so it needs a non-empty list. A
   * deselect removes the listed goods, and if the set empties the shop id is cleared. For example,
   * with {A, B} chosen, deselecting [A, B] leaves the set empty and clears mSelectShopId.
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
