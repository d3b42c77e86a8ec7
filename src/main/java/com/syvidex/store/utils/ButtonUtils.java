package com.syvidex.store.utils;

import android.os.SystemClock;

/**
 * 防止按钮快速重复点击
 */
public final class ButtonUtils {

    private static final long DEFAULT_DIFF = 500;

    private static long sLastClickTime;
    /**
     * No click has been seen until this changes, so the very first click is never a double click.
     */
    private static int sLastButtonId = Integer.MIN_VALUE;

    private ButtonUtils() {
    }

    public static boolean isFastDoubleClick() {
        return isFastDoubleClick(-1, DEFAULT_DIFF);
    }

    public static boolean isFastDoubleClick(int buttonId) {
        return isFastDoubleClick(buttonId, DEFAULT_DIFF);
    }

    /**
     * True when the same id was clicked less than diff ms ago; such a click is dropped and does not
     * restart the interval. A click on another id always passes.
     */
    public static boolean isFastDoubleClick(int buttonId, long diff) {
        long time = SystemClock.elapsedRealtime();
        if (sLastButtonId == buttonId && time - sLastClickTime < diff) {
            return true;
        }
        sLastClickTime = time;
        sLastButtonId = buttonId;
        return false;
    }
}
