/*
 * Shows a bottom-anchored list of four address tags, each an icon plus a label, lets the user pick
 * one, and hands the pick back through the builder. getTagList pairs textArray with a parallel
 * drawable array to feed TagAdapter. convertView then preselects the row whose label equals
 * mBuilder.title. The confirm button copies the adapter's selected label into mBuilder.customData
 * before calling onRightClick. TagAdapter keeps the single selected index and redraws every row
 * when it changes.
 */
package com.syvidex.store.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;

import java.io.Serializable;
import java.util.ArrayList;

public class AddressTagDialog extends BaseDialog {

    /**
     * Both getTagList and the preselect loop use this array, so a row's position and its index
     * here always agree. Each entry needs a drawable at the same index in getTagList.
     */
    private String[] textArray = {"家", "公司", "学校", "门店"};

    private static AddressTagDialog newInstance(Builder builder) {
        AddressTagDialog addressTagDialog = new AddressTagDialog();
        Bundle arguments = new Bundle();
        // The builder is stored in the arguments bundle as a Serializable, which is why Builder
        // implements Serializable.
        arguments.putSerializable("key_builder", builder);
        addressTagDialog.setArguments(arguments);
        return addressTagDialog;
    }

    @Override
    protected void convertView(View inflate) {
        ButterKnife.bind(this, inflate);

        RecyclerView recyclerView = inflate.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        TagAdapter tagAdapter = new TagAdapter();
        tagAdapter.replaceData(getTagList());
        recyclerView.setAdapter(tagAdapter);

        // Tapping a row only moves the highlight; nothing is handed back until the confirm button
        // is pressed.
        tagAdapter.setOnItemClickListener((adapter, view, position) -> tagAdapter.setSelectPosition(position));

        // preselect the tag whose text matches the builder title
        for (int i = 0; i < textArray.length; i++) {
            // If no label matches the title, the selection stays at index 0. If several matched,
            // the last would win, since the loop does not break.
            if (textArray[i].equals(mBuilder.title)) {
                tagAdapter.setSelectPosition(i);
            }
        }

        inflate.findViewById(R.id.btn).setOnClickListener(v -> {
            // The label is wrapped as a one-element array; for example, selecting the third row
            // yields an array holding textArray[2].
            mBuilder.customData = tagAdapter.getSelectedText();
            onRightClick();
        });

        inflate.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
    }

    public static class Builder extends BaseDialog.Builder<Builder> implements Serializable {

        public Builder() {
            super();
            setLayoutRes(R.layout.dialog_address_tag)
                    .setGravity(Gravity.BOTTOM)
                    .setHeight(369)
                    .setAnimStyle(R.style.DialogBottomInOutAnim);
        }

        @Override
        public AddressTagDialog build() {
            return AddressTagDialog.newInstance(this);
        }
    }

    static class TagAdapter extends BaseQuickAdapter<TagBean, BaseViewHolder> {
        /**
         * Must be a valid index into mData when getSelectedText runs, since it is read without a
         * bounds check.
         */
        private int selectPosition = 0;

        TagAdapter() {
            super(R.layout.dialog_adapter_address_tag);
        }

        @Override
        protected void convert(BaseViewHolder helper, TagBean item) {
            // The check uses the layout position, so the check-mark image goes only to the row at
            // selectPosition and every other row gets the normal image.
            if (selectPosition == helper.getLayoutPosition()) {
                helper.setImageResource(R.id.iv, R.drawable.coupon_selected);
            } else {
                helper.setImageResource(R.id.iv, R.drawable.live_relevance_goods_select_normal_img);
            }
            helper.setImageResource(R.id.iv_icon, item.getImgRes());
            helper.setText(R.id.tv, item.getText());
        }

        String[] getSelectedText() {
            TagBean item = mData.get(selectPosition);
            return new String[]{item.text};
        }

        void setSelectPosition(int selectPosition) {
            this.selectPosition = selectPosition;
            // Rebinds all rows, so the previously selected row also loses its check mark.
            notifyDataSetChanged();
        }
    }

    private static class TagBean {
        private int imgRes;
        private String text;

        TagBean(int imgRes, String text) {
            this.imgRes = imgRes;
            this.text = text;
        }

        int getImgRes() {
            return imgRes;
        }

        String getText() {
            return text;
        }
    }

    private ArrayList<TagBean> getTagList() {
        // This array is indexed in step with textArray. A label added there without an icon here
        // would throw ArrayIndexOutOfBoundsException in the loop below.
        int[] imgRes = {R.drawable.address_home, R.drawable.address_company, R.drawable.address_school, R.drawable.address_store};

        ArrayList<TagBean> list = new ArrayList<>();
        for (int i = 0; i < textArray.length; i++) {
            TagBean tagBean = new TagBean(imgRes[i], textArray[i]);
            list.add(tagBean);
        }
        return list;
    }
}
