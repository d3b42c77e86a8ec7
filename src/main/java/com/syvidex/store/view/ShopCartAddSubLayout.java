/*
 * Builds a quantity stepper in code: a minus icon, a number label and a plus icon in a horizontal
 * row. Taps on the icons do not change the number; they report the current value to the
 * OnChangeListener with type "2" for minus or "1" for plus, and only while the value is above mMin
 * or below mMax, so the owner decides the new value and shows it with setCurrent. After the first
 * layout, enlarged hit rectangles are built for the whole control and for each icon.
 */
package com.syvidex.store.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.syvidex.store.R;
import com.syvidex.store.utils.AddSubTouchDelegate;

public class ShopCartAddSubLayout extends LinearLayout implements View.OnClickListener {

    private ImageView mIvSub;

    private ImageView mIvAdd;

    private TextView mTv;

    /**
     * Starts at 1 within the default range of 1 to 1000; setCurrent does not clamp to this range.
     */
    private int mCurrent = 1;
    private int mMax = 1000;
    private int mMin = 1;

    private OnChangeListener mListener;

    private TouchDelegate mLeftTouchDelegate;
    private TouchDelegate mRightTouchDelegate;

    public interface OnChangeListener {
        void onChanged(int current, String type);
    }

    public ShopCartAddSubLayout(Context context) {
        this(context, null);
    }

    public ShopCartAddSubLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShopCartAddSubLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int padding = getResources().getDimensionPixelSize(R.dimen.dp_1);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setPadding(padding, padding, padding, padding);
        setBackgroundResource(R.drawable.shop_cart_add_sub_bg);

        int paddingStart = getResources().getDimensionPixelSize(R.dimen.dp_11);
        int paddingTopBottom = getResources().getDimensionPixelSize(R.dimen.dp_4);
        int paddingH = getResources().getDimensionPixelSize(R.dimen.dp_10);
        int vWidth = getResources().getDimensionPixelSize(R.dimen.dp_30);
        int vHeight = getResources().getDimensionPixelSize(R.dimen.dp_24);

        mIvSub = new ImageView(context);
        mIvSub.setId(R.id.add_sub_left_id);
        mIvSub.setOnClickListener(this);
        mIvSub.setImageResource(R.drawable.shop_cart_sub_img);
        mIvSub.setBackgroundResource(R.drawable.shop_cart_sub_bg);
        mIvSub.setPaddingRelative(paddingStart, paddingTopBottom, paddingTopBottom, paddingTopBottom);
        LayoutParams lpIvSub = new LayoutParams(vWidth, vHeight);

        mIvAdd = new ImageView(context);
        mIvAdd.setId(R.id.add_sub_right_id);
        mIvAdd.setOnClickListener(this);
        mIvAdd.setImageResource(R.drawable.shop_cart_add_img);
        mIvAdd.setBackgroundResource(R.drawable.shop_cart_add_bg);
        mIvAdd.setPaddingRelative(paddingTopBottom, paddingTopBottom, paddingStart, paddingTopBottom);
        LayoutParams lpIvAdd = new LayoutParams(vWidth, vHeight);

        mTv = new TextView(context);
        mTv.setTextSize(15);
        mTv.setTextColor(0xff333333);
        mTv.setText(String.valueOf(mCurrent));
        mTv.setPaddingRelative(paddingH, 0, paddingH, 0);

        addView(mIvSub, lpIvSub);
        addView(mTv);
        addView(mIvAdd, lpIvAdd);
        // The layout's own id matches neither case in onClick, so a click on it does nothing; the
        // listener also makes the layout clickable, so super.onTouchEvent consumes ACTION_DOWN and
        // the rest of the gesture keeps reaching onTouchEvent and the delegates.
        setOnClickListener(this);

        // Posted so the hit rectangles are read after layout has given the views their bounds;
        // until it runs both delegates are null and touches go straight to the default handling.
        // By then getParent must return a View for the cast.
        post(() -> {
            int extendTouch = getResources().getDimensionPixelSize(R.dimen.dp_25);
            Rect rect = new Rect();
            getHitRect(rect);
            // Grows the rectangle by dp_25 on every side; with dp_25 at 25 pixels, a 100 by 30 hit
            // rect becomes 150 by 80.
            rect.set(rect.left - extendTouch, rect.top - extendTouch, rect.right + extendTouch, rect.bottom + extendTouch);
            ((View) getParent()).setTouchDelegate(new AddSubTouchDelegate(rect, this));

            Rect left = new Rect();
            mIvSub.getHitRect(left);
            left.set(left.left - extendTouch, left.top - extendTouch, left.right + extendTouch, left.bottom + extendTouch);
            mLeftTouchDelegate = new TouchDelegate(left, mIvSub);

            Rect right = new Rect();
            mIvAdd.getHitRect(right);
            right.set(right.left - extendTouch, right.top - extendTouch, right.right + extendTouch, right.bottom + extendTouch);
            mRightTouchDelegate = new TouchDelegate(right, mIvAdd);
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The minus delegate is asked first, so where the two enlarged icon areas overlap above
        // the label, the minus icon gets the touch.
        if (mLeftTouchDelegate != null && mLeftTouchDelegate.onTouchEvent(event)) {
            return true;
        }
        if (mRightTouchDelegate != null && mRightTouchDelegate.onTouchEvent(event)) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_sub_left_id:
                // Checked against the current value, so at mMin a minus tap is swallowed without a
                // callback.
                if (mCurrent > mMin) {
                    notifyChange("2");
                }
                break;
            case R.id.add_sub_right_id:
                if (mCurrent < mMax) {
                    notifyChange("1");
                }
                break;
        }
    }

    private void notifyChange(String type) {
        if (mListener != null) {
            mListener.onChanged(mCurrent, type);
        }
    }

    public void setOnChangeListener(OnChangeListener listener) {
        mListener = listener;
    }

    public void setMinAndMax(int min, int max) {
        if (min > max) {
            // Equal bounds are allowed and pin the range to a single value.
            throw new IllegalArgumentException("min must less than max");
        }
        mMin = min;
        mMax = max;
    }

    public void setCurrent(int num) {
        // Only updates the shown value; no listener is called.
        mCurrent = num;
        mTv.setText(String.valueOf(mCurrent));
    }

    public int getCurrent() {
        return mCurrent;
    }
}
