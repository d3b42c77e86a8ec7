/*
 * Builds a compound view from a RoundedImageView used as a rounded-corner background and a
 * centered TextView drawn on top of it. Both are set up from XML attributes that are read once in
 * the constructor. initViews turns those values into child views and layout rules, and the public
 * setters later change the image or the text directly. The image either fills the whole view or,
 * when a horizontal text padding is given, spans only the padded text.
 */
package com.syvidex.store.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.syvidex.store.R;
import com.syvidex.store.utils.ScreenUtils;
import com.makeramen.roundedimageview.RoundedImageView;

public class RoundTextView extends RelativeLayout {
    private RoundedImageView mRoundedImageView;
    private TextView mTextView;
    private Drawable mRivSrc;
    private int mRivRadius;
    private int mRivRadiusDirection;

    private int mTvPaddingStart, mTvPaddingEnd;
    private String mTvText;
    private int mTvTextSize;
    private int mTvTextColor;
    private boolean mTvTextBold;

    public RoundTextView(Context context) {
        this(context, null);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundTextView);
        // Attributes are read by their index in the RoundTextView styleable, and each read
        // supplies the default used when that attribute is absent.
        mTvPaddingStart = a.getDimensionPixelSize(4, 0);
        mTvPaddingEnd = a.getDimensionPixelSize(3, 0);
        mTvText = a.getString(5);
        // Text size defaults to 15sp converted to pixels and is applied later as raw pixels.
        mTvTextSize = a.getDimensionPixelSize(8, ScreenUtils.sp2px(context, 15));
        // Stores a color resource id, not a color value; initViews resolves it, and R.color.white
        // is the default.
        mTvTextColor = a.getResourceId(7, R.color.white);
        mTvTextBold = a.getBoolean(6, false);
        mRivRadius = a.getDimensionPixelOffset(0, 0);
        mRivSrc = a.getDrawable(2);
        mRivRadiusDirection = a.getInt(1, 0);
        // recycle() comes after the last read; the values needed later are already copied into
        // fields for initViews.
        a.recycle();
        initViews();
    }

    private void initViews() {
        mRoundedImageView = new RoundedImageView(getContext());
        mRoundedImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mRoundedImageView.setImageDrawable(mRivSrc);
        // Any direction other than 1 or 2, including the default 0, rounds all four corners.
        if (mRivRadiusDirection == 1) { // 左边圆角
            mRoundedImageView.setCornerRadius(mRivRadius, 0, mRivRadius, 0);
        } else if (mRivRadiusDirection == 2) { // 右边圆角
            mRoundedImageView.setCornerRadius(0, mRivRadius, 0, mRivRadius);
        } else {
            mRoundedImageView.setCornerRadius(mRivRadius);
        }

        mTextView = new TextView(getContext());
        // The id is needed because the image's ALIGN_START and ALIGN_END rules refer to the text
        // view.
        mTextView.setId(R.id.round_tv);
        mTextView.setText(mTvText);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTvTextSize);
        mTextView.setTextColor(ScreenUtils.getColor(getContext(), mTvTextColor));
        LayoutParams tvParams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        tvParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        LayoutParams rivParams;
        // With no padding the image fills the layout. Otherwise it spans the padded text's
        // horizontal extent, so the background fits closely around the text.
        if (mTvPaddingStart == 0 && mTvPaddingEnd == 0) {
            rivParams = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        } else {
            mTextView.setPaddingRelative(mTvPaddingStart, 0, mTvPaddingEnd, 0);
            rivParams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.MATCH_PARENT);
            rivParams.addRule(RelativeLayout.ALIGN_START, R.id.round_tv);
            rivParams.addRule(RelativeLayout.ALIGN_END, R.id.round_tv);
        }

        if (mTvTextBold){
            mTextView.setTypeface(Typeface.DEFAULT_BOLD);
        }
        // The image is added first so the text is drawn above it.
        addView(mRoundedImageView, rivParams);
        addView(mTextView, tvParams);
    }

    public void setBgResource(int res){
        mRoundedImageView.setImageResource(res);
    }

    public void setTvText(String tvText){
        mTextView.setText(tvText);
    }

    public void setTvText(int tvText){
        mTextView.setText(tvText);
    }

    /**
     * Expects a color resource id, which ContextCompat.getColor resolves to a color value.
     */
    public void setTvTextColor(int tvTextColor){
        int resColor = ContextCompat.getColor(getContext(), tvTextColor);
        mTextView.setTextColor(resColor);
    }
}
