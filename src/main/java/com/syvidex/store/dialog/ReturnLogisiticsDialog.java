/*
 * Shows ReturnReasonBeanX names as a tappable list in a bottom-anchored DialogFragment and reports
 * the tapped row index to a Callback. onCreateView builds the list once from dataList; a tap calls
 * the callback and then dismisses, while the close icon only dismisses. onStart sizes the window
 * once it exists.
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
import com.syvidex.store.bean.my.order.ReturnMoneyBean;

import java.util.List;

/**
 * Bottom, full-width list of logistics states (goods received or not) for a refund, laid out like
 * ReturnReasonDialog. The list and callback are held only in fields, so both must be set on the
 * instance before it is shown.
 */
public class ReturnLogisiticsDialog extends DialogFragment {

    private Callback callback;
    private List<ReturnMoneyBean.ReturnReasonBeanX> dataList;

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run here, before the dialog is built, for the no-title style to take
        // effect.
        setStyle(STYLE_NO_TITLE, R.style.BaseDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null root, so the layout's root size attributes are dropped; onStart
        // sets width and height on the window instead.
        View view = inflater.inflate(R.layout.dialog_logisitics_status, null);
        ((TextView) view.findViewById(R.id.text_title)).setText("物流状态");
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        LogisticsAdapter adapter = new LogisticsAdapter();
        // dataList is read only here, so a later setDataList does not refresh a list already on
        // screen; null leaves the list empty.
        if (dataList != null) {
            adapter.replaceData(dataList);
        }
        recyclerView.setAdapter(adapter);
        // position is the row index in the order of the list given to setDataList; the callback
        // runs before dismiss, and with no callback a tap just closes.
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            if (callback != null) {
                callback.onItemClicked(position);
            }
            dismiss();
        });
        view.findViewById(R.id.img_closed).setOnClickListener(v -> dismiss());
        return view;
    }

    /**
     * Full width and bottom gravity are applied here, once the dialog window exists.
     */
    @Override
    public void onStart() {
        super.onStart();
        // Sizing is skipped when no dialog or window exists.
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setDataList(List<ReturnMoneyBean.ReturnReasonBeanX> dataList) {
        this.dataList = dataList;
    }

    public interface Callback {
        void onItemClicked(int position);
    }

    /**
     * Row adapter on adapter_reason_item; convert reads the adapter's own mData to find the last
     * row.
     */
    private static class LogisticsAdapter extends BaseQuickAdapter<ReturnMoneyBean.ReturnReasonBeanX, BaseViewHolder> {

        LogisticsAdapter() {
            super(R.layout.adapter_reason_item);
        }

        @Override
        protected void convert(BaseViewHolder holder, ReturnMoneyBean.ReturnReasonBeanX item) {
            // With three items, rows 0 and 1 keep the divider and row 2 loses it; every row shows
            // the unselected choice_normal icon, so no choice is marked.
            holder.setText(R.id.text_title, item.getName());
            // The divider is hidden only on the last row.
            holder.setGone(R.id.line, holder.getLayoutPosition() != mData.size() - 1);
            ((ImageView) holder.getView(R.id.img_icon)).setImageResource(R.drawable.choice_normal);
        }
    }
}
