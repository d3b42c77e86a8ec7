/*
 * Lists live rooms from the Builder in a vertical RecyclerView inside a centred dialog and reports
 * the tapped room's id to its host. A tap first checks whether the host activity implements
 * OnLiveClickListener, and otherwise checks the parent fragment. It calls onLiveClick with the
 * item's live room id, then dismisses the dialog whether or not a listener was found.
 */
package com.syvidex.store.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvidex.store.R;
import com.syvidex.store.adapter.mall.GoodsLivingAdapter;
import com.syvidex.store.bean.mall.LiveBean;

import java.io.Serializable;
import java.util.List;

public class GoodsLivingDialog extends BaseDialog {

    private static GoodsLivingDialog newInstance(Builder builder) {
        GoodsLivingDialog goodsLivingDialog = new GoodsLivingDialog();

        Bundle bundle = new Bundle();

        bundle.putSerializable("key_builder", builder);

        goodsLivingDialog.setArguments(bundle);

        return goodsLivingDialog;
    }

    @Override
    protected void convertView(View view) {
        Builder builder = (Builder) mBuilder;

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        GoodsLivingAdapter livingAdapter = new GoodsLivingAdapter(builder.items);
        recyclerView.setAdapter(livingAdapter);

        livingAdapter.setOnItemClickListener((adapter, view1, position) -> {

            // The activity takes precedence: a parent fragment that implements the interface is
            // consulted only when the activity does not implement it.
            if (getActivity() != null && getActivity() instanceof OnLiveClickListener) {
                ((OnLiveClickListener) getActivity())
                        .onLiveClick(livingAdapter.getData().get(position).getLiveRoomId());
            } else {
                // requireParentFragment throws IllegalStateException when this dialog has no
                // parent fragment, for example when it is shown directly from an activity that
                // does not implement the interface.
                if (requireParentFragment() instanceof OnLiveClickListener) {
                    ((OnLiveClickListener) requireParentFragment())
                            .onLiveClick(livingAdapter.getData().get(position).getLiveRoomId());
                }
            }
            // Dismissal follows every tap, even when neither host implements the listener.
            dismiss();
        });

        view.findViewById(R.id.img_closed).setOnClickListener(
                v -> dismiss());
    }

    public static class Builder extends BaseDialog.Builder<Builder> implements Serializable {

        /**
         * Live rooms to display. The list is handed to the adapter, and its data is indexed by the
         * tapped position to get the room id.
         */
        List<LiveBean> items;


        public Builder() {
            setLayoutRes(R.layout.dialog_goods_living)
                    .setDimAmount(0.5f).setWidth(270)
                    .setAnimStyle(R.style.DialogBottomInOutAnim)
            ;
            setGravity(Gravity.CENTER);

        }

        public Builder setItems(List<LiveBean> items) {
            this.items = items;
            return this;
        }

        @Override
        public GoodsLivingDialog build() {
            return newInstance(this);
        }

        public Builder setOnLiveClickListener(OnLiveClickListener onLiveClickListener) {
            return this;
        }
    }

    /**
     * Implemented by the host activity or parent fragment to receive the live room id of a tapped
     * row.
     */
    public interface OnLiveClickListener {
        void onLiveClick(String liveRoomId);
    }
}
