package com.syvidex.store.utils.floatwindow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

/**
 * Shows the live player in a draggable window over other apps (needs the overlay permission).
 * Only one window exists at a time.
 */
public class FloatWindowManager {

    private static volatile FloatWindowManager sInstance;

    private DragFloatView mFloatView;
    private WindowManager mWindowManager;

    public static FloatWindowManager getInstance() {
        if (sInstance == null) {
            synchronized (FloatWindowManager.class) {
                if (sInstance == null) {
                    sInstance = new FloatWindowManager();
                }
            }
        }
        return sInstance;
    }

    private FloatWindowManager() {
    }

    public boolean checkPermission(Activity activity) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(activity);
    }

    /**
     * Opens the system page where the user grants the overlay permission to this app.
     */
    public void applyPermission(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName()));
            activity.startActivity(intent);
        }
    }

    /**
     * Moves playView into the floating window, placed at the right edge, halfway down.
     *
     * @param isHigh a 16:9 stream, shown as a small box inside the window
     */
    public void showWindow(Activity activity, View playView, boolean isHigh) {
        dismissWindow();
        Context context = activity.getApplicationContext();
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        params.format = PixelFormat.TRANSLUCENT;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        params.gravity = Gravity.TOP | Gravity.START;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        mFloatView = new DragFloatView(context);
        mFloatView.setParams(params);
        mFloatView.addContentView(playView, isHigh);
        mFloatView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7, metrics);
        params.x = metrics.widthPixels - mFloatView.getMeasuredWidth() - margin;
        params.y = (metrics.heightPixels - mFloatView.getMeasuredHeight()) / 2;

        mWindowManager.addView(mFloatView, params);
        mFloatView.setIsShowing(true);
    }

    /**
     * Closes the window and releases the player view from it.
     */
    public void dismissWindow() {
        if (mFloatView != null) {
            mFloatView.setIsShowing(false);
            mFloatView.removeContentView();
            mWindowManager.removeViewImmediate(mFloatView);
            mFloatView = null;
            mWindowManager = null;
        }
    }
}
