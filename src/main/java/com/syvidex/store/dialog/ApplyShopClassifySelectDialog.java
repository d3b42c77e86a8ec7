/*
 * Shows a bottom sheet listing shop categories, marks the one given by the builder's classifyId,
 * and reports a tapped item to the host. convertView builds ApplyShopClassifySelectAdapter from
 * the builder's list and selected id. A tap goes to the hosting activity if it implements
 * OnClassifySelectClickListener, otherwise to the parent fragment if that does, and the dialog
 * closes either way.
 */
package com.syvidex.store.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvidex.store.R;
import com.syvidex.store.adapter.my.apply.ApplyShopClassifySelectAdapter;
import com.syvidex.store.bean.my.apply.ApplySelect;

import java.util.ArrayList;
import java.util.List;

public class ApplyShopClassifySelectDialog extends BaseDialog {

    @BindView(R.id.rv)
    RecyclerView mRecyclerView;

    private static ApplyShopClassifySelectDialog newInstance(Builder builder) {
        ApplyShopClassifySelectDialog dialog = new ApplyShopClassifySelectDialog();
        Bundle arguments = new Bundle();
        arguments.putSerializable("key_builder", builder);
        dialog.setArguments(arguments);
        return dialog;
    }

    @Override
    protected void convertView(View inflate) {
        // The base setup runs before binding, so the fields are bound only after BaseDialog has
        // handled the view.
        super.convertView(inflate);
        ButterKnife.bind(this, inflate);
        Builder builder = (Builder) mBuilder;

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // classifyId is an empty string when setSelect was never called.
        ApplyShopClassifySelectAdapter adapter = new ApplyShopClassifySelectAdapter(builder.list, builder.classifyId);
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener((mAdapter, view, position) -> {
            // The activity takes priority, and the parent fragment is tried only when the activity
            // does not implement the interface. With neither, the tap just closes the dialog.
            if (getActivity() != null && getActivity() instanceof OnClassifySelectClickListener) {
                ((OnClassifySelectClickListener) getActivity()).onSelectClassify(adapter.getItem(position));
            } else if (getParentFragment() != null && getParentFragment() instanceof OnClassifySelectClickListener) {
                ((OnClassifySelectClickListener) getParentFragment()).onSelectClassify(adapter.getItem(position));
            }
            // Runs after the callback, so the host sees the selection before the dialog is
            // dismissed.
            dismiss();
        });
    }

    /**
     * The host implements this on its activity or parent fragment. The listener is found by type
     * at click time, not stored.
     */
    public interface OnClassifySelectClickListener {
        void onSelectClassify(ApplySelect select);
    }

    public static class Builder extends BaseDialog.Builder<Builder> {

        /**
         * The builder owns this list, and setData replaces its contents rather than keeping the
         * caller's list.
         */
        List<ApplySelect> list = new ArrayList<>();
        String classifyId = "";

        public Builder() {
            super();
            setLayoutRes(R.layout.dialog_apply_shop_classify_select)
                    .setHeightDimen(R.dimen.dp_384)
                    .setDimAmount(0.5f)
                    .setGravity(Gravity.BOTTOM)
                    .setAnimStyle(R.style.DialogBottomInOutAnim);
        }

        public Builder setData(List<ApplySelect> list) {
            // Clearing first makes repeated setData calls replace the data rather than append to
            // it; a null list would throw on addAll.
            this.list.clear();
            this.list.addAll(list);
            return this;
        }

        public Builder setSelect(String classifyId) {
            this.classifyId = classifyId;
            return this;
        }

        public Builder setOnClassifySelectClickListener(OnClassifySelectClickListener listener) {
            return this;
        }

        @Override
        public ApplyShopClassifySelectDialog build() {
            return ApplyShopClassifySelectDialog.newInstance(this);
        }
    }

    @OnClick(R.id.iv_close)
    void onCloseClick() {
        // Allows closing even after the host's state has been saved, unlike plain dismiss.
        dismissAllowingStateLoss();
    }
}
