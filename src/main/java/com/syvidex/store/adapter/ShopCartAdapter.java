/*
 * Shows a shopping cart as one flat list of goods rows grouped by shop, and tracks row selection
 * in two modes. In settle mode the checked state is read from each Goods and clicks are only
 * reported to listeners; in delete mode the adapter keeps its own per-row and per-group flags and
 * updates them itself. changeData flattens a ShopCart into rows, marks the first row of each shop
 * run, rebuilds the group boundaries and flag lists, restores delete selections by id, and diffs
 * the new rows against the old ones. mGroupIndex, mDeleteSelect, mGroupSelect and
 * mDeleteGroupSelect are indexed by data position, with header views excluded, and must stay
 * aligned with mData.
 */
package com.syvidex.store.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.DiffUtil;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;
import com.syvidex.store.bean.shop.Goods;
import com.syvidex.store.bean.shop.Shop;
import com.syvidex.store.bean.shop.ShopCart;
import com.syvidex.store.ui.shop.ShopCartFragment;
import com.syvidex.store.utils.ShopCartDiffCallback;
import com.syvidex.store.utils.Utils;
import com.syvidex.store.view.ETextView;
import com.syvidex.store.view.MaxWidthTextView;
import com.syvidex.store.view.ShopCartAddSubLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 购物车adapter
 */
