/*
 * Shows the goods linked to a stream in a three-column grid whose first cell is an add entry, lets
 * the user delete goods, drag newly added ones and pick more, and returns the edited list with the
 * chosen shop id when the screen closes. Callers pass the starting list, shop id, all-goods flag
 * and explanation text through the intent; initData reads them before initViews builds the grid.
 * Tapping the first cell opens a dialog whose done button starts the selection screen, and
 * selection changes come back as GoodsSelectEvent messages that update both mGoodsList and the
 * adapter. Back and the title's right button both finish with RESULT_OK.
 */
package com.syvidex.store.ui.streamer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.syvidex.store.R;
import com.syvidex.store.adapter.streamer.StreamAddGoodsAdapter;
import com.syvidex.store.bean.streamer.Goods2;
import com.syvidex.store.bean.streamer.GoodsSelectEvent;
import com.syvidex.store.dialog.StreamGoodsRelativeDialog;
import com.syvidex.store.ui.base.BaseActivity;
import com.syvidex.store.ui.base.BaseTitleActivity;
import com.syvidex.store.utils.ItemTouchHelperCallback;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class StreamAddGoodsActivity extends BaseTitleActivity implements StreamGoodsRelativeDialog.OnDoneClickListener {
  @BindView(R.id.rv)
  RecyclerView mRecyclerView;
  private StreamAddGoodsAdapter mAdapter;
  /**
   * Tracks the chosen goods alongside the adapter's data; any edit here must be matched in the
   * adapter, as onGoodsSelectChange does for both.
   */
  private ArrayList<Goods2> mGoodsList;
  /**
   * Set from the first goods of a selection and reset to an empty string whenever the list becomes
   * empty, so the result carries no shop once nothing is chosen.
   */
  private String mSelectShopId;
  private boolean mIsAllGoods;
  private String mRelevanceExplain;
  public static final String KEY_GOODS_LIST = "key_goods_list";
  public static final String KEY_SELECT_SHOP_ID = "key_select_shop_id";
  public static final String KEY_RELEVANCE_EXPLAIN = "key_relevance_explain";

  /**
   * Passes an empty list and no shop id, so initData reads a null shop id and false for the
   * all-goods flag, and the caller receives no result.
   */
  public static void start(Context context) {
    context.startActivity(new Intent(context, StreamAddGoodsActivity.class)
            .putExtra(KEY_GOODS_LIST, new ArrayList<Goods2>()));
  }

  public static void startForResult(BaseActivity context, ArrayList<Goods2> mGoodsList
          , String selectShopId, boolean isAllGoods, String relevanceExplain, int requestCode) {
    Intent intent = new Intent(context, StreamAddGoodsActivity.class);
    intent.putExtra(KEY_GOODS_LIST, mGoodsList);
    intent.putExtra(KEY_SELECT_SHOP_ID, selectShopId);
    // This extra uses a literal key rather than a constant, and initData must read the same
    // literal.
    intent.putExtra("key_all_goods", isAllGoods);
    intent.putExtra(KEY_RELEVANCE_EXPLAIN, relevanceExplain);
    context.startActivityForResult(intent, requestCode);
  }

  public static void startForResult(Context context,Fragment fragment, ArrayList<Goods2> mGoodsList
          , String selectShopId, boolean isAllGoods, String relevanceExplain, int requestCode) {
    Intent intent = new Intent(context, StreamAddGoodsActivity.class);
    intent.putExtra(KEY_GOODS_LIST, mGoodsList);
    intent.putExtra(KEY_SELECT_SHOP_ID, selectShopId);
    intent.putExtra("key_all_goods", isAllGoods);
    intent.putExtra(KEY_RELEVANCE_EXPLAIN, relevanceExplain);
    //激活Fragment（onActivityResult）回调 ---》
    fragment.startActivityForResult(intent, requestCode);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_stream_add_goods;
  }

  @Override
  protected void initData(Bundle extras, Bundle savedInstanceState) {
    super.initData(extras, savedInstanceState);
    // The intent must carry the goods list, because initViews calls size() on it.
    mGoodsList = (ArrayList<Goods2>) extras.getSerializable(KEY_GOODS_LIST);
    mSelectShopId = extras.getString(KEY_SELECT_SHOP_ID);
    mIsAllGoods = extras.getBoolean("key_all_goods");
    mRelevanceExplain = extras.getString(KEY_RELEVANCE_EXPLAIN);
  }

  @Override
  protected void initViews(Bundle savedInstanceState) {
    super.initViews(savedInstanceState);
    mTvTitle.setText(R.string.stream_add_goods_title);
    mLine.setVisibility(View.GONE);
    mTvTitleRight.setVisibility(View.VISIBLE);
    mTvTitleRight.setText(R.string.stream_add_goods_title_right);
    mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
    mAdapter = new StreamAddGoodsAdapter();
    mRecyclerView.setAdapter(mAdapter);
    // goodsNum is fixed at the number of goods passed in; goods added later do not change it.
    int goodsNum = mGoodsList.size();
    ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelperCallback(mAdapter, goodsNum));
    itemTouchHelper.attachToRecyclerView(mRecyclerView);
    List<Goods2> data = new ArrayList<>();
    // The null at index 0 is the add cell and shifts every goods item by one: with two starting
    // goods they sit at positions 1 and 2.
    data.add(null);
    data.addAll(mGoodsList);
    mAdapter.replaceData(data);

    mAdapter.setOnDeleteClickListener((pos, item) -> {
      mGoodsList.remove(item);
      if (mGoodsList.isEmpty()) {
        mSelectShopId = "";
      }
    });
    mAdapter.setOnItemClickListener((adapter, view, position) -> {
      // Only the leading add cell reacts to a plain tap.
      if (position == 0) {
        showRelativeDialog();
      }
    });

    mAdapter.setOnLongClickListener((viewHolder, pos) -> {
      // Only goods added during this visit can be dragged: with goodsNum 2, positions 1 and 2 hold
      // the starting goods, so a long press starts a drag only from position 3 on.
      if (pos > goodsNum) {
        itemTouchHelper.startDrag(viewHolder);
      }
    });
  }

  //打开关联商品说明dialog
  private void showRelativeDialog() {
    new StreamGoodsRelativeDialog.Builder()
            .setRelevanceExplain(mRelevanceExplain)
            .setOnDoneClickListener(this)
            .build().showDialog(this);
  }

  //前往挑选商品页面
  @Override
  public void onDoneClick() {
    // Passes a new HashSet copy of the current goods, so later edits to mGoodsList are not shared
    // with the selection screen.
    StreamSelectGoodsActivity.start(this, new HashSet<>(mGoodsList), mSelectShopId, mIsAllGoods, mRelevanceExplain);
  }

  @Override
  public void onBackPressed() {
    setResultAndFinish();
  }

  @Override
  protected boolean userEventBus() {
    return true;
  }

  @Override
  protected void onRightClick() {
    setResultAndFinish();
  }

  private void setResultAndFinish() {
    Intent data = new Intent();
    // The returned list comes from the adapter's getGoodsList, not from mGoodsList.
    data.putExtra(KEY_GOODS_LIST, mAdapter.getGoodsList());
    data.putExtra(KEY_SELECT_SHOP_ID, mSelectShopId);
    setResult(RESULT_OK, data);
    finish();
  }

  @Subscribe
  public void onGoodsSelectChange(GoodsSelectEvent event) {
    List<Goods2> goodsList = event.getGoodsList();
    if (event.isSelect()) {
      // A selection event must carry at least one goods, because the shop id is read from the
      // first.
      mSelectShopId = goodsList.get(0).getShopId();
      mAdapter.addData(goodsList);
      mGoodsList.addAll(goodsList);
    } else {
      if (goodsList.size() == 1) {
        Goods2 goods = goodsList.get(0);
        mGoodsList.remove(goods);
        List<Goods2> data = mAdapter.getData();
        // The index counts the leading null cell, so it matches the adapter position and
        // notifyItemRemoved refreshes just that cell; -1 means the goods is not in the grid, and
        // only mGoodsList changes.
        int index = data.indexOf(goods);
        if (index != -1) {
          data.remove(goods);
          mAdapter.notifyItemRemoved(index);
        }
      } else {
        // Several removals at once redraw the whole grid instead of looking up each position.
        mGoodsList.removeAll(goodsList);
        mAdapter.getData().removeAll(goodsList);
        mAdapter.notifyDataSetChanged();
      }
      if (mGoodsList.isEmpty()) {
        mSelectShopId = "";
      }
    }
  }

}
