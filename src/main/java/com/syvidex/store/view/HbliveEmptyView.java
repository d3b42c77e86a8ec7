/*
 * Placeholder panel that shows an image, a message and an options label in a vertical,
 * horizontally centred layout. Setters switch among the empty, not-logged-in and no-network
 * images. The inflated layout must contain views with the ids iv, tv and tv_options. The
 * constructor looks them up once, and every setter uses those references.
 */
package com.syvidex.store.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.syvidex.store.R;

public class HbliveEmptyView extends LinearLayout {
    private ImageView mIv;
    private TextView mTv;
    private TextView mTvOptions;

    public HbliveEmptyView(Context context) {
        this(context, null);
    }

    public HbliveEmptyView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HbliveEmptyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // Inflates with this view as root and attaches the result, so the layout's views end up
        // inside this LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.layout_hblive_empty, this);
        mIv = findViewById(R.id.iv);
        mTv = findViewById(R.id.tv);
        mTvOptions = findViewById(R.id.tv_options);
    }

    public void setImage(@DrawableRes int drawableId) {
        mIv.setImageResource(drawableId);
    }

    public void setEmptyImage() {
        setImage(R.drawable.hblive_empty_img);
    }

    public void setNoLoginImage() {
        setImage(R.drawable.hblive_no_login_img);
    }

    public void setNoNetworkImage() {
        setImage(R.drawable.hblive_no_network_img);
    }

    public void setText(@StringRes int strId) {
        mTv.setText(strId);
    }

    public void setOptionsText(@StringRes int strId, Runnable runnable) {
        mTvOptions.setText(strId);
        mTvOptions.setOnClickListener(view -> runnable.run());
        // The same-city-apply string hides the option even though its text and click handler are
        // still set; any other string shows it.
        if(strId == R.string.hblive_same_city_apply){
            mTvOptions.setVisibility(View.GONE);
        }else {
            mTvOptions.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Overrides the visibility chosen by setOptionsText, so it only holds if called after that
     * method.
     */
    public void setOptionsVisibility(int visibility){
        mTvOptions.setVisibility(visibility);
    }
}
