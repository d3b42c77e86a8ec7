/*
 * Shows the pictures attached to a report, where an empty string entry stands for an add tile. The
 * add tile shows the add drawable with the delete button hidden, while other entries load their
 * image and show delete. getRealData returns only the real paths.
 */
package com.syvidex.store.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;

import java.util.ArrayList;
import java.util.List;

public class ReportDetailImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ReportDetailImgAdapter(List<String> data) {
        super(R.layout.item_report_detail_img, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView view = helper.getView(R.id.iv_pic);
        // Registered on every row so the delete view reports clicks; it is hidden on the add tile.
        helper.addOnClickListener(R.id.iv_delete);

        if(TextUtils.isEmpty(item)) {
            helper.setVisible(R.id.iv_delete, false);
            Glide.with(view.getContext()).load(R.drawable.report_detail_add_img).into(view);
        } else {
            helper.setVisible(R.id.iv_delete, true);
            Glide.with(view.getContext()).load(item).placeholder(R.drawable.default_img51).error(R.drawable.default_img51).into(view);
        }
    }

    /**
     * Drops null and empty entries, so ["a.jpg", ""] yields ["a.jpg"].
     */
    public List<String> getRealData() {
        List<String> list = new ArrayList<>();
        for (String path : mData) {
            if (!TextUtils.isEmpty(path)) {
                list.add(path);
            }
        }
        return list;
    }
}
