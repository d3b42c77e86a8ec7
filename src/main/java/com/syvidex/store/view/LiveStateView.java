/*
 * A live-status badge that shows one of three icons (the animated LiveView, a playback icon or a
 * herald icon), with a viewer count in some cases. Each public setter sets the visibility of all
 * four children, so the last call alone decides what is shown. setLiveState(int) and setPlayback
 * show the count through setNum.
 */
package com.syvidex.store.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvidex.store.R;
import com.syvidex.store.utils.Utils;

public class LiveStateView extends LinearLayout {

    private LiveView mLive;
    private ImageView mIvPlayback;
    private ImageView mIvHerald;
    private TextView mTvNum;

    public LiveStateView(Context context) {
        this(context, null);
    }

    public LiveStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.layout_hblive_live_state, this);
        mLive=findViewById(R.id.iv_live);
        mIvPlayback=findViewById(R.id.iv_playback);
        mIvHerald=findViewById(R.id.iv_herald);
        mTvNum =findViewById(R.id.tv_num);
    }

    public void setLiveState(int num) {
        mLive.setVisibility(VISIBLE);
        mIvPlayback.setVisibility(GONE);
        mIvHerald.setVisibility(GONE);
        mTvNum.setVisibility(VISIBLE);

        setNum(num);
    }

    /**
     * Unlike the overload that takes a count, this one also gives the live indicator a background
     * and hides the count.
     */
    public void setLiveState() {
        mLive.setBackgroundResource(R.drawable.hblive_hot_live_state_view_bg);
        mLive.setVisibility(VISIBLE);
        mIvPlayback.setVisibility(GONE);
        mIvHerald.setVisibility(GONE);
        mTvNum.setVisibility(GONE);
    }

    public void setPlayback(int num) {
        mLive.setVisibility(GONE);
        mIvPlayback.setVisibility(VISIBLE);
        mIvHerald.setVisibility(GONE);
        mTvNum.setVisibility(VISIBLE);

        setNum(num);
    }

    /**
     * The count is formatted first and then put into a string resource. Bold is applied to the
     * first strNum.length() characters, so it only lands on the number if the resource text starts
     * with the number. INCLUSIVE_EXCLUSIVE means text inserted at the start of the span takes the
     * bold style.
     */
    private void setNum(int num) {
        String strNum = Utils.formatLiveNumber(num);
        SpannableString strNumCount = new SpannableString(Utils.getString(R.string.hblive_same_city_see_num, strNum));
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        strNumCount.setSpan(boldSpan, 0, strNum.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvNum.setText(strNumCount);
    }

    public void setHerald() {
        mLive.setVisibility(GONE);
        mIvPlayback.setVisibility(GONE);
        mIvHerald.setVisibility(VISIBLE);
        mTvNum.setVisibility(GONE);
    }
}
