/*
 * Binds system message items into item_msg_system rows, choosing the text, button label, image
 * source and image size from each item's getTypeS() code. Callers pass lists of MsgSystemBean
 * groups to addDataFromBean to append rows or to replaceDataFromBean to replace them. Both methods
 * copy each group's curDate onto its items and then flatten the groups, in order, into a single
 * item list. Rows are recycled, so convert sets the visibility of text_btn and text_content1, the
 * image size and the text color on every path, not only where they differ from the layout.
 */
package com.syvidex.store.adapter.my.message;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvidex.store.R;
import com.syvidex.store.bean.my.message.MsgSystemBean;
import com.syvidex.store.bean.my.message.MsgSystemItem;
import com.syvidex.store.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class MsgSystemAdapter extends BaseQuickAdapter<MsgSystemItem, BaseViewHolder> {

    /**
     * Every row inflates the same item_msg_system layout; there is a single view type.
     */
    public MsgSystemAdapter() {
        super(R.layout.item_msg_system);
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgSystemItem item) {
        // The item's title goes into text_status and its content into text_title.
        helper.setText(R.id.text_status, item.getTitle());

        helper.setText(R.id.text_title, item.getContent());
        // curDate is the value that initMsgSystemBean copies from the owning MsgSystemBean, so it
        // is only filled for items loaded through addDataFromBean or replaceDataFromBean.
        helper.setText(R.id.text_time, item.getCurDate());
        ImageView imageView = helper.getView(R.id.img_pic);
        // Cancels any Glide request still bound to this recycled ImageView, so an image requested
        // for an earlier row cannot arrive after this row sets a fixed drawable.
        Glide.with(mContext).clear(imageView);
        // Each type code picks one combination: a fixed drawable or a pic loaded by Glide, whether
        // text_btn shows a prompt, and whether text_content1 shows getReason(). Codes not listed
        // fall to default, which hides both text views and sets no image.
        switch (item.getTypeS()) {
            case 1:
                helper.setText(R.id.text_btn, "<点击完成实名认证>");
                helper.setGone(R.id.text_btn, true);
                helper.setGone(R.id.text_content1, false);
                helper.setImageResource(R.id.img_pic,R.drawable.msg_system_real_name_fail_img);
                break;
            case 2:
                helper.setText(R.id.text_btn, "<点击查看您的实名认证信息>");
                helper.setGone(R.id.text_btn, true);
                helper.setGone(R.id.text_content1, false);
                helper.setImageResource(R.id.img_pic,R.drawable.msg_system_real_name_success_img);
                break;
            // Type 8 renders exactly like type 2.
            case 8:
                helper.setText(R.id.text_btn, "<点击查看您的实名认证信息>");
                helper.setGone(R.id.text_btn, true);
                helper.setGone(R.id.text_content1, false);
                helper.setImageResource(R.id.img_pic,R.drawable.msg_system_real_name_success_img);
                break;
            case 3:
                helper.setGone(R.id.text_btn, false);
                helper.setGone(R.id.text_content1, false);
                helper.setImageResource(R.id.img_pic, R.drawable.msg_system_shop_authentication_fail_img);
                break;
            case 4:
                helper.setGone(R.id.text_btn, false);
                helper.setGone(R.id.text_content1, false);
                helper.setImageResource(R.id.img_pic, R.drawable.msg_system_shop_authentication_success_img);
                break;
            // Types 5 and 7 are the only types that show both the reason line and a center-cropped
            // pic, and they also get the larger 67dp image size further down.
            case 5:
                helper.setText(R.id.text_btn, "<点击查看>");
                helper.setGone(R.id.text_btn, true);
                helper.setText(R.id.text_content1, item.getReason());
                helper.setGone(R.id.text_content1, true);

                // default_img80 is shown while the pic loads.
                Glide.with(mContext)
                        .load(item.getPic())
                        .placeholder(R.drawable.default_img80)
                        .centerCrop()
                        .into(imageView);
                break;
            case 6:
                helper.setGone(R.id.text_btn, false);
                helper.setGone(R.id.text_content1, false);
                helper.setImageResource(R.id.img_pic, R.drawable.msg_system_report_img);
                break;
            case 7:
                helper.setText(R.id.text_btn, "<点击申诉>");
                helper.setGone(R.id.text_btn, true);
                helper.setText(R.id.text_content1, item.getReason());
                helper.setGone(R.id.text_content1, true);
                Glide.with(mContext)
                        .load(item.getPic())
                        .placeholder(R.drawable.default_img80)
                        .centerCrop()
                        .into(imageView);
                break;
            // Types 9 and 11 to 14 set the drawable on the ImageView directly rather than through
            // helper, which has the same effect.
            case 9:
                imageView.setImageResource(R.drawable.msg_system_other_img);
                helper.setGone(R.id.text_btn, false);
                helper.setGone(R.id.text_content1, false);
                break;
            // Types 10 and 15 to 17 crop the loaded pic to a circle instead of using centerCrop.
            case 10:
                Glide.with(mContext)
                        .load(item.getPic())
                        .placeholder(R.drawable.default_img80)
                        .circleCrop()
                        .into(imageView);
                helper.setGone(R.id.text_content1, false);
                helper.setText(R.id.text_btn, "<点击进入直播间>");
                helper.setGone(R.id.text_btn, true);
                break;
            case 11:
                imageView.setImageResource(R.drawable.msg_system_apply_cash_out_img);
                helper.setGone(R.id.text_content1, false);
                helper.setGone(R.id.text_btn, false);
                break;
            case 12:
                imageView.setImageResource(R.drawable.msg_system_apply_cash_out_success_img);
                helper.setGone(R.id.text_content1, false);
                helper.setGone(R.id.text_btn, false);
                break;
            // Type 13 uses the same drawable as type 12 but also shows a prompt in text_btn.
            case 13:
                imageView.setImageResource(R.drawable.msg_system_apply_cash_out_success_img);
                helper.setGone(R.id.text_content1, false);
                helper.setText(R.id.text_btn, "<查看提现记录>");
                helper.setGone(R.id.text_btn, true);
                break;
            // Type 14 shows the reason line, and it is the only type whose reason gets color
            // 0xFFFF4F44 below.
            case 14:
                imageView.setImageResource(R.drawable.msg_system_apply_cash_out_fail_img);
                helper.setGone(R.id.text_content1, true);
                helper.setText(R.id.text_content1, item.getReason());
                helper.setGone(R.id.text_btn, false);
                break;
            // Types 15, 16 and 17 share this branch by falling through.
            case 15:
            case 16:
            case 17:
                Glide.with(mContext)
                        .load(item.getPic())
                        .placeholder(R.drawable.default_img80)
                        .circleCrop()
                        .into(imageView);
                helper.setGone(R.id.text_btn, false);
                helper.setGone(R.id.text_content1, false);
                break;
            default:
                helper.setGone(R.id.text_btn, false);
                helper.setGone(R.id.text_content1, false);
                break;
        }

        LinearLayout ll_container = helper.getView(R.id.ll_container);
        // Both branches set the width, the height and the container's minimum height. This lets a
        // recycled view that last held type 5 or 7 go back from 67 to 58 before each value passes
        // through ScreenUtils.dp2px.
        if (item.getTypeS() == 5 || item.getTypeS() == 7) {
            imageView.getLayoutParams().width = ScreenUtils.dp2px(mContext, 67);
            imageView.getLayoutParams().height = ScreenUtils.dp2px(mContext, 67);
            ll_container.setMinimumHeight(ScreenUtils.dp2px(mContext, 67));
        } else {
            imageView.getLayoutParams().width = ScreenUtils.dp2px(mContext, 58);
            imageView.getLayoutParams().height = ScreenUtils.dp2px(mContext, 58);
            ll_container.setMinimumHeight(ScreenUtils.dp2px(mContext, 58));
        }
        // The text color is reset on every bind for the same recycling reason; 0xFF999999 is an
        // opaque grey in ARGB.
        if (item.getTypeS() == 14) {
            helper.setTextColor(R.id.text_content1, 0xFFFF4F44);
        } else {
            helper.setTextColor(R.id.text_content1, 0xFF999999);
        }
    }

    //加载更多
    public void addDataFromBean(List<MsgSystemBean> list) {
        // Stamps each group's curDate onto its items and then flattens the groups in order. For
        // example, groups of 3 and 2 items append 5 rows, with the first group first. An empty
        // list appends nothing, and a null list or a null getData() throws NullPointerException.
        List<MsgSystemItem> items = new ArrayList<>();
        for (MsgSystemBean msgSystemBean : list) {
            initMsgSystemBean(msgSystemBean);
            items.addAll(msgSystemBean.getData());
        }
        addData(items);
    }

    /**
     * Mutates the items in place, so the MsgSystemBean objects passed in also carry the date
     * afterwards; getData() is called on every pass.
     */
    private void initMsgSystemBean(MsgSystemBean msgSystemBean) {
        for (int i = 0; i < msgSystemBean.getData().size(); i++) {
            msgSystemBean.getData().get(i).setCurDate(msgSystemBean.getCurDate());
        }
    }

    //刷新
    public void replaceDataFromBean(List<MsgSystemBean> list) {
        // Flattens the groups the same way as addDataFromBean, but replaceData swaps out all
        // current rows, so an empty list clears the adapter.
        List<MsgSystemItem> items = new ArrayList<>();
        for (MsgSystemBean msgSystemBean : list) {
            initMsgSystemBean(msgSystemBean);
            items.addAll(msgSystemBean.getData());
        }
        replaceData(items);
    }


}
