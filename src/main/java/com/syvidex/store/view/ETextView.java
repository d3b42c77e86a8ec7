/*
 * Shows text with every line forced to a height equal to the view's current text size. Each
 * non-null text is put in a SpannableStringBuilder carrying one ExcludeInnerLineSpaceSpan sized to
 * that text size, then set on the view. The XML constructor reads index 0 of the ETextView
 * styleable, and the int overload resolves a string resource first; both go through the same path.
 */
package com.syvidex.store.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.syvidex.store.R;
import com.syvidex.store.utils.Utils;

public class ETextView extends AppCompatTextView {

    public ETextView(Context context) {
        this(context, null);
    }

    public ETextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ETextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ETextView);
        String text = typedArray.getString(0);
        typedArray.recycle();
        setCustomText(text);
    }

    public void setCustomText(int resId) {
        setCustomText(Utils.getString(resId));
    }

    public void setCustomText(CharSequence text) {
        // Null input leaves the current text unchanged.
        if (text == null) {
            return;
        }
        SpannableStringBuilder ssb;
        // Text size in pixels, truncated and read at call time, so spans already set keep the old
        // height if the text size changes later.
        int lhPx = (int) getTextSize();
        if (text instanceof SpannableStringBuilder) {
            // A builder passed in is reused, so the span is added to the caller's object; passing
            // the same builder twice gives it two spans.
            ssb = (SpannableStringBuilder) text;
            ssb.setSpan(new ExcludeInnerLineSpaceSpan(lhPx), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            ssb = new SpannableStringBuilder(text);
            ssb.setSpan(new ExcludeInnerLineSpaceSpan(lhPx), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(ssb);
    }

}
