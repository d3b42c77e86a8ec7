/*
 * Shows a bottom sheet that lists delivery tracking entries as a vertical timeline. The caller
 * passes the entries through setDataList and an optional Callback before the view is built.
 * onCreateView copies the list into a ReturnReasonAdapter once, and onStart stretches the window
 * along the bottom of the screen. Tapping an entry that has a contact number passes that number to
 * Callback.onCallPhone, and the close image dismisses the dialog.
 */
package com.syvidex.store.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;
import com.syvidex.store.bean.my.order.OrderDetailBean;
import com.syvidex.store.utils.ScreenUtils;

import java.util.List;

public class OrderDeliverDialog extends DialogFragment {

    /**
     * Receives the phone numbers of tapped entries; if it stays null, taps do nothing.
     */
    private Callback callback;
    /**
     * Read only when the view is created, so calling setDataList later does not refresh a list
     * already on screen; the click handler also indexes into this same list by adapter position.
     */
    private List<OrderDetailBean.DeliverListBean> dataList;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.BaseDialogStyle);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_logisitics_status, container);
        ((TextView) view.findViewById(R.id.text_title)).setText("物流详情");
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // The top padding, with clipToPadding off, starts the first row below the header while
        // rows can still scroll into that gap.
        recyclerView.setPadding(0, ScreenUtils.dp2px(requireContext(), 18), 0, 0);
        recyclerView.setClipToPadding(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        ReturnReasonAdapter adapter = new ReturnReasonAdapter();

        // A null list leaves the adapter empty, so no row can be clicked and the listener below
        // never indexes into null.
        if (dataList != null) {
            adapter.replaceData(dataList);
        }
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            // Entries whose contact number is null or empty ignore the tap.
            if (TextUtils.isEmpty(dataList.get(position).getContentTel())) {
                return;
            }
            if (callback != null) {
                callback.onCallPhone(dataList.get(position).getContentTel());
            }
        });
        view.findViewById(R.id.img_closed).setOnClickListener(v -> {
            dismiss();
        });
        return view;
    }

    public Callback getCallback() {
        return callback;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs after the dialog and its window exist, so the window parameters are applied
        // here; getDialog and getWindow can both return null and are checked.
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                initParams(window);
            }
        }
    }

    /**
     * Makes the window span the full screen width, fit its height to the content and sit on the
     * bottom edge.
     */
    void initParams(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    public interface Callback {
        void onCallPhone(String phone);
    }

    /**
     * Binds each delivery entry to a timeline row and styles it by position: the first row marks
     * the latest state, the second is drawn in black, later rows are gray, and the last row hides
     * its connector line.
     */
    private static class ReturnReasonAdapter extends BaseQuickAdapter<OrderDetailBean.DeliverListBean, ReturnReasonAdapter.GoodsVH> {

        public ReturnReasonAdapter() {
            super(R.layout.adapter_order_deliver);
        }

        @Override
        protected void convert(@NonNull ReturnReasonAdapter.GoodsVH holder, OrderDetailBean.DeliverListBean item) {
            holder.setText(R.id.text_time1, item.getTimeOne());
            holder.setText(R.id.text_time2, item.getTimeTwo());
            holder.setText(R.id.text_title, item.getTitle());
            // Rows are recycled, so every branch sets line0 visibility and the line background to
            // stop values leaking from a row bound earlier; row 0 sets only the title colour,
            // black when deliverStatus is 2 and gray otherwise.
            if (holder.getLayoutPosition() == 0) {
                if (item.getDeliverStatus() == 2) {
                    holder.text_title.setTextColor(ContextCompat.getColor(mContext, R.color.home_text_black));
                } else {
                    holder.text_title.setTextColor(ContextCompat.getColor(mContext, R.color.home_text_gray));
                }
                holder.line.setBackgroundResource(R.drawable.line_v2);
                holder.line0.setVisibility(View.INVISIBLE);
            } else if (holder.getLayoutPosition() == 1) {
                holder.line0.setVisibility(View.VISIBLE);
                holder.line.setBackgroundColor(0xffD8D8D8);
                holder.text_time1.setTextColor(ContextCompat.getColor(mContext, R.color.home_text_black));
                holder.text_title.setTextColor(ContextCompat.getColor(mContext, R.color.home_text_black));
                holder.text_content.setTextColor(ContextCompat.getColor(mContext, R.color.home_text_black));
            } else {
                holder.line0.setVisibility(View.VISIBLE);
                holder.line.setBackgroundColor(0xffD8D8D8);
                holder.text_time1.setTextColor(ContextCompat.getColor(mContext, R.color.home_text_gray));
                holder.text_title.setTextColor(ContextCompat.getColor(mContext, R.color.home_text_gray));
                holder.text_content.setTextColor(ContextCompat.getColor(mContext, R.color.home_text_gray));
            }
            // Without a picture the marker is a 6 dp gray dot at the margin saved from the layout;
            // with one it grows to 29 dp, loses that margin, and the time and title get 8 dp of
            // top padding so the text lines up with the larger image. Each branch resets what the
            // other one changes.
            if (TextUtils.isEmpty(item.getPic())) {
                // Clearing cancels any pending image load on a recycled row, so a late result
                // cannot replace the gray dot.
                Glide.with(mContext).clear(holder.img_circle);
                ((LinearLayout.LayoutParams) holder.img_circle.getLayoutParams()).topMargin = holder.circleTopMargin;
                holder.text_time1.setPadding(0, 0, 0, 0);
                holder.text_title.setPadding(0, 0, 0, 0);
                holder.img_circle.getLayoutParams().height = ScreenUtils.dp2px(mContext, 6);
                holder.img_circle.getLayoutParams().width = ScreenUtils.dp2px(mContext, 6);
                holder.img_circle.setImageResource(R.drawable.circle_gray);
            } else {
                holder.text_time1.setPadding(0, ScreenUtils.dp2px(mContext, 8), 0, 0);
                holder.text_title.setPadding(0, ScreenUtils.dp2px(mContext, 8), 0, 0);
                ((LinearLayout.LayoutParams) holder.img_circle.getLayoutParams()).topMargin = 0;
                holder.img_circle.getLayoutParams().height = ScreenUtils.dp2px(mContext, 29);
                holder.img_circle.getLayoutParams().width = ScreenUtils.dp2px(mContext, 29);
                Glide.with(mContext).load(item.getPic()).placeholder(R.drawable.default_img51).centerCrop().into(holder.img_circle);
            }
            // Example: with 4 entries, row 3 hides its line so the timeline ends at the last
            // marker.
            if (holder.getLayoutPosition() == mData.size() - 1) {
                holder.line.setVisibility(View.INVISIBLE);
            } else {
                holder.line.setVisibility(View.VISIBLE);
            }
        }

        static class GoodsVH extends BaseViewHolder {

            TextView text_content;
            TextView text_title;
            TextView text_time1;
            TextView text_copy;
            ImageView line;
            ImageView line0;
            ImageView img_circle;
            /**
             * The marker's top margin as declared in the row layout, captured once so it can be
             * restored after the picture branch sets it to 0.
             */
            int circleTopMargin;

            public GoodsVH(@NonNull View itemView) {
                super(itemView);
                text_content = (TextView) itemView.findViewById(R.id.text_content);
                text_title = (TextView) itemView.findViewById(R.id.text_title);
                text_time1 = (TextView) itemView.findViewById(R.id.text_time1);
                text_copy = (TextView) itemView.findViewById(R.id.text_copy);
                line = (ImageView) itemView.findViewById(R.id.line);
                line0 = (ImageView) itemView.findViewById(R.id.line0);
                img_circle = (ImageView) itemView.findViewById(R.id.img_circle);
                circleTopMargin = ((LinearLayout.LayoutParams) img_circle.getLayoutParams()).topMargin;
            }
        }

    }

    public List<OrderDetailBean.DeliverListBean> getDataList() {
        return dataList;
    }

    /**
     * Takes effect only when called before the view is created.
     */
    public void setDataList(List<OrderDetailBean.DeliverListBean> dataList) {
        this.dataList = dataList;
    }


}
