/*
 * Shows feedback photos in a grid where an empty string marks the add-image slot rather than a
 * real photo. convert draws the add placeholder without a delete button for that slot, and the
 * picture with a delete button otherwise. getRealData strips the slots back out before the list is
 * used.
 */
package com.syvidex.store.adapter.my;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈图片
 */
public class FeedbackPhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public FeedbackPhotoAdapter(List<String> data) {
        super(R.layout.item_feedback_photo, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView iv = helper.getView(R.id.iv);
        // Delete taps reach the adapter's item-child click listener, so the owner decides what
        // removal does to the data.
        helper.addOnClickListener(R.id.iv_delete);
        if (TextUtils.isEmpty(item)) {
            helper.setVisible(R.id.iv_delete, false);
            Glide.with(mContext).load(R.drawable.feedback_add_img)
                    .into(iv);
        } else {
            helper.setVisible(R.id.iv_delete, true);
            Glide.with(mContext).load(item).centerCrop()
                    .into(iv);
        }
    }

    /**
     * 获取真实图片数据
     */
    public List<String> getRealData() {
        // Null and empty entries are both dropped, so ["a.jpg", ""] yields ["a.jpg"].
        List<String> result = new ArrayList<>();
        for (String item : mData) {
            if (!TextUtils.isEmpty(item)) {
                result.add(item);
            }
        }
        return result;
    }
}
