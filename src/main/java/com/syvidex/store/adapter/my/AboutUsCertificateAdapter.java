/*
 * Binds about-us items into rows of the certificate layout. Each row shows the item's title in the
 * tv view and its description in tv_content, with no click handling or extra state.
 */
package com.syvidex.store.adapter.my;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;
import com.syvidex.store.bean.my.AboutUsItem;

public class AboutUsCertificateAdapter extends BaseQuickAdapter<AboutUsItem, BaseViewHolder> {

    public AboutUsCertificateAdapter() {
        super(R.layout.item_about_us_certificate);
    }

    @Override
    protected void convert(BaseViewHolder helper, AboutUsItem item) {
        String title = item.getTitle();
        helper.setText(R.id.tv, title);
        String desc = item.getDesc();
        helper.setText(R.id.tv_content, desc);
    }
}
