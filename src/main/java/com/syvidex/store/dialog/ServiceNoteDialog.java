/*
 * Shows a bottom-sheet style list of service notes, each with a title and a message.
 * Builder.setItems converts the goods' explain beans into Item objects. build() stores the builder
 * in the fragment arguments, and convertView hands the items to a ServiceNoteAdapter in a vertical
 * RecyclerView.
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
import com.syvidex.store.adapter.mall.ServiceNoteAdapter;
import com.syvidex.store.bean.mall.MallGoodsBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ServiceNoteDialog extends BaseDialog {

    @BindView(R.id.rv)
    RecyclerView mRecyclerView;

    /**
     * Reachable only through Builder.build(); the builder and its items are kept in the arguments
     * Bundle under "key_builder".
     */
    private static ServiceNoteDialog newInstance(Builder builder) {
        ServiceNoteDialog dialog = new ServiceNoteDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_builder", builder);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected void convertView(View view) {
        ButterKnife.bind(this, view);
        Builder mBuilder = (Builder) this.mBuilder;
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The list is whatever setItems last produced; if setItems was never called, or only with
        // null, it is null.
        List<ServiceNoteDialog.Item> items = mBuilder.items;
        ServiceNoteAdapter serviceNoteAdapter = new ServiceNoteAdapter(items);
        mRecyclerView.setAdapter(serviceNoteAdapter);
    }

    @OnClick(R.id.iv_close)
    void onConfirmClick() {
        dismiss();
    }

    /**
     * Declared Serializable so the whole builder, including its list of Items, can be put into the
     * Bundle.
     */
    public static class Builder extends BaseDialog.Builder<ServiceNoteDialog.Builder> implements Serializable {

        private List<Item> items;

        /**
         * Defaults place the dialog at the bottom of the screen with a slide-in/out animation
         * style.
         */
        public Builder() {
            setLayoutRes(R.layout.dialog_service_note)
                    .setGravity(Gravity.BOTTOM)
                    .setAnimStyle(R.style.DialogBottomInOutAnim);
        }

        public Builder setItems(List<MallGoodsBean.ExplainBean> explainList) {
            format(explainList);
            return this;
        }

        /**
         * A null input leaves items unchanged. Otherwise a fresh list replaces any earlier one,
         * with explains becoming the title and details the message, in input order.
         */
        private void format(List<MallGoodsBean.ExplainBean> explainList) {
            if (explainList != null) {
                items = new ArrayList<>();
                for (MallGoodsBean.ExplainBean explainBean : explainList) {
                    ServiceNoteDialog.Item e = new ServiceNoteDialog.Item(explainBean.getExplains(), explainBean.getDetails());
                    items.add(e);
                }
            }
        }

        @Override
        public ServiceNoteDialog build() {
            return ServiceNoteDialog.newInstance(this);
        }
    }

    /**
     * Serializable because it is stored in the builder's list inside the Bundle.
     */
    public static class Item implements Serializable {
        public String title;
        public String message;

        Item(String title, String message) {
            this.title = title;
            this.message = message;
        }
    }
}
