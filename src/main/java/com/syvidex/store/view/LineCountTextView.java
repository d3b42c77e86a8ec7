/*
 * Shows a string whole when it fits in three lines at a given width. Otherwise it either cuts the
 * third line with an ellipsis or appends a bold, clickable collapse label. The text is laid out
 * with a StaticLayout that uses a new paint carrying only the view's text size, plus the view's
 * line spacing and font padding, so the width passed in should be the width the text will really
 * get. All text passes through ETextView.setCustomText, which sets the fixed line height.
 */
package com.syvidex.store.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * 根据行数自动决定是否显示收起按钮
 */

public class LineCountTextView extends ETextView {
    public LineCountTextView(Context context) {
        this(context, null);
    }

    public LineCountTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineCountTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setExpandText(String sourceText, int width, boolean expandable) {
        setExpandText(sourceText, width, expandable, null);
    }

    /**
     * Returns true only when expandable is false and the text takes more than three lines; the
     * listener is used only in the expandable case.
     */
    public boolean setExpandText(String sourceText, int width, boolean expandable, View.OnClickListener listener) {
        TextPaint paint = new TextPaint();
        paint.setTextSize(getTextSize());
        StaticLayout layout = new StaticLayout(sourceText, paint, width, Layout.Alignment.ALIGN_NORMAL, getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        int lineCount = layout.getLineCount();
        boolean needSpan = false;
        // Up to three lines, the text is shown whole with no label or ellipsis.
        if (lineCount <= 3) {
            setCustomText(sourceText);
        } else {
            if (!expandable) {
                // The kept part of the third line may take at most half the given width.
                int expandWidth = width / 2;
                // Index 2 is the third line.
                int line2Start = layout.getLineStart(2);
                int line2End = layout.getLineEnd(2);
                // Walks back from the end of the third line to the first cut that is narrower than
                // half the width. An empty slice measures 0, so a cut is found whenever
                // expandWidth is positive.
                for (int i = line2End - 1; i >= line2Start; i--) {// -1 to exclude \n
                    if (paint.measureText(sourceText, line2Start, i) < expandWidth) {
                        setCustomText(sourceText.substring(0, i) + "...");
                        break;
                    }
                }
                needSpan = true;
            } else {
                int lastLine = lineCount - 1;
                int lastLineStart = layout.getLineStart(lastLine);
                int lastLineEnd = layout.getLineEnd(lastLine);
                // Checks whether the last line still fits once the label is appended.
                float needWidth = paint.measureText(sourceText.substring(lastLineStart, lastLineEnd) + " 收起");
                String collapse = " 收起";
                // This compares against the width argument, the same width used for the layout
                // above, so the result does not depend on whether the view has been laid out.
                if (needWidth > width) {
                    // E.g. needWidth 620 against width 600 moves the label onto its own line.
                    collapse = "\n收起";
                }
                SpannableString ssb = new SpannableString(sourceText + collapse);
                ClickableSpan span = new ClickableSpanNoUnderline() {
                    @Override
                    public void onClick(View widget) {
                        if (listener != null) {
                            listener.onClick(widget);
                        }
                    }
                };
                // Both spans cover only the two label characters, leaving out the space or newline
                // before them.
                ssb.setSpan(span, ssb.length() - 2, ssb.length(),
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                StyleSpan span1 = new StyleSpan(Typeface.BOLD);
                ssb.setSpan(span1, ssb.length() - 2, ssb.length(),
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                // ClickableSpan clicks are only delivered with this movement method; it stays on
                // the view after later calls.
                setMovementMethod(LinkMovementMethod.getInstance());
                setCustomText(ssb);
            }
        }
        return !expandable && needSpan;
    }

    /**
     * Clickable span drawn in a fixed blue with no underline; each subclass supplies onClick.
     */
    static abstract class ClickableSpanNoUnderline extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(0xff4b94ed);
            ds.setUnderlineText(false);
        }
    }
}
