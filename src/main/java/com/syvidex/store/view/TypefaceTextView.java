/*
 * Text view that applies a font from TypefaceUtil at construction, chosen by the typeface_style
 * attribute. The regular font is used when the attribute is absent.
 */
package com.syvidex.store.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.syvidex.store.R;
import com.syvidex.store.utils.TypefaceUtil;

public class TypefaceTextView extends AppCompatTextView {
    private static final int NORMAL_STYLE = 1;
    private static final int BOLD_STYLE = 2;

    public TypefaceTextView(Context context) {
        this(context, null);
    }

    public TypefaceTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TypefaceTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TypefaceTextView);

        // Defaults to NORMAL_STYLE, so views without the attribute still get the custom regular
        // font.
        int typefaceStyle = typedArray.getInt(R.styleable.TypefaceTextView_typeface_style, NORMAL_STYLE);

        typedArray.recycle();

        initTypeface(typefaceStyle);

    }

    /**
     * Only 1 and 2 are handled. Any other value leaves the typeface set up by AppCompatTextView
     * unchanged.
     */
    private void initTypeface(int typefaceStyle) {
        if (typefaceStyle == NORMAL_STYLE) {
            setTypeface(TypefaceUtil.getTypeface());
        } else if (typefaceStyle == BOLD_STYLE) {
            setTypeface(TypefaceUtil.getBoldTypeface());
        }
    }
}
