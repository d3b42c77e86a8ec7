/*
 * Bottom sheet dialog that lists refund reasons and reports the tapped index to a caller.
 * setDataList and setCallback must be called before onCreateView, which copies dataList into a new
 * adapter once. onStart stretches the window to full width at the bottom, and a tap notifies the
 * callback, re-binds the list and dismisses.
 */
package com.syvidex.store.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvidex.store.R;
import com.syvidex.store.adapter.my.order.ReturnReasonAdapter;
import com.syvidex.store.bean.my.order.ReturnMoneyBean;

import java.util.List;

public class ReturnReasonDialog extends DialogFragment {

    private Callback callback;
    private List<ReturnMoneyBean.ReturnReasonBeanX.ReturnReasonBean> dataList;

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, before the dialog is built, so the no-title style takes effect and the
        // custom layout fills the window.
        setStyle(STYLE_NO_TITLE, R.style.BaseDialogStyle);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout params are dropped; the window size
        // comes from initParams instead.
        View view = inflater.inflate(R.layout.dialog_logisitics_status, null);
        ((TextView)view.findViewById(R.id.text_title)).setText("退款原因");
        final RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        final ReturnReasonAdapter adapter = new ReturnReasonAdapter();
        // With no list set the adapter stays empty and there is nothing to tap.
        if (dataList != null)
            adapter.replaceData(dataList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            // The callback runs first with the adapter position; the same item objects are then
            // re-bound, so changes the callback makes to them are drawn before dismissal.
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
        // The dialog and its window exist by onStart but may still be null; then the default size
        // stays.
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

    public List<ReturnMoneyBean.ReturnReasonBeanX.ReturnReasonBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<ReturnMoneyBean.ReturnReasonBeanX.ReturnReasonBean> dataList) {
        this.dataList = dataList;
    }
}
