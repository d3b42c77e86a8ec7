/*
 * A TextView that cuts its text with a trailing "..." so the text fits within a maximum width in
 * pixels, taken from a styleable attribute. The constructor reads the text, the width limit and a
 * custom-font flag, then sends the text through setCustomText. The measurement uses the current
 * text size, so the text size should be set before text is given.
 */
package com.syvidex.store.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.syvidex.store.R;
import com.syvidex.store.utils.TypefaceUtil;
import com.syvidex.store.utils.Utils;

public class MaxWidthTextView extends AppCompatTextView {

    private float mMaxWidth;

public MaxWidthTextView(Context context) {
        this(context, null);
    }

    public MaxWidthTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxWidthTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MaxWidthTextView);
        // The attributes are read by index: 0 is the text, 1 is the maximum width and 2 is the
        // font flag. With no width set, the limit is Integer.MAX_VALUE, so the text is never cut.
        mMaxWidth = ta.getDimension(1, Integer.MAX_VALUE);
        String text = ta.getString(0);
        boolean isCustomFont = ta.getBoolean(2, false);
        ta.recycle();

        setCustomText(text);
        if (isCustomFont) {
            setTypeface(TypefaceUtil.getTypeface());
        }
    }

    public void setCustomText(String value) {
        if (TextUtils.isEmpty(value)) {
            setText("");
            return;
        }

        int length = value.length();

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(getTextSize());

        float fullWidth = paint.measureText(value);
        if (fullWidth <= mMaxWidth) {
            setText(value);
            return;
        }

        // One character is dropped at a time from the end, and "..." is appended each time, until
        // the result fits. For example, "Streamer" with "Streame..." too wide then tries
        // "Stream...". At i=0 only "..." is tried. If even that is too wide, no text is set and
        // the earlier text stays.
        for (int i = length - 1; i >= 0; i--) {
            String text = value.substring(0, i) + "...";
            float width = paint.measureText(text);
            if (width <= mMaxWidth) {
                setText(text);
                break;
            }
        }
    }

    public void setCustomText(int resId) {
        setCustomText(Utils.getString(resId));
    }
}
