/*
 * Shows toasts from any thread by routing every display through runOnUiThread onto the main
 * looper. Before showing a new toast it cancels the previous sToast, so it keeps at most one of
 * its own on screen. Text toasts use the platform layout; image toasts build a centred vertical
 * layout in code. sToast is read and written only inside those main-thread runnables, which keeps
 * the replace step consistent without locking.
 */
package com.syvidex.store.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.syvidex.store.MyApp;
import com.syvidex.store.R;

/**
 * Toast工具：同一时间只显示一个Toast，新的替换旧的；可从任意线程调用
 */
public final class ToastUtils {

    /**
     * Bound to the main looper when the class loads, so posts from any thread run on the UI
     * thread.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    /**
     * delayToast的延迟，让页面关闭后Toast仍能显示在下一个页面上
     */
    private static final long DELAY_MILLIS = 300;

    private static Toast sToast;

    private ToastUtils() {
    }

    public static void showShortToast(@StringRes int resId) {
        showShortToast(MyApp.getInstance().getString(resId));
    }

    /**
     * Empty or null text shows nothing.
     */
    public static void showShortToast(CharSequence text) {
        // The empty check runs on the caller's thread before any posting, so nothing is queued for
        // empty text.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        runOnUiThread(() -> {
            // Cancelling first hides a toast still on screen, so rapid calls show only the newest
            // text.
            cancel();
            sToast = Toast.makeText(MyApp.getInstance(), text, Toast.LENGTH_SHORT);
            sToast.show();
        });
    }

    public static void delayToast(CharSequence text) {
        // Always posts, even from the main thread. When the delay ends, showShortToast runs on the
        // main thread and shows the toast at once.
        HANDLER.postDelayed(() -> showShortToast(text), DELAY_MILLIS);
    }

    public static void showShortDefaultSuccessImageToast(String text) {
        showShortImageToast(R.drawable.toast_task_success, text);
    }

    /**
     * 居中显示的图片+文字Toast
     */
    public static void showShortImageToast(@DrawableRes int imageRes, String text) {
        runOnUiThread(() -> {
            Context context = MyApp.getInstance();
            float density = context.getResources().getDisplayMetrics().density;
            // 16dp in px: at density 3 this is 48, giving side padding 96, vertical padding 48 and
            // a 24px gap above the text.
            int padding = (int) (16 * density);

            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            layout.setPadding(padding * 2, padding, padding * 2, padding);
            GradientDrawable background = new GradientDrawable();
            // ARGB: black at CC alpha, about 80% opaque.
            background.setColor(Color.parseColor("#CC000000"));
            background.setCornerRadius(8 * density);
            layout.setBackground(background);

            ImageView imageView = new ImageView(context);
            imageView.setImageResource(imageRes);
            layout.addView(imageView, new LinearLayout.LayoutParams((int) (40 * density), (int) (40 * density)));

            TextView textView = new TextView(context);
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(14);
            textView.setText(text);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = padding / 2;
            layout.addView(textView, params);

            cancel();
            sToast = new Toast(context);
            // Text is not checked in this method, so null or empty text still shows the image.
            sToast.setView(layout);
            sToast.setGravity(Gravity.CENTER, 0, 0);
            sToast.setDuration(Toast.LENGTH_SHORT);
            sToast.show();
        });
    }

    private static void cancel() {
        if (sToast != null) {
            sToast.cancel();
            sToast = null;
        }
    }

    private static void runOnUiThread(Runnable runnable) {
        // Runs inline when already on the main thread, so toasts keep the order of the calls;
        // other threads post to HANDLER.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            HANDLER.post(runnable);
        }
    }
}
