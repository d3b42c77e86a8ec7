/*
 * Shows goods categories in a pop-up window as a three-column grid and reports which one the user
 * taps. setList hands the categories to the inner adapter, and setCatePosition tells the adapter
 * which row to highlight. A tap highlights that row, passes its position to the registered
 * ClickListener, then closes the window. The back key also closes it, and so does a touch outside
 * the window.
 */
package com.syvidex.store.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;
import com.syvidex.store.bean.mall.GoodsCategoryBean;

import java.util.List;

/**
 * 商城内主页一排3个分类弹框展示
 */
public class MallSortWindow extends PopupWindow {

    private Context mContext;
    /**
     * Kept only so getList can hand the same list back; the grid itself draws from the adapter's
     * data.
     */
    private List<GoodsCategoryBean.CategoryBean> cateList;
    /**
     * Changed only through setCatePosition; a tap on an item updates the adapter's highlight but
     * leaves this value as it was.
     */
    private int catePosition = 0;
    private ClickListener clickListener;
    private TitleItemAdapter adapter;

    public MallSortWindow(Context context) {
        mContext = context;
        //设置弹出窗体的背景透明
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // The background is transparent, so only the inflated layout is visible; on older platform
        // versions a popup without a background ignores outside touches.
        this.setBackgroundDrawable(dw);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.window_mall_sort, null);
        setContentView(contentView);
        // The content view has to be focusable to receive key events, otherwise the back-key
        // listener set below never fires.
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        setFocusable(true);
        setOutsideTouchable(true);
        RecyclerView rv = contentView.findViewById(R.id.rv);
        rv.setLayoutManager(new GridLayoutManager(mContext, 3));
        adapter = new TitleItemAdapter();
        rv.setAdapter(adapter);
        // The order matters: the tapped row is highlighted first, then the listener sees the
        // position, and only then is the window closed.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            this.adapter.setPosition(position);
            if (clickListener != null) {
                clickListener.onItemClicked(position);
            }
            dismiss();
        });
        contentView.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dismiss();
                // Returning true consumes the back key, so the event does not reach the activity
                // underneath.
                return true;
            }
            return false;
        });
    }

    public List<GoodsCategoryBean.CategoryBean> getList() {
        return cateList;
    }

    public void setList(List<GoodsCategoryBean.CategoryBean> cateList) {
        this.cateList = cateList;
        // The category list's order sets the grid order; the highlight is matched by index, not by
        // item.
        adapter.replaceData(cateList);
    }

    public int getCatePosition() {
        return catePosition;
    }

    public void setCatePosition(int catePosition) {
        this.catePosition = catePosition;
        // Also passed to the adapter, so the highlight follows the caller's selection the next
        // time the grid draws.
        adapter.setPosition(catePosition);
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Static nested class, so the mContext it reads is the context inherited from
     * BaseQuickAdapter, not the window's field.
     */
    static class TitleItemAdapter extends BaseQuickAdapter<GoodsCategoryBean.CategoryBean, BaseViewHolder> {
        /**
         * Index of the highlighted row; it starts at 0, so the first category is highlighted until
         * a position is set.
         */
        private int position;

        public TitleItemAdapter() {
            super(R.layout.window_adapter_mall_sort);
        }

        @Override
        protected void convert(BaseViewHolder holder, GoodsCategoryBean.CategoryBean item) {
            holder.setText(R.id.tv, item.getName());
            // Example: with position 2, only the third cell gets orange text and the red rounded
            // background, and every other cell is reset to gray.
            if (position == holder.getLayoutPosition()) {
                holder.setTextColor(R.id.tv, mContext.getResources().getColor(R.color.orange));
                holder.setBackgroundRes(R.id.tv, R.drawable.btn_round_red2);
            } else {
                holder.setTextColor(R.id.tv, 0xFF404040);
                holder.setBackgroundRes(R.id.tv, R.drawable.btn_round_gray);
            }
        }

        public void setPosition(int position) {
            this.position = position;
            // Rebinds every visible row, so the previously highlighted cell is redrawn gray.
            notifyDataSetChanged();
        }
    }

    public interface ClickListener {
        void onItemClicked(int position);
    }
}
