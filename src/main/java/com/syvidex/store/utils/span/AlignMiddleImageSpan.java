/*
 * Draws an image span centred on the text's ascent–descent band when created with ALIGN_MIDDLE,
 * and otherwise defers entirely to ImageSpan. getSize widens the line metrics when the image is
 * taller than the font, which leaves room for it. draw places the image at the matching vertical
 * offset from the baseline.
 */
package com.syvidex.store.utils.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 可与文字垂直居中对齐的ImageSpan
 */
public class AlignMiddleImageSpan extends ImageSpan {

    /**
     * 与文字垂直居中；其它值同ImageSpan的ALIGN_BOTTOM / ALIGN_BASELINE
     */
    public static final int ALIGN_MIDDLE = -100;

    private final int mVerticalAlignment;

    public AlignMiddleImageSpan(Drawable d) {
        this(d, ALIGN_MIDDLE);
    }

    public AlignMiddleImageSpan(Drawable d, int verticalAlignment) {
        // ImageSpan has no ALIGN_MIDDLE, so the parent gets ALIGN_BOTTOM while the real choice is
        // kept here for the overrides.
        super(d, verticalAlignment == ALIGN_MIDDLE ? ALIGN_BOTTOM : verticalAlignment);
        mVerticalAlignment = verticalAlignment;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (mVerticalAlignment != ALIGN_MIDDLE) {
            return super.getSize(paint, text, start, end, fm);
        }
        Rect rect = getDrawable().getBounds();
        if (fm != null) {
            // Keeps the text's own line height unless the image is taller, then grows the line
            // evenly above and below so the image stays centred.
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            int fontHeight = pfm.descent - pfm.ascent;
            // Example: ascent -28 and descent 7 give a fontHeight of 35. A 45px image adds an
            // extra 10, so ascent becomes -33 and descent 12. An odd extra puts the leftover pixel
            // below.
            int extra = Math.max(0, rect.height() - fontHeight);
            fm.ascent = pfm.ascent - extra / 2;
            fm.descent = pfm.descent + (extra - extra / 2);
            fm.top = Math.min(pfm.top, fm.ascent);
            fm.bottom = Math.max(pfm.bottom, fm.descent);
        }
        // The advance is the bounds' right edge, which equals the image width only when the left
        // bound is 0.
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        if (mVerticalAlignment != ALIGN_MIDDLE) {
            super.draw(canvas, text, start, end, x, top, y, bottom, paint);
            return;
        }
        Drawable d = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Centre of the text between ascent and descent, relative to the baseline y.
        int transY = y + (fm.descent + fm.ascent) / 2 - d.getBounds().height() / 2;
        // save and restore keep the translation from carrying over into later drawing on the same
        // canvas.
        canvas.save();
        canvas.translate(x, transY);
        d.draw(canvas);
        canvas.restore();
    }
}
