/*
 * Binds quick-menu entries, each with a name and a round-cropped-style image that has a
 * placeholder. Only the entry at layout position 0 shows the extra icon. Both branches set the
 * icon, because a recycled holder could otherwise carry it over to another position.
 */
package com.syvidex.store.adapter.mall.home;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;
import com.syvidex.store.bean.mall.MallHomeBean;

public class MallHomeMenuAdapter extends BaseQuickAdapter<MallHomeBean.FastClickBean, BaseViewHolder> {

    public MallHomeMenuAdapter() {
        super(R.layout.adapter_mall_home_menu);
    }

    @Override
    protected void convert(BaseViewHolder helper, MallHomeBean.FastClickBean item) {
        helper.setText(R.id.tv, item.getName());
        ImageView iv = helper.getView(R.id.iv_head);
        Glide.with(iv.getContext()).load(item.getAdImg()).centerCrop()
                .placeholder(R.drawable.default_img51)
                .error(R.drawable.default_img51).into(iv);

        if (helper.getLayoutPosition() == 0) {
            helper.setVisible(R.id.iv_icon, true);
        } else {
            helper.setVisible(R.id.iv_icon, false);
        }

    }
}
