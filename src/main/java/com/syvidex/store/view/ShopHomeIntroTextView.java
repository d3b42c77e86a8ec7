/*
 * Shows an introduction at the fixed width dp_272, folded to two lines that end in "..." and a
 * small icon. A tap anywhere on the view switches between this folded form and the full text by
 * rendering again the text last passed to setExpandText.
 */
package com.syvidex.store.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.syvidex.store.R;
import com.syvidex.store.utils.Utils;
import com.syvidex.store.utils.span.AlignMiddleImageSpan;

public class ShopHomeIntroTextView extends ETextView implements View.OnClickListener {

    private String mText;

    private boolean mExpand = false;

    private int mTextWidth = Utils.getDimensionPixelSize(R.dimen.dp_272);

    private Drawable mDrawable = Utils.getDrawable(R.drawable.shop_home_intro_more_img);

    public ShopHomeIntroTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int size = Utils.getDimensionPixelSize(R.dimen.dp_10);
        // Gives the icon a 10dp square size once, before any span uses it.
        mDrawable.setBounds(0, 0, size, size);
        setOnClickListener(this);
    }

    public ShopHomeIntroTextView(Context context) {
        this(context, null);
    }

    public ShopHomeIntroTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setExpandText(String text) {
        mText = text;
        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(getTextSize());
        StaticLayout staticLayout = new StaticLayout(text, textPaint, mTextWidth, Layout.Alignment.ALIGN_NORMAL, getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        int lineCount = staticLayout.getLineCount();
        // mExpand is kept across calls, so new text set while expanded is shown in full.
        if (lineCount <= 2 || mExpand) {
            setCustomText(text);
        } else {
            // Keeps about a third of the second line; for example, with dp_272 at 272 pixels this
            // is (int) 92.48 = 92 pixels.
            int maxSize = (int) (mTextWidth * 0.34f);
            int lineStart = staticLayout.getLineStart(1);
            for (int i = staticLayout.getLineEnd(1) - 1; i >= lineStart; i--) {
                if (textPaint.measureText(text, lineStart, i) < maxSize) {
                    // The two trailing spaces leave room after the dots; the last one is replaced
                    // on screen by the icon span.
                    String tempText = text.substring(0, i) + "...  ";
                    SpannableString spannableString = new SpannableString(tempText);
                    spannableString.setSpan(new AlignMiddleImageSpan(mDrawable), spannableString.length() - 1, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    setCustomText(spannableString);
                    break;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        mExpand = !mExpand;
        setExpandText(mText);
    }
}
