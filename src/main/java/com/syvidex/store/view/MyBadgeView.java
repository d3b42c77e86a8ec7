/*
 * A text view that shows a count of at most 99 and hides itself when the count is zero or less.
 */
package com.syvidex.store.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class MyBadgeView extends AppCompatTextView {
public MyBadgeView(@NonNull Context context) {
        this(context, null);
    }

    public MyBadgeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyBadgeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Values above 99 show as 99. The text is updated even when the view is hidden, and INVISIBLE
     * keeps its layout space.
     */
    public void setNum(int value) {
        int num = value > 99 ? 99 : value;
        setText(String.valueOf(num));
        if (num <= 0) {
            setVisibility(INVISIBLE);
        } else {
            setVisibility(VISIBLE);
        }
    }
}
