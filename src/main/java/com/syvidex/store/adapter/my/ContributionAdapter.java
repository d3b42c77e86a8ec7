/*
 * Binds contribution ranking rows with an avatar, number, nickname and diamond total. Every row
 * except the first gets a top divider unless dividers are switched off with setShowLine.
 */
package com.syvidex.store.adapter.my;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;
import com.syvidex.store.bean.my.ContributionItem;

public class ContributionAdapter extends BaseQuickAdapter<ContributionItem, BaseViewHolder> {

    private boolean showLine = true;

    public ContributionAdapter() {
        super(R.layout.item_contribution);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContributionItem item) {
        ImageView iv = helper.getView(R.id.iv);
        Glide.with(iv.getContext()).load(item.getHeadImage())
                .placeholder(R.drawable.default_img80)
                .error(R.drawable.default_img80)
                .into(iv);
        helper.setText(R.id.tv_number, item.getNum());
        helper.setText(R.id.tv_name, item.getNickName());
        helper.setText(R.id.tv_shell, item.getDiamondNumSum());
        // When showLine is on, only layout position 0 loses its line; when it is off, every row
        // hides it. Both branches set the view because holders are recycled.
        if (showLine) {
            //第一项隐藏顶部线条
            if (helper.getLayoutPosition() == 0) {
                helper.setVisible(R.id.line, false);
            } else {
                helper.setVisible(R.id.line, true);
            }
        } else {
            helper.setVisible(R.id.line, false);
        }
    }

    /**
     * Affects rows bound after the call. Rows already on screen keep their divider until they are
     * rebound.
     */
    public void setShowLine(boolean showLine) {
        this.showLine = showLine;
    }
}
