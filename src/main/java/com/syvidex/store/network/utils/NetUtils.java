/*
 * Static connectivity helpers. One checks through the application instance whether an active
 * network is available; the other offers the user a way to open the system settings. The private
 * constructor keeps the class from being instantiated.
 */
package com.syvidex.store.network.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.syvidex.store.MyApp;
import com.syvidex.store.utils.ToastUtils;

public class NetUtils {
    private NetUtils(){
        /*空实现*/
    }

    /**
     * 获取网络是否可用
     *
     * @return true网络可用,false网络不可用
     */
    public static boolean isNetworkAvailable() {
        Context context = MyApp.getInstance();
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            return false;
        } else {
            // Returns true only when an active network exists and reports itself available; no
            // active network gives false.
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null && info.isAvailable()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 显示设置网络对话框
     */
    public static void showSettingDialog(final Context context) {
        final Intent netSettingIntent = new Intent(Settings.ACTION_SETTINGS);
        // When no activity can handle the settings intent, a short toast is shown in place of the
        // dialog.
        if (netSettingIntent.resolveActivity(context.getPackageManager()) == null) {
            ToastUtils.showShortToast("网络连接不可用");
        } else {
            // The dialog cannot be cancelled with back or an outside tap, so the user must pick a
            // button. The negative button has no listener and just closes the dialog.
            new AlertDialog.Builder(context)
                    .setTitle("网络设置提示")
                    .setCancelable(false)
                    .setMessage("网络连接不可用，是否进行设置？")
                    .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            context.startActivity(netSettingIntent);
                        }
                    }).setNegativeButton("取消", null).show();
        }
    }
}
