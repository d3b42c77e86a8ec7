/*
 * Shows text as an expandable block: text of three lines or fewer at the given width is shown as
 * is, longer text is cut inside its third line and ends in a tappable "展开", and the expanded form
 * ends in a tappable "收起". Each tap runs setExpandText again with the opposite state and passes
 * the new state to the listener when one is given.
 */
package com.syvidex.store.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;

public class ShopHomeContentTextView extends ETextView {

    public ShopHomeContentTextView(Context context) {
        this(context, null);
    }

    public ShopHomeContentTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShopHomeContentTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setExpandText(String content, int width, boolean expand, OnChangeListener listener) {
        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(getTextSize());
        // Measures with a new TextPaint that carries only this view's text size, plus its line
        // spacing and font padding, so the breaks match the view only as far as these settings do.
        StaticLayout staticLayout = new StaticLayout(content, textPaint, width, Layout.Alignment.ALIGN_NORMAL, getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        int lineCount = staticLayout.getLineCount();
        if (lineCount <= 3) {
            setCustomText(content);
        } else {
            if (!expand) {
                // Keeps at most two thirds of the third line so that "...展开" fits after it; e.g. a
                // width of 300 gives 198 pixels.
                int maxSize = (int) (width * 0.66f);
                int lineStart = staticLayout.getLineStart(2);
                // Walks back from the end of the third line and cuts at the first index where the
                // kept part of that line is narrower than maxSize.
                for (int i = staticLayout.getLineEnd(2) - 1; i >= lineStart; i--) {
                    if (textPaint.measureText(content, lineStart, i) < maxSize) {
                        setExpandTextInternal(content.substring(0, i) + "...展开", () -> {
                            setExpandText(content, width, true, listener);
                            dispatchListener(listener, true);
                        });
                        break;
                    }
                }
            } else {
                String text = content + "收起";
                int lineStart = staticLayout.getLineStart(lineCount - 1);
                int lineEnd = staticLayout.getLineEnd(lineCount - 1);
                float measureText = textPaint.measureText(content.substring(lineStart, lineEnd) + "收起");
                // If "收起" would overflow the last line it moves to a line of its own, which still
                // leaves it as the last two characters.
                if (measureText > width) {
                    text = content + "\n收起";
                }
                setExpandTextInternal(text, () -> {
                    setExpandText(content, width, false, listener);
                    dispatchListener(listener, false);
                });
            }
        }
    }

    private void dispatchListener(OnChangeListener listener, boolean expand) {
        if (listener != null) {
            listener.onChange(expand);
        }
    }

    private void setExpandTextInternal(String customText, Runnable runnable) {
        SpannableString ss = new SpannableString(customText);
        ClickableSpan clickableSpan = new ClickableSpanNoUnderline() {
            @Override
            public void onClick(View widget) {
                runnable.run();
            }
        };
        // Both labels are two characters long, so the clickable, bold spans cover exactly the
        // label.
        ss.setSpan(clickableSpan, ss.length() - 2, ss.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        ss.setSpan(styleSpan, ss.length() - 2, ss.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // LinkMovementMethod is what lets taps reach the ClickableSpan.
        setMovementMethod(LinkMovementMethod.getInstance());
        setCustomText(ss);
    }

    public interface OnChangeListener {
        void onChange(boolean expand);
    }

    abstract static class ClickableSpanNoUnderline extends ClickableSpan {

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Drawn in a fixed grey without the default link underline.
            ds.setColor(0xff565656);
            ds.setUnderlineText(false);
        }
    }
}
