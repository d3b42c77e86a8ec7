/*
 * A scrolling tip banner with two overlapping rows, an "order" row and an "enter" row, inflated
 * from one layout. setData picks one row from the message type and fills its avatar, name and
 * content. Names go through MaxWidthTextView.setCustomText, so long names are cut to that view's
 * width limit.
 */
package com.syvidex.store.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syvidex.store.R;
import com.syvidex.store.bean.streamer.ImMessage;

public class LiveScrollTipView extends FrameLayout {

    RelativeLayout mRlOrder;
    ImageView mIvOrder;
    MaxWidthTextView mTvNameOrder;
    TextView mTvInfoOrder;
    RelativeLayout mRlEnter;
    ImageView mIvEnter;
    MaxWidthTextView mTvNameEnter;
    TextView mTvInfoEnter;

    public LiveScrollTipView(Context context) {
        this(context, null);
    }

    public LiveScrollTipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveScrollTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.layout_live_scroll_tip, this);
        mRlOrder=findViewById(R.id.rl_order);
        mIvOrder=findViewById(R.id.iv_order);
        mTvNameOrder=findViewById(R.id.tv_name_order);
        mTvInfoOrder=findViewById(R.id.tv_info_order);
        mRlEnter=findViewById(R.id.rl_enter);
        mIvEnter=findViewById(R.id.iv_enter);
        mTvNameEnter=findViewById(R.id.tv_name_enter);
        mTvInfoEnter=findViewById(R.id.tv_info_enter);


    }

    /**
     * Type "12" or "11" selects the order row and any other type, including null, selects the
     * enter row. The unused row is made INVISIBLE rather than GONE, so the banner's size stays the
     * same whichever row is shown.
     */
    public void setData(ImMessage imMessage) {
        if (imMessage != null) {
            String type = imMessage.getType();
            if ("12".equals(type) || "11".equals(type)) {
                mRlOrder.setVisibility(VISIBLE);
                mRlEnter.setVisibility(INVISIBLE);

                // The image is loaded into the order row's view, and the default drawable stands
                // in during loading and on failure.
                Glide.with(getContext())
                        .load(imMessage.getImage())
                        .placeholder(R.drawable.default_img51)
                        .error(R.drawable.default_img51)
                        .into(mIvOrder);
                mTvNameOrder.setCustomText(imMessage.getName());
                mTvInfoOrder.setText(imMessage.getContent());
            } else {
                mRlOrder.setVisibility(INVISIBLE);
                mRlEnter.setVisibility(VISIBLE);

                Glide.with(getContext())
                        .load(imMessage.getImage())
                        .placeholder(R.drawable.default_img51)
                        .error(R.drawable.default_img51)
                        .into(mIvEnter);
                mTvNameEnter.setCustomText(imMessage.getName());
                mTvInfoEnter.setText(imMessage.getContent());
            }
        } else {
            // A null message hides both rows but keeps the banner's space. The old text and images
            // stay in the hidden rows.
            mRlOrder.setVisibility(INVISIBLE);
            mRlEnter.setVisibility(INVISIBLE);
        }
    }
}
