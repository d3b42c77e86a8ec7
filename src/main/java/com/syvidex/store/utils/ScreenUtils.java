/*
 * Converts between pixel, dp and sp units, measures text, and reads display metrics and the status
 * bar height, caching each in static fields the first time a getter needs it. The six screen
 * fields share a sentinel of -1, and one lookup through the application's WindowManager fills all
 * of them, so whichever getter runs first pays for the rest. The status bar height is cached the
 * same way but needs an Activity for its resources and window. The remaining methods change an
 * Activity window's status bar layout and color, or its alpha and dimming.
 */
package com.syvidex.store.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import com.syvidex.store.MyApp;

/**
 * 屏幕相关工具
 */
public class ScreenUtils {

    /**
     * Width is measured from the origin to the right edge of the text bounds, so any left offset
     * is added to the ink width; bounds with left 2 and width 40 give 42.
     */
    public static int getTextWidth(String str, Paint paint) {
        Rect bounds = new Rect();
        paint.getTextBounds(str, 0, str.length(), bounds);
        return bounds.left + bounds.width();
    }

    /**
     * Divides by the font-scaled density and adds 0.5 before truncating, which rounds positive
     * values to the nearest whole sp; at scaledDensity 3, 46px gives 15.83 and returns 15, while
     * 47px gives 16.17 and returns 16.
     */
    public static int px2sp(Context context, float pxValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    public static int dp2px(Context context, int dpValue) {
        // Unlike px2sp this casts without rounding, so the fraction is dropped; 1dp at density 1.5
        // becomes 1px.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpValue, context.getResources().getDisplayMetrics()));
    }

    /**
     * Uses the font-scaled density of the display metrics, so the result follows the user's text
     * size setting, and the fraction is truncated as in dp2px.
     */
    public static int sp2px(Context context, int spValue) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                spValue, context.getResources().getDisplayMetrics()));
    }

    public static int getColor(Context context, int colorResId) {
        return ContextCompat.getColor(context, colorResId);
    }

    ////////////////////////////////////////// 获取屏幕尺寸开始 //////////////////////////////////////////
    /**
     * 屏幕宽度,排除虚拟键盘高度
     */
    private static int sScreenWidth = -1;

    /**
     * 屏幕高度,排除虚拟键盘高度
     */
    private static int sScreenHeight = -1;

    /**
     * 屏幕真实宽度(包含虚拟键盘高度)
     */
    private static int sScreenRealWidth = -1;

    /**
     * 屏幕真实高度(包含虚拟键盘高度)
     */
    private static int sScreenRealHeight = -1;

    /**
     * Logical density factor from the display metrics; -1 marks it as not yet read, like the other
     * size fields.
     */
    private static float sDensity = -1;

    private static int sDensityDpi = -1;

    /**
     * 获取屏幕宽度,排除虚拟键盘高度
     */
    public static int getScreenWidth() {
        // Each getter checks only its own field, but realGetScreenSize fills all six, so after the
        // first call from any of them the others return from the cache without a lookup.
        if (sScreenWidth == -1) {
            realGetScreenSize();
        }
        return sScreenWidth;
    }

    /**
     * 获取屏幕高度,排除虚拟键盘高度
     */
    public static int getScreenHeight() {
        if (sScreenHeight == -1) {
            realGetScreenSize();
        }
        return sScreenHeight;
    }

    /**
     * 获取屏幕真实宽度(包含虚拟键盘高度)
     */
    public static int getScreenRealWidth() {
        if (sScreenRealWidth == -1) {
            realGetScreenSize();
        }
        return sScreenRealWidth;
    }

    /**
     * 获取屏幕真实高度(包含虚拟键盘高度)
     */
    public static int getScreenRealHeight() {
        if (sScreenRealHeight == -1) {
            realGetScreenSize();
        }
        return sScreenRealHeight;
    }

    /**
     * 像素密度
     */
    public static float getDensity() {
        if (sDensity == -1) {
            realGetScreenSize();
        }
        return sDensity;
    }

    /**
     * 每寸像素密度
     */
    public static int getDensityDpi() {
        if (sDensityDpi == -1) {
            realGetScreenSize();
        }
        return sDensityDpi;
    }

    /**
     * Reads the window service of the application rather than of an Activity, so it can run before
     * any screen exists, but only once MyApp has an instance. The values are captured once and
     * kept for the life of the process.
     */
    private static void realGetScreenSize() {
        WindowManager wm = (WindowManager) MyApp.getInstance().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        // getMetrics gives the usable area, which leaves out system decorations such as the
        // navigation bar, while getRealMetrics below reports the full physical display size.
        wm.getDefaultDisplay().getMetrics(outMetrics);
        sScreenWidth = outMetrics.widthPixels;
        sScreenHeight = outMetrics.heightPixels;
        sDensity = outMetrics.density;
        sDensityDpi = outMetrics.densityDpi;

        DisplayMetrics realMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getRealMetrics(realMetrics);
        sScreenRealWidth = realMetrics.widthPixels;
        sScreenRealHeight = realMetrics.heightPixels;
    }
    ////////////////////////////////////////// 获取屏幕尺寸结束 //////////////////////////////////////////

    ////////////////////////////////////////// 获取状态栏高度开始 //////////////////////////////////////////

    /**
     * 状态栏高度
     */
    private static int sStatusBarSize = -1;

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarSize(Activity activity) {
        // The Activity is used only on the first call; later calls return the cached value even
        // when given a different Activity.
        if (sStatusBarSize == -1) {
            realGetStatusBarSize(activity);
        }
        return sStatusBarSize;
    }

    /**
     * 获取状态栏高度
     */
    private static void realGetStatusBarSize(Activity activity) {
        if (sStatusBarSize == -1) {
            try {
                Resources resources = activity.getResources();
                // Looks up the platform's public dimension resource by name first; a result of 0
                // means not found and sends the lookup down the reflection path on the internal
                // resource class.
                int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
                if (resourceId <= 0) {
                    Class<?> clazz = Class.forName("com.android.internal.R$dimen");
                    Object object = clazz.newInstance();
                    // The static int field is read through an instance and parsed from its string
                    // form to get the resource id.
                    resourceId = Integer.parseInt(clazz.getField("status_bar_height").get(object).toString());
                }
                if (resourceId > 0) {
                    sStatusBarSize = resources.getDimensionPixelSize(resourceId);
                }

                // If neither resource path gave a positive height, the top of the decor view's
                // visible frame is used, which is whatever top offset the window reports at that
                // moment. A result of 0 is cached too, since only -1 triggers another lookup.
                if (sStatusBarSize <= 0) {
                    // 获取状态栏高度的方法2，从窗口可见区域的顶部获取
                    Rect rectangle = new Rect();
                    Window window = activity.getWindow();
                    window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
                    sStatusBarSize = rectangle.top;
                }
            } catch (Exception e) {
                // Any failure is printed and swallowed; if it happens before a value is stored,
                // the field stays -1 and the next call tries again.
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置全屏模式
     */
    public static void setFullScreen(Activity activity) {
        // Defaults to a transparent status bar so the content shows through beneath it.
        setFullScreen(activity.getWindow(), Color.TRANSPARENT);
    }

    /**
     * 设置全屏模式
     */
    public static void setFullScreen(Activity activity, @ColorInt int statusBarColor) {
        setFullScreen(activity.getWindow(), statusBarColor);
    }

    /**
     * 设置全屏模式
     */
    public static void setFullScreen(Window window) {
        setFullScreen(window, Color.TRANSPARENT);
    }

    /**
     * 设置全屏模式
     */
    public static void setFullScreen(Window window, @ColorInt int statusBarColor) {
        // On Lollipop and later, the layout flags let content extend under the status bar while
        // keeping insets stable, and the given color is painted on the bar. On KitKat only the
        // translucent flag is applied and the color argument is not used; older versions are left
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Android5.0以上版本
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(statusBarColor);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Android4.4以上版本,设置状态栏透明
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    ////////////////////////////////////////// 获取状态栏高度结束 //////////////////////////////////////////

    /**
     * 设置Activity背景颜色的透明度
     */
    public static void setBackgroundAlpha(Activity activity, float alpha) {
        // The window's current attributes are edited and then passed back through setAttributes,
        // which is what makes the new alpha take effect.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;//0.0-1.0
        // Dimming behind is turned off only for exactly 1.0; any other value, including 0 or
        // values above 1, adds FLAG_DIM_BEHIND.
        if (alpha == 1) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(lp);
    }
}
