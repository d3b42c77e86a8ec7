/*
 * Lists LiveBean entries, each with a name, a viewer-count label built from getShowSeeNum, and a
 * cover loaded by Glide. A divider separates the rows.
 */
package com.syvidex.store.adapter.mall;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;
import com.syvidex.store.bean.mall.LiveBean;

import java.util.List;

public class GoodsLivingAdapter extends BaseQuickAdapter<LiveBean, BaseViewHolder> {

    public GoodsLivingAdapter(List<LiveBean> data) {
        super(R.layout.adapter_gooods_living_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveBean item) {
        helper.setText(R.id.tvName, item.getLiveName());
        helper.setText(R.id.tv_watch_number, String.format("%s人观看", item.getShowSeeNum()));
        ImageView iv = helper.getView(R.id.iv_head);
        Glide.with(mContext).load(item.getLiveCover())
                .centerCrop()
                .placeholder(R.drawable.default_img51)
                .error(R.drawable.default_img51)
                .into(iv);

        // The divider is hidden under the last row, so with 4 items only position 3 hides it;
        // every other row turns it back on because views are recycled.
        if (helper.getLayoutPosition() == mData.size() - 1) {
            helper.setVisible(R.id.line, false);
        } else {
            helper.setVisible(R.id.line, true);
        }
    }
}
