/*
 * Limits text input to unsigned decimal amounts with at most digits places after the point, 2 by
 * default. It returns the accepted text, or "" to reject the edit.
 */
package com.syvidex.store.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;

public class MoneyValueFilter extends DigitsKeyListener {

    private static final String TAG = "MoneyValueFilter";
    private              int    digits;

    public MoneyValueFilter() {
        // The arguments turn the sign off and the decimal point on for the parent's character
        // check.
        super(false, true);
        digits = 2;
    }

    public MoneyValueFilter setDigits(int d) {
        digits = d;
        return this;
    }

    @Override
    public CharSequence filter(
            CharSequence source,
            int start,
            int end,
            Spanned dest,
            int dstart,
            int dend
    ) {
        // If the parent removed disallowed characters, the rest of the checks work on its result,
        // reindexed from 0.
        CharSequence result = super.filter(source, start, end, dest, dstart, dend);
        if (result != null) {
            source = result;
            start = 0;
            end = result.length();
        }
        final int sourceLength = end - start;
        if (sourceLength == 0) {
            return source;
        }
        // Typing a point at the start becomes "0.".
        if (source.toString().equals(".") && dstart == 0) {
            return "0.";
        }
        // While the field holds just "0", only a point is accepted, which blocks values such as
        // "05".
        if (!source.toString().equals(".")
                && dest.toString().equals("0")) {
            return "";
        }

        final int destLength = dest.length();
        // If a point already sits before the cursor, this counts the fraction digits after the
        // edit. For example, with dest "1.2" and "3" inserted at 3, the count is (3-2)-0+1=2, so
        // it is accepted. Another digit would make 3, which exceeds 2, so it is rejected.
        for (int i = 0; i < dstart; i++) {
            if (dest.charAt(i) == '.') {
                return (destLength - (i + 1)) - (dend - dstart) + sourceLength > digits ?
                        "" :
                        new SpannableStringBuilder(source, start, end);
            }
        }

        // If the inserted text holds a point, the characters after it plus those after dend in
        // dest must fit within digits.
        for (int i = start; i < end; ++i) {
            if (source.charAt(i) == '.') {
                if ((destLength - dend) + (end - (i + 1)) > digits) {
                    return "";
                }
                break;
            }
        }
        return new SpannableStringBuilder(source, start, end);
    }
}
