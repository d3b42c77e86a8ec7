/*
 * A single gift notice row showing an avatar, a name, a text, a gift image and a gift count. It
 * has two reusable animation sets: one slides in from the left while fading in over 500 ms, the
 * other slides out to the left while fading to 0.1 over 300 ms. Both keep their end state, so
 * after a slide-out the row stays off to the left and faint while still visible. setFirstData
 * slides new data in, setNextData slides the old data out before swapping and sliding in,
 * setSameData updates in place with a pulse of the count, and setEmpty only slides out.
 */
package com.syvidex.store.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syvidex.store.R;
import com.syvidex.store.bean.streamer.ImMessage;
import com.syvidex.store.utils.SimpleAnimationListener;
import com.syvidex.store.utils.Utils;

public class LiveGiftTipItemView extends RelativeLayout {

    private AnimationSet mInAnimation;
    private AnimationSet mOutAnimation;
    private ImageView mIv;
    private MaxWidthTextView mTvName;
    private TextView mTvInfo;
    private ImageView mIvGift;
    private TextView mTvNum;

    public LiveGiftTipItemView(Context context) {
        this(context, null);
    }

    public LiveGiftTipItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveGiftTipItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setPaddingRelative(Utils.getDimensionPixelSize(R.dimen.dp_10), 0, 0, 0);
        LayoutInflater.from(context).inflate(R.layout.layout_live_detail_gift_tip, this);
        mIv = findViewById(R.id.iv);
        mTvName = findViewById(R.id.tv_name);
        mTvInfo = findViewById(R.id.tv_info);
        mIvGift = findViewById(R.id.iv_gift);
        mTvNum = findViewById(R.id.tv_num);

        // Relative x goes from -1 to 0, so the row starts one own width to the left and ends at
        // its laid-out place.
        TranslateAnimation translateInAnim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, -1f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f);
        AlphaAnimation alphaInAlpha = new AlphaAnimation(0.2f, 1.0f);
        // With true the children share one interpolator, and the duration set on the set is
        // applied to both of them.
        mInAnimation = new AnimationSet(true);
        mInAnimation.addAnimation(translateInAnim);
        mInAnimation.addAnimation(alphaInAlpha);
        // Fill-after keeps the final position and alpha, which is what leaves the row entered
        // after the in animation and gone to the left after the out animation.
        mInAnimation.setFillAfter(true);
        mInAnimation.setDuration(500);

        TranslateAnimation translateOutAnim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, -1f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f);
        AlphaAnimation alphaOutAlpha = new AlphaAnimation(1.0f, 0.1f);
        mOutAnimation = new AnimationSet(true);
        mOutAnimation.addAnimation(translateOutAnim);
        mOutAnimation.addAnimation(alphaOutAlpha);
        mOutAnimation.setFillAfter(true);
        mOutAnimation.setDuration(300);
    }

    public void setData(ImMessage message) {
        // The same drawable serves as placeholder and error image for both images loaded here.
        Glide.with(getContext()).load(message.getImage()).placeholder(R.drawable.default_img51).error(R.drawable.default_img51).into(mIv);
        mTvName.setCustomText(message.getName());
        mTvInfo.setText(message.getContent());
        Glide.with(getContext()).load(message.getGiftImage()).placeholder(R.drawable.default_img51).error(R.drawable.default_img51).into(mIvGift);
        mTvNum.setText(String.valueOf(message.getGiftNum()));
    }

    public void setFirstData(ImMessage message) {
        setData(message);
        setVisibility(VISIBLE);
        // The in animation is shared, so any listener is cleared before it runs again.
        mInAnimation.setAnimationListener(null);
        startAnimation(mInAnimation);
    }

    public void setNextData(ImMessage message) {
        // Each call replaces the listener on the shared out animation; the new data is bound only
        // after the old row has slid out, then the row slides back in.
        mOutAnimation.setAnimationListener(new SimpleAnimationListener() {

            @Override
            public void onAnimationEnd(Animation animation) {
                setData(message);
                mInAnimation.setAnimationListener(null);
                startAnimation(mInAnimation);
            }
        });
        startAnimation(mOutAnimation);
    }

    public void setSameData(ImMessage message) {
        setData(message);
        // Pivot at the bottom left makes the count grow upward and to the right, away from its
        // left edge.
        mTvNum.setPivotX(0f);
        mTvNum.setPivotY(mTvNum.getHeight());
        // Scales the count from 1 up to 1.5 and back to 1 over 450 ms.
        ValueAnimator animator = ValueAnimator.ofFloat(1f, 1.5f, 1f);
        animator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            mTvNum.setScaleX(value);
            mTvNum.setScaleY(value);
        });
        animator.setDuration(450L);
        animator.start();
    }

    public void setEmpty() {
        // Clearing the listener stops a callback left by an earlier setNextData from binding data
        // and sliding the row back in.
        mOutAnimation.setAnimationListener(null);
        startAnimation(mOutAnimation);
    }
}
