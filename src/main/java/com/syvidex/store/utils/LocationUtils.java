/*
 * Answers a one-shot location request without starting any updates. It reads the cached last-known
 * fixes of the system providers, keeps the newest one and packs it into an AMapLocation for the
 * caller's listener. Permission is checked first. The no-permission and no-fix cases come back as
 * error codes on that same result object, not as exceptions. The listener is always posted to the
 * main looper, so it is never called directly inside location(). toLocationSetting stands apart
 * and only opens the system settings page.
 */
package com.syvidex.store.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.syvidex.store.MyApp;

/**
 * 单次定位
 */
public final class LocationUtils {

    /**
     * Holding either one of these is enough for hasPermission.
     */
    public static final String[] LOCATION_PERMISSION = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * AMap的错误码：12缺少定位权限，13定位失败（没有可用的位置）
     */
    private static final int ERROR_NO_PERMISSION = 12;
    private static final int ERROR_NO_LOCATION = 13;

    /**
     * The order here does not pick the winner; getLastKnownLocation keeps whichever fix has the
     * newest time.
     */
    private static final String[] PROVIDERS = {
            LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER
    };

    private LocationUtils() {
    }

    /**
     * Delivers one result on the main thread: the newest last-known position of the system
     * providers with error code 0, or error code 12 without permission and 13 without any fix.
     */
    public static void location(AMapLocationListener listener) {
        Context context = MyApp.getInstance();
        // The "lbs" provider name is set on every result, including the error ones.
        AMapLocation result = new AMapLocation("lbs");
        if (!hasPermission(context)) {
            result.setErrorCode(ERROR_NO_PERMISSION);
        } else {
            Location best = getLastKnownLocation(context);
            if (best == null) {
                result.setErrorCode(ERROR_NO_LOCATION);
            } else {
                result.setLatitude(best.getLatitude());
                result.setLongitude(best.getLongitude());
                // Only latitude, longitude and time are copied from the system fix; all other
                // fields keep their defaults.
                result.setTime(best.getTime());
                result.setErrorCode(AMapLocation.LOCATION_SUCCESS);
            }
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onLocationChanged(result));
    }

    private static boolean hasPermission(Context context) {
        for (String permission : LOCATION_PERMISSION) {
            // Returns on the first granted permission, so coarse location alone counts.
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    /**
     * The lint check is silenced because location() checks permission before calling this. Any
     * exception from a provider is still caught per provider below.
     */
    @SuppressLint("MissingPermission")
    private static Location getLastKnownLocation(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location best = null;
        for (String provider : PROVIDERS) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                // The strict > keeps the earlier provider on a tie: if GPS and network both carry
                // time 1000, the GPS fix stays.
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            } catch (Exception e) {
                // A provider that is missing or refused is skipped.
            }
        }
        return best;
    }

    /**
     * 打开系统定位设置页面
     */
    public static void toLocationSetting(Activity activity) {
        try {
            activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        } catch (Exception e) {
            e.printStackTrace();
            // Reached when starting the settings page throws, for example when no activity handles
            // the intent; the user is then asked to turn location on by hand.
            ToastUtils.showShortToast("请手动打开定位服务");
        }
    }
}
