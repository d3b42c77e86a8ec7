/*
 * Line-height span that rescales each line's font metrics so that descent minus ascent equals the
 * fixed pixel height given at construction, keeping descent's share of the line.
 */
package com.syvidex.store.view;

import android.graphics.Paint;
import android.text.style.LineHeightSpan;

public class ExcludeInnerLineSpaceSpan implements LineHeightSpan {

    private final int mHeight;

    public ExcludeInnerLineSpaceSpan(int lhPx) {
        mHeight = lhPx;
    }

    @Override
    public void chooseHeight(CharSequence text, int start, int end, int spanStartV, int v, Paint.FontMetricsInt fm) {
        // 原始行高 = fm.descent - fm.ascent
        int originHeight = fm.descent - fm.ascent;
        if (originHeight <= 0) {
            return;
        }
        // 需要缩小的比例
        float ratio = mHeight * 1.0f / originHeight;
        fm.descent = Math.round(fm.descent * ratio);
        // E.g. height 30, ascent -40, descent 10: ratio 0.6, descent 6, ascent -24.
        fm.ascent = fm.descent - mHeight;
    }

}
