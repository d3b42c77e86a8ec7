/*
 * Shows a bottom sheet with a header and a list of choices, marks the entry matching the builder's
 * selectId, and reports a tapped entry to the host. convertView reads the title, list and selectId
 * from the builder and builds ApplyShopTypeSelectAdapter, which it keeps in mAdapter. Taps go to
 * the hosting activity if it implements OnSelectListener, otherwise to a parent fragment that
 * does, and the dialog then closes.
 */
package com.syvidex.store.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvidex.store.R;
import com.syvidex.store.adapter.my.apply.ApplyShopTypeSelectAdapter;
import com.syvidex.store.bean.my.apply.ApplySelect;

import java.util.ArrayList;
import java.util.List;

public class ApplyShopCommonSelectDialog extends BaseDialog {

    @BindView(R.id.tv)
    TextView mTv;
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;

    private static ApplyShopCommonSelectDialog newInstance(Builder builder) {
        ApplyShopCommonSelectDialog dialog = new ApplyShopCommonSelectDialog();
        Bundle arguments = new Bundle();
        arguments.putSerializable("key_builder", builder);
        dialog.setArguments(arguments);
        return dialog;
    }

    /**
     * Assigned in convertView; the click lambda reads the tapped item through this field.
     */
    private ApplyShopTypeSelectAdapter mAdapter;

    @Override
    protected void convertView(View inflate) {
        super.convertView(inflate);
        ButterKnife.bind(this, inflate);
        Builder builder = (Builder) mBuilder;
        // The header shows whatever title the builder carries.
        mTv.setText(builder.title);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new ApplyShopTypeSelectAdapter(builder.list, builder.selectId);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The activity is tried first, then the parent fragment. If neither implements
            // OnSelectListener, the tap only closes the dialog.
            if (getActivity() != null && getActivity() instanceof OnSelectListener) {
                ((OnSelectListener) getActivity()).onSelect(mAdapter.getItem(position));
            } else if (getParentFragment() != null && getParentFragment() instanceof OnSelectListener) {
                ((OnSelectListener) getParentFragment()).onSelect(mAdapter.getItem(position));
            }
            dismiss();
        });
    }

    public interface OnSelectListener {
        void onSelect(ApplySelect select);
    }

    public static class Builder extends BaseDialog.Builder<Builder> {

        List<ApplySelect> list = new ArrayList<>();
        /**
         * An empty string when setSelect is never called.
         */
        String selectId = "";

        public Builder() {
            super();
            // No fixed height is set here, unlike the classify dialog, which sets one.
            setLayoutRes(R.layout.dialog_apply_shop_common_select)
                    .setDimAmount(0.5f)
                    .setGravity(Gravity.BOTTOM)
                    .setAnimStyle(R.style.DialogBottomInOutAnim);
        }

        public Builder setData(List<ApplySelect> list) {
            // Copies into the builder's own list, replacing any earlier data; a null argument
            // throws on addAll.
            this.list.clear();
            this.list.addAll(list);
            return this;
        }

        public Builder setSelect(String selectId) {
            this.selectId = selectId;
            return this;
        }

        public Builder setOnTypeSelectClickListener(OnSelectListener listener) {
            return this;
        }

        @Override
        public ApplyShopCommonSelectDialog build() {
            return ApplyShopCommonSelectDialog.newInstance(this);
        }
    }

    @OnClick(R.id.iv_close)
    void onCloseClick() {
        // Plain dismiss, unlike the classify dialog's dismissAllowingStateLoss.
        dismiss();
    }
}
