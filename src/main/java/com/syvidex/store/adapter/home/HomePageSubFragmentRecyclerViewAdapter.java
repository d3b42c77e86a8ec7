/*
 * Binds goods entries of the home page's women's section to list rows, filling in the picture,
 * name, current price, sales count and a struck-through original price.
 */
package com.syvidex.store.adapter.home;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;
import com.syvidex.store.bean.home.HomeFragmentData;

import java.util.List;

/**
 * 女装 适配器
 *
 */
public class HomePageSubFragmentRecyclerViewAdapter extends BaseQuickAdapter<HomeFragmentData.DataBean.ForFemaleBean.GoodsInfoBean, BaseViewHolder> {

    public HomePageSubFragmentRecyclerViewAdapter(int layoutResId, List<HomeFragmentData.DataBean.ForFemaleBean.GoodsInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeFragmentData.DataBean.ForFemaleBean.GoodsInfoBean item) {
        // The picture URL is center-cropped so it fills the image view.
        Glide.with(mContext).load(item.getPic()).centerCrop().into((ImageView) helper.getView(R.id.im_goods));
        // The current price gets a "¥" prefix, and the sales count is wrapped as "已售N件".
        helper.setText(R.id.tv_name, item.getGoods_name())
                .setText(R.id.tv_price, "¥" + item.getGoods_price())
                .setText(R.id.tv_sell_count, "已售" + item.getSales() + "件");

        // The strike covers the whole text, from 0 to its length. For an original price of 199 the
        // text is "¥199", and the span covers all four characters, the currency sign included.
        SpannableString spannableString = new SpannableString("¥" + item.getOriginal_price());
        //设置文本线为中间线
        spannableString.setSpan(new StrikethroughSpan(), 0, spannableString.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_original_price, spannableString);
    }
}
