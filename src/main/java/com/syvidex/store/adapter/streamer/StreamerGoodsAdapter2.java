/*
 * Shows the goods a streamer can link to a live stream and decides, for each tap, whether a goods
 * may be added to or removed from the linked set. Taps never edit the set directly. onItemClick
 * and onSelectAll post GoodsSelectEvent objects on the default EventBus, and within this class the
 * set and shop id change only in onGoodsSelectChange, which takes such an event and rebinds every
 * row with a payload. The set, the chosen shop id and the all-goods flag feed the LiveUtils checks
 * that decide the relative icon and which taps are refused.
 */
package com.syvidex.store.adapter.streamer;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;
import com.syvidex.store.bean.streamer.Goods2;
import com.syvidex.store.bean.streamer.GoodsSelectEvent;
import com.syvidex.store.utils.LiveUtils;
import com.syvidex.store.utils.ToastUtils;
import com.syvidex.store.view.ETextView;
import com.syvidex.store.view.MaxWidthTextView;
import com.syvidex.store.view.StreamCommissionView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 主播选择关联商品的页面的商品列表适配器
 */

public class StreamerGoodsAdapter2 extends BaseQuickAdapter<Goods2, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * The constructor stores the reference rather than a copy, so the caller and this adapter
     * share one set of chosen goods. The taps and select-all here stop adding once it holds 100.
     */
    private HashSet<Goods2> mGoodsSet;
    private boolean mShowShop;
    /**
     * Shop of the goods already chosen. It is taken from the first goods of each select event and
     * reset to "" once the set becomes empty.
     */
    private String mSelectShopId;
    private boolean mIsAllGoods;
    private OnGoodsItemClickListener mListener;

    /**
     * @param showShop      是否要显示店铺
     * @param goodsSet      已选择的商品的hashSet
     * @param selectShopId  已选择的商品的shopId
     * @param allGoodsSelect 是否选择了全部商品
     */
    public StreamerGoodsAdapter2(boolean showShop,
                                 HashSet<Goods2> goodsSet,
                                 String selectShopId,
                                 boolean allGoodsSelect) {
        // The adapter handles both whole-row clicks and child-view clicks itself.
        super(R.layout.item_stream_goods);
        mShowShop = showShop;
        mGoodsSet = goodsSet;
        mSelectShopId = selectShopId;
        mIsAllGoods = allGoodsSelect;
        setOnItemClickListener(this);
        setOnItemChildClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods2 item) {
        //商品图片
        ImageView iv = helper.getView(R.id.iv);
        Glide.with(mContext)
                .load(item.getImage())
                .placeholder(R.drawable.default_img51)
                .error(R.drawable.default_img51)
                .into(iv);
        //商品名称
        ETextView tvName = helper.getView(R.id.tv_name);
        tvName.setCustomText(item.getName());
        //商品的佣金
        StreamCommissionView view = helper.getView(R.id.view_commission);
        view.setCommission(item.getCommission());
        //商品的价格
        String price = "¥" + item.getPrice();
        SpannableString priceSpan = new SpannableString(price);
        RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(0.76f);
        priceSpan.setSpan(relativeSizeSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        int indexOf = price.indexOf(".");
        if (indexOf != -1) {
            // As in the shop list, "¥12.50" shrinks the sign and the "50" after the dot at index
            // 3, but here both use 76%.
            priceSpan.setSpan(new RelativeSizeSpan(0.76f), indexOf + 1, priceSpan.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        helper.setText(R.id.tv_price, priceSpan);
        //已关联的商品半透明显示
        helper.itemView.setAlpha(findGoodsSelect(mGoodsSet, item) ? .5f : 1f);
        //设置商品的选中和关联状态
        setSelectAndRelative(helper, item);
        // Child clicks are registered for both the shop row and the relative icon, but
        // onItemChildClick acts only on iv_relative.
        helper.addOnClickListener(R.id.ll_shop, R.id.iv_relative);
    }

    /**
     * Both full binds and payload binds use this method, so it sets every state it touches: the
     * select mark, the relative icon, and whether the shop row shows.
     */
    private void setSelectAndRelative(BaseViewHolder helper, Goods2 item) {
        //商品是否被选中
        ImageView ivSelect = helper.getView(R.id.iv_select);
        ivSelect.setSelected(mGoodsSet.contains(item));
        //商品是否可关联
        ImageView ivRelative = helper.getView(R.id.iv_relative);
        boolean relativeGoods = LiveUtils.checkRelative(item, mSelectShopId, mIsAllGoods);
        ivRelative.setSelected(relativeGoods);

        if (mShowShop) {
            //显示店铺布局
            helper.setVisible(R.id.ll_shop, true);
            //店铺的名称
            MaxWidthTextView tvShopName = helper.getView(R.id.tv_shop_name);
            tvShopName.setCustomText(item.getShopName());
        } else {
            //隐藏店铺布局
            helper.setVisible(R.id.ll_shop, false);
        }
    }

    /**
     * Reached when a row is rebound with a non-empty payload, as onGoodsSelectChange does. Only
     * the marks and shop row are redrawn, and the image is not reloaded.
     */
    @Override
    protected void convertPayloads(BaseViewHolder helper, Goods2 item, List<Object> payloads) {
        //只刷新选中和关联状态
        setSelectAndRelative(helper, item);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Goods2 goods = mData.get(position);
        // The checks run in a fixed order. A goods already in the set is refused if its stored
        // copy is flagged select, and otherwise a delete is posted. A new goods is refused first
        // by the 100 limit, then by the purchase check, then by the single-shop check, and only
        // then is a select posted. With 100 chosen, a new tap only shows the limit toast.
        if (mGoodsSet.contains(goods)) {
            if (findGoodsSelect(mGoodsSet, goods)) {
                ToastUtils.showShortToast("已关联该商品");
            } else {
                EventBus.getDefault().post(GoodsSelectEvent.newDelete(goods));
            }
        } else {
            if (mGoodsSet.size() >= 100) {
                ToastUtils.showShortToast("最多可关联100件商品");
            } else {
                boolean goodsBuy = LiveUtils.checkGoodsBuy(goods, mIsAllGoods);
                if (goodsBuy) {
                    ToastUtils.showShortToast("您还没有购买过此商品 不可关联");
                } else {
                    //只能关联同一个店铺的商品
                    boolean singleShop = LiveUtils.checkSingleShop(goods, mSelectShopId);
                    if (singleShop){
                        ToastUtils.showShortToast("只可关联单个店铺商品");
                    }else {
                        EventBus.getDefault().post(GoodsSelectEvent.newSelect(goods));
                    }
                }
            }
        }
    }

    /**
     * 检查该商品是否已经被关联
     *
     * @param set   已选择的商品的hashSet
     * @param goods 需要检验的商品
     */
    private boolean findGoodsSelect(HashSet<Goods2> set, Goods2 goods) {
        // contains relies on Goods2's own equality. The loop then looks for the set's element with
        // the same id and returns that element's select flag, which can differ from the passed
        // item's flag. The result is false when the goods is not in the set or no id matches.
        // convert uses this to draw such goods at half opacity.
        if (set.contains(goods)) {
            String id = goods.getId();
            for (Goods2 goods1 : set) {
                String id1 = goods1.getId();
                if (id1.equals(id)) {
                    return goods1.isSelect();
                }
            }
        }
        return false;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        // Only the relative icon reaches the listener; clicks on any other child view are ignored.
        switch (id) {
            case R.id.iv_relative:
                //点击关联按钮
                if (mListener != null) {
                    mListener.onRelativeClick();
                }
                break;
            default:
                break;
        }
    }

    public void setOnGoodsItemClickListener(OnGoodsItemClickListener listener) {
        mListener = listener;
    }

    public interface OnGoodsItemClickListener {
        void onRelativeClick();
    }

    /**
     * 关联商品列表事件更新
     */
    public void onGoodsSelectChange(GoodsSelectEvent event) {
        List<Goods2> goodsList = event.getGoodsList();
        if (event.isSelect()) {
            // A select event takes its shop id from its first goods and then adds the whole list.
            // A delete clears the shop id only once nothing is left.
            mSelectShopId = goodsList.get(0).getShopId();
            mGoodsSet.addAll(goodsList);
        } else {
            mGoodsSet.removeAll(goodsList);
            if (mGoodsSet.isEmpty()) {
                mSelectShopId = "";
            }
        }
        // The fresh Bundle is a non-null payload, so every row rebinds through convertPayloads
        // instead of a full convert.
        notifyItemRangeChanged(0, mData.size(), new Bundle());
    }

    /**
     * 全选可关联的商品
     */
    public void onSelectAll() {
        // leftSize is the room left under the 100 limit; with 97 already chosen it is 3, so at
        // most three more goods are collected.
        int leftSize = 100 - mGoodsSet.size();
        if (leftSize <= 0) {
            ToastUtils.showShortToast("最多可关联100件商品");
            return;
        }
        List<Goods2> selectList = new ArrayList<>();
        for (Goods2 iGoods : mData) {
            if (mGoodsSet.contains(iGoods)) {
                continue;
            }
            // Goods already in the set are skipped and don't use up the quota. Only goods that
            // pass checkRelative use it up.
            boolean canRelate = LiveUtils.checkRelative(iGoods, mSelectShopId, mIsAllGoods);
            if (canRelate) {
                --leftSize;
                selectList.add(iGoods);
            }
            if (leftSize <= 0) {
                break;
            }
        }
        // The whole batch is posted as a single select event; the set itself changes only when
        // that event comes back through onGoodsSelectChange.
        if (selectList.isEmpty()) {
            ToastUtils.showShortToast("暂无可关联商品");
        } else {
            EventBus.getDefault().post(GoodsSelectEvent.newSelect(selectList));
        }
    }
}