public class ShopCartAdapter extends BaseMultiItemQuickAdapter<Goods, ShopCartAdapter.ShopCartViewHolder> implements
		BaseQuickAdapter.OnItemChildClickListener {

	// 1911 购物车模式, 2184 删除模式
	private int mType = ShopCartFragment.TYPE_SETTLE;

	// listener
	private OnCartItemSelectChangedListener mOnCartItemSelectChangedListener;
	private OnCartItemNumChangedListener mOnCartItemNumChangedListener;
	private OnCartDeleteListener mOnCartDeleteListener;
	private OnDeleteAllSelectedListener mOnDeleteAllSelectedListener;
	private OnItemJumpListener mOnItemJumpListener;
	private OnCartCountChangeListener mCountChangeListener;

	// 分组起始位置，最后一项为数据总数
	private List<Integer> mGroupIndex;
	// 分组选中
	private List<Boolean> mGroupSelect;
	// 删除的选中，每个商品一项
	private List<Boolean> mDeleteSelect;
	// 删除分组选中
	private List<Boolean> mDeleteGroupSelect;
	// 删除全选
	private boolean mIsDeleteAll;

	/**
	 * Bundle payload keys. convertPayloads refreshes only the parts whose key is present and set
	 * to true, instead of rebinding the whole row.
	 */
	public static final String KEY_CHECK = "key_check";
	public static final String KEY_NUM = "key_num";
	public static final String KEY_GROUP_SELECT = "key_group_select";

	/**
	 * Registers the two row layouts by item type and sends child clicks to this adapter's own
	 * onItemChildClick.
	 */
	public ShopCartAdapter() {
		super(new ArrayList<>());

		addItemType(Goods.TYPE_GOODS_FIRST, R.layout.item_shop_cart_header);
		addItemType(Goods.TYPE_GOODS, R.layout.item_shop_cart_goods);

		setOnItemChildClickListener(this);
		mGroupIndex = new ArrayList<>();
		mGroupSelect = new ArrayList<>();
		mDeleteSelect = new ArrayList<>();
		mDeleteGroupSelect = new ArrayList<>();
	}

	@Override
	protected void convert(ShopCartViewHolder helper, final Goods item) {
		// Subtracting the header count turns the layout position into the index used by mData and
		// by every flag list.
		int currentPos = helper.getLayoutPosition() - getHeaderLayoutCount();

		((ETextView) helper.getView(R.id.tv_goods_name)).setCustomText(item.getGoodsName());
		helper.setText(R.id.tv_goods_price, "¥" + item.getPrice());
		helper.setAddSubCurrent(R.id.layout_add_sub, item.getNum());

		// These views must be registered as clickable children, or onItemChildClick never receives
		// their clicks.
		helper.addOnClickListener(R.id.iv_shop_select, R.id.iv_goods_select, R.id.tv_delete, R.id.tv_shop_name, R.id.rl_goods);
		boolean select = getCurrentGoodsSelect(currentPos);
		helper.setSelected(R.id.iv_goods_select, select);

		ImageView imageView = helper.getView(R.id.iv_goods_img);
		Glide.with(mContext)
				.load(item.getPic())
				.placeholder(R.drawable.default_img80)
				.error(R.drawable.default_img80)
				.into(imageView);
		helper.setText(R.id.tv_goods_type, Utils.generateStr(item.getInfoList(), "+"));

		if (item.isFirst())
			((MaxWidthTextView) helper.getView(R.id.tv_shop_name)).setCustomText(item.getShopName());
		// The split view is shown only on the first row of each shop, so it separates one shop
		// group from the next.
		helper.setGone(R.id.split_view, !item.isFirst());
		setGroupSelect(helper, item, currentPos);
	}

	/**
	 * Only a group's first row carries the shop checkbox, so only that row reads a group flag;
	 * getCurrentGroupSelectList picks the settle or delete list by mode.
	 */
	private void setGroupSelect(ShopCartViewHolder helper, Goods item, int currentPos) {
		if (item.getItemType() == Goods.TYPE_GOODS_FIRST) {
			int groupIndex = findGroupIndexByPosition(currentPos);
			helper.setSelected(R.id.iv_shop_select, getCurrentGroupSelectList().get(groupIndex));
		}
	}

	@Override
	protected void convertPayloads(ShopCartViewHolder helper, Goods item, List<Object> payloads) {
		int currentPos = helper.getLayoutPosition() - getHeaderLayoutCount();
		// Reads only the first payload and casts it to Bundle, so every partial update sent to
		// this adapter must carry a Bundle first.
		Bundle bundle = (Bundle) payloads.get(0);
		if (bundle.containsKey(KEY_CHECK)) {
			boolean check = bundle.getBoolean(KEY_CHECK);
			if (check) {
				helper.setSelected(R.id.iv_goods_select, getCurrentGoodsSelect(currentPos));
			}
		}

		if (bundle.containsKey(KEY_NUM)) {
			boolean update = bundle.getBoolean(KEY_NUM);
			if (update) {
				helper.setAddSubCurrent(R.id.layout_add_sub, item.getNum());
			}
		}

		if (bundle.containsKey(KEY_GROUP_SELECT)){
			boolean check = bundle.getBoolean(KEY_GROUP_SELECT);
			if (check){
				setGroupSelect(helper, item, currentPos);
			}
		}

	}

	@Override
	public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
		int resId = view.getId();
		String extra;
		// Finds the clicked row's group as the half-open range [start, end). Example: with
		// mGroupIndex [0, 2, 5], position 3 gives group 1, start 2 and end 5.
		int groupIndex = findGroupIndexByPosition(position);
		int start = mGroupIndex.get(groupIndex);
		int end = mGroupIndex.get(groupIndex + 1);
		if (resId == R.id.iv_goods_select) {
			boolean select = !getCurrentGoodsSelect(position);
			// In settle mode no local state changes; the listener gets the goods id and "1" or
			// "0", and the adapter's state only changes when changeData is called again.
			if (mType == ShopCartFragment.TYPE_SETTLE) {
				// 购物车 -- 选中/非选中
				if (mOnCartItemSelectChangedListener != null) {
					extra = generateIdStr(position);
					mOnCartItemSelectChangedListener.onCartItemSelectChanged(extra, select ? "1" : "0");
				}
			} else {
				// 删除 -- 选中/非选中
				view.setSelected(select);
				mDeleteSelect.set(position, select);
				// Selecting a row marks its group only when every row in [start, end) is now
				// selected; the header row is then refreshed with a KEY_GROUP_SELECT payload and
				// the all-select state is rechecked.
				boolean selected = true;
				if (select) {
					for (int i = start; i < end; i++) {
						if (!mDeleteSelect.get(i)) {
							selected = false;
							break;
						}
					}
					if (selected) {
						//如果都选中了,通知分组变化
						mDeleteGroupSelect.set(groupIndex, true);
						Bundle bundle = new Bundle();
						bundle.putBoolean(KEY_GROUP_SELECT, true);
						notifyItemChanged(start + getHeaderLayoutCount(), bundle);

						checkAllDeleteSelect(true);
					}
				} else {
					// Deselecting any row clears the group flag, refreshes the header and clears
					// delete-all, but only when the group was marked, so unmarked groups cause no
					// refresh.
					if (mDeleteGroupSelect.get(groupIndex)) {
						mDeleteGroupSelect.set(groupIndex, false);
						Bundle bundle = new Bundle();
						bundle.putBoolean(KEY_GROUP_SELECT, true);
						notifyItemChanged(start + getHeaderLayoutCount(), bundle);
						checkAllDeleteSelect(false);
					}
				}
			}
		} else if (resId == R.id.iv_shop_select) {
			boolean select = !getCurrentGroupSelectList().get(groupIndex);
			if (mType == ShopCartFragment.TYPE_SETTLE) {
				// 购物车 -- 选中/非选中
				if (mOnCartItemSelectChangedListener != null) {
					// The listener receives every goods id in the group joined by commas, with one
					// shared "1" or "0".
					extra = generateIdStr(start, end);
					mOnCartItemSelectChangedListener.onCartItemSelectChanged(extra, select ? "1" : "0");
				}
			} else {
				// 删除 -- 选中/非选中
				view.setSelected(select);
				// Delete mode: the group flag and every row flag in the group take the new value,
				// then the rows are refreshed with a KEY_CHECK payload; end - start is the group
				// size.
				mDeleteGroupSelect.set(groupIndex, select);
				//把这个组的所有Goods都设置为selector的状态
				for (int i = start; i < end; i++) {
					mDeleteSelect.set(i, select);
				}
				Bundle bundle = new Bundle();
				bundle.putBoolean(KEY_CHECK, true);
				notifyItemRangeChanged(start + getHeaderLayoutCount(),
						end - start, bundle);
				checkAllDeleteSelect(select);
			}
		} else if (resId == R.id.tv_delete) {
			if (mOnCartDeleteListener != null) {
				extra = generateIdStr(position);
				mOnCartDeleteListener.onCartDelete(extra);
			}
		} else if (resId == R.id.rl_goods) {
			if (mOnItemJumpListener != null) {
				// The jump listener gets integer ids read from the clicked row's Goods.
				Goods goods = mData.get(position);
				mOnItemJumpListener.onJumpGoods(goods.getGoodsIntId());
			}
		} else if (resId == R.id.tv_shop_name) {
			if (mOnItemJumpListener != null) {
				Goods goods = mData.get(position);
				mOnItemJumpListener.onJumpShop(goods.getAnotherIntShopId());
			}
		}
	}

	/**
	 * 生成一个商品id的字符串
	 *
	 * @param position 商品的位置
	 * @return 商品id
	 */
	private String generateIdStr(int position) {
		return mData.get(position).getId();
	}

	/**
	 * 从[start, end)
	 */
	private String generateIdStr(int start, int end) {
		// Joins ids over [start, end) with commas, e.g. ids a, b, c over [0, 3) give "a,b,c". It
		// reads start before the loop, so the range must hold at least one row.
		StringBuilder builder = new StringBuilder();
		builder.append(mData.get(start).getId());
		for (int i = start + 1; i < end; i++) {
			builder.append(",")
					.append(mData.get(i).getId());
		}
		return builder.toString();
	}

	/**
	 * 根据数据生成多选状态的列表和分组列表
	 */
	private void generateExtraList(List<Goods> data) {
		// Rebuilds all four lists from scratch. Example: five rows whose first rows are 0 and 2
		// give mGroupIndex [0, 2, 5]; the trailing total closes the last group. A settle group
		// flag is true only when every goods in that group is checked; every delete flag starts
		// false. Empty data leaves every list empty.
		mGroupIndex.clear();
		mDeleteSelect.clear();
		mGroupSelect.clear();
		mDeleteGroupSelect.clear();
		if (data.size() > 0) {
			// 生成多选状态列表
			for (int i = 0; i < data.size(); i++) {
				mDeleteSelect.add(false);
				if (data.get(i).isFirst())
					mGroupIndex.add(i);
			}
			mGroupIndex.add(data.size());

			// 检测每个分组选择状态
			for (int i = 0; i < mGroupIndex.size() - 1; i++) {
				boolean select = true;
				for (int k = mGroupIndex.get(i); k < mGroupIndex.get(i + 1); k++) {
					if (!data.get(k).isChecked()) {
						select = false;
						break;
					}
				}
				mGroupSelect.add(select);
				mDeleteGroupSelect.add(false);
			}
		}
		// All delete flags are now false, so in delete mode this clears delete-all and notifies,
		// if it was set.
		checkAllDeleteSelect(false);
	}

	/**
	 * 根据排除了HeaderView的位置找到所在的分组位置
	 */
	private int findGroupIndexByPosition(int position) {
		// Linear scan of the half-open group ranges; it returns -1 when the position is in no
		// group, such as when the list is empty.
		for (int i = 0; i < mGroupIndex.size() - 1; i++) {
			if (position >= mGroupIndex.get(i) && position < mGroupIndex.get(i + 1)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Called from the view holder when a quantity control changes; it forwards the row's link id,
	 * attribute id, shop id and the new quantity string. The row is not rebound here.
	 */
	private void onAddSubChanged(int position, String num) {
		if (mOnCartItemNumChangedListener != null) {
			Goods goods = mData.get(position);
			mOnCartItemNumChangedListener.onCartItemNumChanged(
					goods.getLinkId(), goods.getGoodsAttrId(), goods.getShopId(), num);
		}
	}

	/**
	 * 根据position获取当前条目checkbox选中状态
	 *
	 * @param position 位置
	 * @return true选中，false非选中
	 */
	private boolean getCurrentGoodsSelect(int position) {
		// Settle mode reads Goods.isChecked; delete mode reads the adapter's own flag for the row.
		if (mType == ShopCartFragment.TYPE_SETTLE)
			return mData.get(position).isChecked();
		else
			return mDeleteSelect.get(position);
	}

	/**
	 * 获取当前组头的选中状态
	 */
	private List<Boolean> getCurrentGroupSelectList() {
		return mType == ShopCartFragment.TYPE_SETTLE ? mGroupSelect : mDeleteGroupSelect;
	}

	/**
	 * 判断删除状态时是否需要进行全选状态更新
	 */
	private void checkAllDeleteSelect(boolean checkAll) {
		// Acts only in delete mode. True sets delete-all and notifies only when every group flag
		// is true; false clears and notifies only when delete-all was set, so repeated calls do
		// not notify twice. With no groups, the loop finds nothing unset, so true counts as all
		// selected.
		if (mType == ShopCartFragment.TYPE_DELETE) {
			if (checkAll) {
				boolean isAll = true;
				for (Boolean b : mDeleteGroupSelect) {
					if (!b) {
						isAll = false;
						break;
					}
				}
				if (isAll) {
					mIsDeleteAll = true;
					if (mOnDeleteAllSelectedListener != null)
						mOnDeleteAllSelectedListener.onDeleteAllSelected(true);
				}
			} else {
				if (mIsDeleteAll) {
					mIsDeleteAll = false;
					if (mOnDeleteAllSelectedListener != null) {
						mOnDeleteAllSelectedListener.onDeleteAllSelected(false);
					}
				}
			}
		}
	}

	/**
	 * 修改购物车数据
	 */
	public void changeData(ShopCart cart) {
		// Flattens shops into one row list, copying each shop's name and id onto its goods so a
		// row can draw the header and jump to the shop.
		List<Goods> newData = new ArrayList<>();
		for (Shop shop : cart.getCartTotal()) {
			List<Goods> goodsList = shop.getGoodsList();
			for (Goods goods : goodsList) {
				goods.setShopName(shop.getShopName());
				goods.setAnotherShopId(shop.getShopId());
			}
			newData.addAll(goodsList);
		}

		// The first row and any row whose shop id differs from the previous row start a group.
		// Example: shop ids A, A, B, A mark rows 0, 2 and 3, so a shop that appears twice, with
		// other rows between, forms two groups.
		if (newData.size() > 0) {
			newData.get(0).setFirst();
			for (int i = 1; i < newData.size(); i++) {
				Goods goods = newData.get(i);
				Goods lastGoods = newData.get(i - 1);
				// 判断这个商品与上一个商品的店铺id是否相同  不同的话设置成第一个
				if (!(goods.getAnotherShopId().equals(lastGoods.getAnotherShopId())))
					goods.setFirst();
			}
		}

		// Snapshots the old group flags and boundaries before generateExtraList clears them,
		// because the diff callback needs both old and new.
		List<Boolean> oldGroupList = new ArrayList<>(getCurrentGroupSelectList());
		List<Integer> oldGroupIndexList = new ArrayList<>(mGroupIndex);

		// Saves delete selections by goods id while mData and mDeleteSelect still describe the old
		// rows.
		HashSet<String> selectSet = saveSelectToSet();
		generateExtraList(newData);

		// Runs after the rebuild, so the restored flags land on the new positions of the same ids.
		restoreFromSet(selectSet, newData);

		// The diff runs without move detection and is dispatched while mData still holds the old
		// rows; mData is swapped right after.
		DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(
				new ShopCartDiffCallback(mData, newData,
						oldGroupList, getCurrentGroupSelectList(),
						oldGroupIndexList, mGroupIndex),
				false
		);

		diffResult.dispatchUpdatesTo(this);

		mData = newData;

		// Rechecks delete-all after the restore. It is skipped when there are no groups, since an
		// empty group list would count as all selected.
		if (!mDeleteGroupSelect.isEmpty())
			checkAllDeleteSelect(true);

		// Reports the total quantity, not the row count; e.g. rows with quantities 2 and 3 give 5.
		if (mCountChangeListener != null) {
			int count = 0;
			for (Goods goods : newData) {
				count += goods.getNum();
			}
			mCountChangeListener.onCartCountChange(count);
		}
	}

	/**
	 * 将选中状态存储到Set中
	 */
	private HashSet<String> saveSelectToSet() {
		// Relies on mDeleteSelect having one entry per row of mData; duplicate ids collapse into
		// one entry.
		HashSet<String> set = new HashSet<>();
		for (int i = 0; i < mData.size(); i++) {
			if (mDeleteSelect.get(i)) {
				set.add(mData.get(i).getId());
			}
		}
		return set;
	}

	/**
	 * 从set中还原选中状态
	 */
	private void restoreFromSet(HashSet<String> set, List<Goods> newData) {
		// Re-selects each new row whose id was saved; saved ids that are no longer present are
		// dropped. Each group flag is then recomputed as true only when every row in the group is
		// selected.
		for (int i = 0; i < newData.size(); i++) {
			if (set.contains(newData.get(i).getId())) {
				mDeleteSelect.set(i, true);
			}
		}

		for (int i = 0; i < mGroupIndex.size() - 1; i++) {
			boolean selected = true;
			for (int k = mGroupIndex.get(i); k < mGroupIndex.get(i + 1); k++) {
				if (!mDeleteSelect.get(k)) {
					selected = false;
					break;
				}
			}
			mDeleteGroupSelect.set(i, selected);
		}
		set.clear();
	}

	/**
	 * Switches the mode and clears every delete flag, then refreshes goods and shop checkboxes
	 * through payloads, since both read different state in each mode.
	 */
	public void setType(int type) {
		this.mType = type;
		int count = getData().size();
		for (int i = 0; i < count; i++) {
			mDeleteSelect.set(i, false);
		}
		for (int i = 0; i < mGroupSelect.size(); i++) {
			mDeleteGroupSelect.set(i, false);
		}

		Bundle bundle = new Bundle();
		bundle.putBoolean(KEY_GROUP_SELECT, true);
		bundle.putBoolean(KEY_CHECK, true);
		notifyItemRangeChanged(getHeaderLayoutCount(), getData().size() + getHeaderLayoutCount(), bundle);
	}

	/**
	 * Sets every row and group delete flag to the given value and refreshes the rows; it records
	 * delete-all but does not call OnDeleteAllSelectedListener.
	 */
	public void setDeleteAll(boolean isChecked) {
		this.mIsDeleteAll = isChecked;
		int count = getData().size();
		for (int i = 0; i < count; i++) {
			mDeleteSelect.set(i, isChecked);
		}
		for (int i = 0; i < mGroupSelect.size(); i++) {
			mDeleteGroupSelect.set(i, isChecked);
		}

		Bundle bundle = new Bundle();
		bundle.putBoolean(KEY_GROUP_SELECT, true);
		bundle.putBoolean(KEY_CHECK, true);
		notifyItemRangeChanged(getHeaderLayoutCount(), getData().size() + getHeaderLayoutCount(), bundle);
	}

	/**
	 * Counts rows flagged for deletion, whatever the current mode.
	 */
	public int deleteMulti() {
		int result = 0;
		for (Boolean b : mDeleteSelect) {
			if (b)
				result++;
		}
		return result;
	}

	/**
	 * Returns the ids of the rows flagged for deletion, comma-joined in list order, or an empty
	 * string when none is flagged; the add flag keeps a comma from leading the result.
	 */
	public String getDeleteGoodsId() {
		StringBuilder builder = new StringBuilder();
		boolean add = true;
		for (int i = 0; i < mData.size(); i++) {
			if (mDeleteSelect.get(i)) {
				if (add) {
					builder.append(mData.get(i).getId());
					add = false;
				} else {
					builder.append(",").append(mData.get(i).getId());
				}
			}
		}
		return builder.toString();
	}

	public interface OnDeleteAllSelectedListener {

		void onDeleteAllSelected(boolean isDeleteAll);

	}

	public void setOnDeleteAllSelectedListener(OnDeleteAllSelectedListener l) {
		this.mOnDeleteAllSelectedListener = l;
	}

	/**
	 * The second argument is "1" for checked and "0" for unchecked, as sent by onItemChildClick,
	 * and the first argument may hold several comma-joined ids.
	 */
	public interface OnCartItemSelectChangedListener {

		void onCartItemSelectChanged(String goodsId, String ifCartChecked);

	}

	public void setOnCartItemSelectChangedListener(OnCartItemSelectChangedListener l) {
		this.mOnCartItemSelectChangedListener = l;
	}

	public interface OnCartItemNumChangedListener {

		/**
		 * Receives the link id, goods attribute id, shop id and the new quantity string from
		 * onAddSubChanged.
		 */
		void onCartItemNumChanged(String id, String goodsId, String shopId, String num);

	}

	public void setOnCartItemNumChangedListener(OnCartItemNumChangedListener l) {
		this.mOnCartItemNumChangedListener = l;
	}

	public interface OnCartDeleteListener {

		void onCartDelete(String goodsId);

	}

	public void setOnCartDeleteListener(OnCartDeleteListener l) {
		this.mOnCartDeleteListener = l;
	}

	/**
	 * onJumpGoods gets the row's getGoodsIntId value and onJumpShop gets its getAnotherIntShopId
	 * value.
	 */
	public interface OnItemJumpListener {

		void onJumpGoods(int goodsId);

		void onJumpShop(int shopId);

	}

	public void setOnItemJumpListener(OnItemJumpListener l) {
		this.mOnItemJumpListener = l;
	}

	/**
	 * The count is the sum of all row quantities computed in changeData.
	 */
	public interface OnCartCountChangeListener {

		void onCartCountChange(int count);

	}

	public void setCartCountChangeListener(OnCartCountChangeListener l) {
		this.mCountChangeListener = l;
	}

	/**
	 * Registers itself as the quantity control's change listener when created, so each row's
	 * quantity changes reach the adapter through onChanged.
	 */
	static class ShopCartViewHolder extends BaseViewHolder implements ShopCartAddSubLayout.OnChangeListener {

		private ShopCartAdapter mAdapter;

		public ShopCartViewHolder(View view) {
			super(view);
			((ShopCartAddSubLayout) getView(R.id.layout_add_sub)).setOnChangeListener(this);

		}

		void setSelected(int viewId, boolean selected) {
			getView(viewId).setSelected(selected);
		}

		void setAddSubCurrent(int viewId, int current) {
			((ShopCartAddSubLayout) getView(viewId)).setCurrent(current);
		}

		@Override
		public void onChanged(int current, String num) {
			// BaseViewHolder 的 adapter 字段不可直接访问，通过反射获取
			if (mAdapter == null) {
				try {
					// Reads the library's private field named "adapter" once and caches it; if
					// that fails, the error is printed and quantity changes are not forwarded.
					Field field = com.chad.library.adapter.base.BaseViewHolder.class.getDeclaredField("adapter");
					field.setAccessible(true);
					mAdapter = (ShopCartAdapter) field.get(this);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// Converts the layout position to a data index the same way convert does before
			// handing it to the adapter.
			if (mAdapter != null)
				mAdapter.onAddSubChanged(getLayoutPosition() - mAdapter.getHeaderLayoutCount(), num);
		}
	}

}
