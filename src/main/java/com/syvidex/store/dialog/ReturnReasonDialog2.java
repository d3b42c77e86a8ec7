/*
 * Bottom sheet picker for ReturnGoodsBean refund reasons with its own inner adapter. setDataList
 * and setCallback must be called before onCreateView, which copies the list into the adapter once;
 * onStart sizes the window to full width at the bottom, and a tap reports the index, re-binds the
 * list and dismisses. The inner adapter draws each reason with a checked or unchecked icon from
 * isChecked and hides the divider under the last row.
 */
package com.syvidex.store.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;
import com.syvidex.store.bean.my.order.ReturnGoodsBean;

import java.util.List;

public class ReturnReasonDialog2 extends DialogFragment {

    private Callback callback;
    private List<ReturnGoodsBean.ReturnReasonBean> dataList;

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.BaseDialogStyle);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_logisitics_status, null);
        ((TextView)view.findViewById(R.id.text_title)).setText("退款原因");
        final RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Resolves to the inner adapter class declared at the end of this dialog.
        final ReturnReasonAdapter adapter = new ReturnReasonAdapter();
        if (dataList != null)
            adapter.replaceData(dataList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            // Callback first, then the list is re-bound with the same item objects, so an
            // isChecked change made in the callback is drawn before dismiss.
            if(callback != null)
                callback.onItemClicked(position);
            adapter.replaceData(dataList);
            dismiss();
        });
        view.findViewById(R.id.img_closed).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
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
        // getDialog and its window can be null; the bottom full-width layout is applied only when
        // both exist.
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                initParams(window);
            }
        }
    }

    void initParams(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    public interface Callback {
        void onItemClicked(int position);
    }

    public List<ReturnGoodsBean.ReturnReasonBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<ReturnGoodsBean.ReturnReasonBean> dataList) {
        this.dataList = dataList;
    }

    /**
     * Non-static inner adapter over ReturnReasonBean rows using adapter_reason_item, with GoodsVH
     * supplying the cached views.
     */
    private class ReturnReasonAdapter extends BaseQuickAdapter<ReturnGoodsBean.ReturnReasonBean, ReturnReasonAdapter.GoodsVH> {

        public ReturnReasonAdapter() {
            super(R.layout.adapter_reason_item);
        }

        @Override
        protected void convert(GoodsVH holder, ReturnGoodsBean.ReturnReasonBean item) {
            holder.textTitle.setText(item.getName());
            // Compares the row's layout position with the last data index, e.g. with 4 reasons
            // only position 3 hides its divider; the else branch restores it because holders are
            // recycled.
            if(holder.getLayoutPosition() == (mData.size()-1)){
                holder.line.setVisibility(View.GONE);
            }else{
                holder.line.setVisibility(View.VISIBLE);
            }
            // Recycled holders keep their old icon, so both branches set it explicitly.
            if(item.isChecked()){
                holder.img_icon.setImageResource(R.drawable.choice_selected);
            }else{
                holder.img_icon.setImageResource(R.drawable.choice_normal);
            }
        }
        /**
         * Looks up the icon, divider and title views once per holder, so convert only sets values.
         */
        class GoodsVH extends BaseViewHolder {
            ImageView img_icon;
            View line;
            TextView textTitle;

            public GoodsVH(View itemView) {
                super(itemView);
                img_icon = itemView.findViewById(R.id.img_icon);
                line = itemView.findViewById(R.id.line);
                textTitle = itemView.findViewById(R.id.text_title);
            }
        }
    }
}
