/*
 * Bottom sheet that lists delivery companies and reports a tapped row by index. The caller hands
 * in the list and a Callback through setters before showing. onCreateView builds the list from
 * those fields, and onStart sizes and places the window. A tap calls the callback, rebinds the
 * list and dismisses. Each row shows the company name, plus a tick when its bean is checked.
 */
package com.syvidex.store.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;
import com.syvidex.store.bean.my.order.DeliverCompanyBean;

import java.util.List;

public class DeliverDialog extends DialogFragment {

    public interface Callback{
        void onItemClicked(int position);
    }
    /**
     * Read only when the view is created, so setting it later doesn't refresh a view that already
     * exists.
     */
    private List<DeliverCompanyBean> dataList;
    private Callback callback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses a title-less style, so only the inflated layout is shown.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BaseDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.dialog_logisitics_status, container);
        TextView textTitle = contentView.findViewById(R.id.text_title);
        textTitle.setText("物流公司");

        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        ReturnReasonAdapter adapter = new ReturnReasonAdapter();

        // A null list leaves the adapter empty instead of throwing.
        if(dataList!=null){
            adapter.replaceData(dataList);
        }

        recyclerView.setAdapter(adapter);

        // The callback runs first, then the list is rebound from dataList and the dialog is
        // dismissed; with no callback set, a tap only rebinds and dismisses.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if(callback != null)
                callback.onItemClicked(position);
            adapter.replaceData(dataList);
            dismiss();
            });

        View img_closed = contentView.findViewById(R.id.img_closed);
        img_closed.setOnClickListener((r) -> dismiss());
        return contentView;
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
        // Window attributes are applied in onStart, once the dialog exists; if the dialog or its
        // window is null, the defaults stay.
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                initParams(window);
            }
        }
    }

    private void initParams(Window window) {
        final WindowManager.LayoutParams params = window.getAttributes();
        // Full width and content height, pinned to the bottom with a light 0.2 dim.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        params.dimAmount = 0.2F;
        window.setAttributes(params);
        window.setWindowAnimations(R.style.DialogAlphaInOutAnim);
    }


    /**
     * Binds through GoodsVH, which looks up the icon and title once per holder.
     */
    private static class ReturnReasonAdapter extends BaseQuickAdapter<DeliverCompanyBean, ReturnReasonAdapter.GoodsVH> {

        public ReturnReasonAdapter() {
            super(R.layout.adapter_reason_item);
        }
        @Override
        protected void convert(GoodsVH helper, DeliverCompanyBean item) {
            helper.textTitle.setText(item.getName());
            if(item.isChecked()){
                helper.img_icon.setImageResource(R.drawable.dialog_address_select_img);
            }else{
                // A transparent ColorDrawable clears the tick on recycled rows instead of leaving
                // the previous image.
                helper.img_icon.setImageDrawable(new ColorDrawable(0));
            }
        }

        static class GoodsVH extends BaseViewHolder {

            ImageView img_icon;
            TextView textTitle;

            public GoodsVH(View view) {
                super(view);
                img_icon = view.findViewById(R.id.img_icon);
                textTitle = view.findViewById(R.id.text_title);
            }
        }
    }


    public List<DeliverCompanyBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<DeliverCompanyBean> dataList) {
        this.dataList = dataList;
    }
}
