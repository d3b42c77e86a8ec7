/*
 * A gift tile for a list of gifts. The constructor gives it a background, inflates its layout and
 * looks up the image and three text views. setData fills the image, name and price. setSendState
 * swaps the name line for the send label according to whether the tile is selected.
 */
package com.syvidex.store.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syvidex.store.R;

public class LiveGiftView extends RelativeLayout {

    private ImageView mIv;
    private TextView mTvName;
    private TextView mTvPrice;
    private TextView mTvSend;

public LiveGiftView(Context context) {
        this(context, null);
    }

    public LiveGiftView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveGiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setBackgroundResource(R.drawable.dialog_live_gift_item_bg);

        LayoutInflater.from(context).inflate(R.layout.item_dialog_live_gift_page_item, this);
        mIv= findViewById(R.id.iv);
        mTvName =findViewById(R.id.tv_name);
        mTvPrice =findViewById(R.id.tv_price);
        mTvSend =findViewById(R.id.tv_send);
    }

    /**
     * Glide shows the same default drawable while the image loads and if the load fails. The name
     * and price strings are shown exactly as passed in.
     */
    public void setData(String image, String name, String price) {
        Glide.with(getContext())
                .load(image)
                .placeholder(R.drawable.default_img51)
                .error(R.drawable.default_img51)
                .into(mIv);
        mTvName.setText(name);
        mTvPrice.setText(price);
    }

    /**
     * The view's own selected flag holds the state, so repeated calls with the same value change
     * nothing. The name uses GONE and the send label uses INVISIBLE, so the name gives up its
     * space when hidden while the send label keeps its space.
     */
    public void setSendState(boolean isSelectd) {
        if (isSelected() != isSelectd) {
            setSelected(isSelectd);

            if (isSelectd) {
                mTvName.setVisibility(GONE);
                mTvSend.setVisibility(VISIBLE);
            } else {
                mTvName.setVisibility(VISIBLE);
                mTvSend.setVisibility(INVISIBLE);
            }
        }
    }
}
