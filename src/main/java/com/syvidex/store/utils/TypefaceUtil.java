/*
 * Each getter creates its typeface of the one condensed sans-serif family on the first call and
 * returns the cached instance after that. The normal and bold instances are cached separately.
 */
package com.syvidex.store.utils;

import android.graphics.Typeface;

/**
 * 数字等使用的统一字体
 */
public final class TypefaceUtil {

    private static final String FAMILY = "sans-serif-condensed";

    private static Typeface sTypeface;
    private static Typeface sBoldTypeface;

    private TypefaceUtil() {
    }

    public static Typeface getTypeface() {
        if (sTypeface == null) {
            sTypeface = Typeface.create(FAMILY, Typeface.NORMAL);
        }
        return sTypeface;
    }

    public static Typeface getBoldTypeface() {
        if (sBoldTypeface == null) {
            sBoldTypeface = Typeface.create(FAMILY, Typeface.BOLD);
        }
        return sBoldTypeface;
    }
}
