/*
 * A fixed bottom bar of four tabs, each with a normal and a selected icon stacked on each other, a
 * label, and two badges. Clicks only report the position to the listener. The caller must then
 * call setIndex, which restyles the labels and cross-fades the icons with a 300 ms animator.
 * mCurrentIndex starts at 0 through initIndex and is the state that click filtering and setIndex
 * share.
 */
package com.syvidex.store.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvidex.store.R;

public class MainTabLayout extends LinearLayout {

    private static final int ANIM_DURATION = 300;

    private static final float SCALE_RANGE = 1.22f;
    private static final float SCALE_MAX = 2.22f;
    /**
     * The four id arrays line up by index, so entry i of each one belongs to the same tab. All
     * four must keep the same length.
     */
    private static final int[] LL_IDS = new int[]{R.id.view_1, R.id.view_2, R.id.view_4, R.id.view_5};
    private static final int[] IV_NORMAL_IDS = new int[]{R.id.iv_normal_1, R.id.iv_normal_2, R.id.iv_normal_4, R.id.iv_normal_5};
    private static final int[] IV_SELECT_IDS = new int[]{R.id.iv_select_1, R.id.iv_select_2, R.id.iv_select_4, R.id.iv_select_5};
    private static final int[] TV_IDS = new int[]{R.id.text_1, R.id.text_2, R.id.text_4, R.id.text_5};


    private TextView mTvNumBadge;
    private TextView mViewNewBadge;

    private ImageView[] mIvNormals;
    private ImageView[] mIvSelects;
    private TextView[] mTvs;

    private int mCurrentIndex;
    private OnItemClickListener mListener;


public MainTabLayout(Context context) {
        this(context, null);
    }

    public MainTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(HORIZONTAL);

        inflate(getContext(), R.layout.layout_main_tab,this);

        mTvNumBadge=findViewById(R.id.tv_num_badge);
        mViewNewBadge=findViewById(R.id.view_new_badge);

        int len = LL_IDS.length;
        View[] lls=new View[len];
        mIvNormals = new ImageView[len];
        mIvSelects = new ImageView[len];
        mTvs = new TextView[len];

        for (int i = 0; i < len; i++) {
            lls[i]=findViewById(LL_IDS[i]);
            mIvNormals[i]=findViewById(IV_NORMAL_IDS[i]);
            mIvSelects[i]=findViewById(IV_SELECT_IDS[i]);
            mTvs[i]=findViewById(TV_IDS[i]);

            int position=i;
            // A click on the tab that is already current is ignored. Other clicks only call the
            // listener and do not change the selection here.
            lls[i].setOnClickListener(v -> {
                if (mListener != null && mCurrentIndex != position) {
                    mListener.onItemClick(position);
                }
            });
        }

        initIndex();
    }

    private void initIndex() {
        mCurrentIndex = 0;
        // Tab 0 starts fully selected. The other tabs keep whatever alpha the layout gives them.
        mIvNormals[0].setAlpha(0f);
        mIvSelects[mCurrentIndex].setAlpha(1f);
        setSelect(true, mTvs[mCurrentIndex]);
    }

    /**
     * index must be 0 to 3, or the array lookups throw. An index equal to the current one is
     * ignored, so no animation starts.
     */
    public void setIndex(int index) {
        if (mCurrentIndex != index) {
            int preIndex = mCurrentIndex;
            mCurrentIndex = index;
            setSelect(false, mTvs[preIndex]);
            setSelect(true, mTvs[mCurrentIndex]);
            anim(preIndex, mCurrentIndex);
        }
    }

    private void setSelect(boolean isCheck, TextView tv) {
        tv.setSelected(isCheck);
        if (isCheck) {
            tv.setTypeface(Typeface.DEFAULT_BOLD);
            tv.setTextColor(getResources().getColor(R.color.orange));
        } else {
            tv.setTypeface(Typeface.DEFAULT);
            tv.setTextColor(getResources().getColor(R.color.gray));
        }
    }

    private void anim(int preIndex, int currentIndex) {
        ImageView preViewNormal = mIvNormals[preIndex];
        ImageView preViewSelect = mIvSelects[preIndex];
        ImageView currentViewNormal = mIvNormals[currentIndex];
        ImageView currentViewSelect = mIvSelects[currentIndex];

        // When an index equals 6, the pivot moves to the bottom of the icon so that the scaling
        // below grows the icon upward from its base.
        boolean isPreCenter = preIndex == 6;
        boolean isCenter = currentIndex == 6;
        if (isPreCenter) {
            preViewNormal.setPivotY(preViewNormal.getHeight());
            preViewSelect.setPivotY(preViewSelect.getHeight());
        }
        if (isCenter) {
            currentViewNormal.setPivotY(currentViewNormal.getHeight());
            currentViewSelect.setPivotY(currentViewSelect.getHeight());
        }

        // Over 300 ms the fraction goes from 0 to 1. The old tab fades its normal icon in and its
        // selected icon out, and the new tab does the reverse. At fraction 0.5 all four icons are
        // at half alpha. Each call starts a new animator.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
        valueAnimator.setDuration(ANIM_DURATION);
        valueAnimator.addUpdateListener(animation -> {
            float fraction = animation.getAnimatedFraction();
            preViewNormal.setAlpha(fraction);
            preViewSelect.setAlpha(1f - fraction);
            if (isPreCenter) {
                // The old icon shrinks from SCALE_MAX down to 1 (2.22 - 1.22), and the new icon
                // grows from 1 up to 2.22.
                float scale = SCALE_MAX - fraction * SCALE_RANGE;
                preViewNormal.setScaleX(scale);
                preViewNormal.setScaleY(scale);
                preViewSelect.setScaleX(scale);
                preViewSelect.setScaleY(scale);
            }

            currentViewNormal.setAlpha(1f - fraction);
            currentViewSelect.setAlpha(fraction);
            if (isCenter) {
                float scale = 1f + fraction * SCALE_RANGE;
                currentViewNormal.setScaleX(scale);
                currentViewNormal.setScaleY(scale);
                currentViewSelect.setScaleX(scale);
                currentViewSelect.setScaleY(scale);
            }
        });
        valueAnimator.start();
    }

    public void setClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Zero or a negative count hides the badge but keeps its space. Any count above 99 is shown as
     * "99".
     */
    public void setNumBadge(int num) {
        if (num <= 0) {
            mTvNumBadge.setVisibility(INVISIBLE);
        } else {
            mTvNumBadge.setVisibility(VISIBLE);
            String strNum = num > 99 ? "99" : String.valueOf(num);
            mTvNumBadge.setText(strNum);
        }
    }

    public void setNewBadge(boolean visibility) {
        mViewNewBadge.setVisibility(visibility? VISIBLE : INVISIBLE);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
