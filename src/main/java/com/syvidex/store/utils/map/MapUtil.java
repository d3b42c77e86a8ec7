/*
 * Opens external map apps through URI intents to show or route to a coordinate, and reports which
 * of three map packages are installed. Each open method catches any launch failure, logs it, and
 * shows a short failure toast instead of crashing.
 */
package com.syvidex.store.utils.map;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.syvidex.store.R;
import com.syvidex.store.utils.ToastUtils;

import java.util.List;

public class MapUtil {
    private static final String GAODE_PKG = "com.autonavi.minimap"; // 高德地图

    private static final String BAIDU_PKG = "com.baidu.BaiduMap"; // 百度地图

    private static final String TENCENT_PKG = "com.tencent.map"; // 腾讯地图


    /**
     * 打开高德地图导航
     *
     * @param context
     */
    public static void openGaoDe(Context context, double lat, double lon) {
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            // The empty start fields leave the origin to the map app; only the destination
            // latitude and longitude are filled.
            intent.setData(Uri.parse("amapuri://route/plan/?sid=&slat=" + "" + "&slon=" + "" + "&sname=" + "" + "&did=" + "" + "&dlat=" + lat + "&dlon=" + lon + "&dname=" + "" + "&dev=0&t=0"));
            // Limits the intent to that one package, so it fails rather than opening a chooser
            // when the package is absent.
            intent.setPackage("com.autonavi.minimap");
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShortToast("打开失败");
        }
    }


    /**
     * 打开百度地图
     *
     * @param context
     */
    public static void openBaidu(Context context, double lat, double lon) {
        try {
            Intent intent = new Intent();
            // Converts from GCJ-02 to BD-09 coordinates before building the geocoder URI.
            double[] bd09 = GPSUtil.gcj02_To_Bd09(lat, lon);
            intent.setData(Uri.parse("baidumap://map/geocoder?location=" + bd09[0] + "," + bd09[1]));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShortToast("打开失败");
        }
    }


    /**
     * 打开腾讯导航
     *
     * @param context
     */
    public static void openTencent(Context context, String name, double lat, double lon) {
        try {
            // The name is URI-encoded so spaces or ampersands cannot break the query; the app name
            // is sent as the referer.
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("qqmap://map/routeplan?type=drive&from=&fromcoord=&to=" + Uri.encode(name) + "&tocoord=" + lat + "," + lon + "&policy=0&referer=" + context.getString(R.string.app_name)));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShortToast("打开失败");
        }
    }

    // 判断是否安装了指定包名的应用
    private static boolean isInstallApk(Context context, String pkgName) {
        // Flag 0 asks for no extra package data, and a linear scan finds an exact package name
        // match.
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        for (PackageInfo packageInfo : packages) {
            if (pkgName.equals(packageInfo.packageName)) {
                return true;
            }
        }
        return false;
    }

    // 判断是否安装高德、百度、腾讯地图
    public static boolean[] getMapInstall(Context context) {
        // Index order matches the constants above: 0, 1, 2 for the first, second and third
        // package.
        boolean[] maps = new boolean[3];
        maps[0] = isInstallApk(context, GAODE_PKG);
        maps[1] = isInstallApk(context, BAIDU_PKG);
        maps[2] = isInstallApk(context, TENCENT_PKG);
        return maps;
    }
}
