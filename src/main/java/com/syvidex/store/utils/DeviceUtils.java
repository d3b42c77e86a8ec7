/*
 * Reads identifiers of the device through the application instance's context. getDeviceSN tries
 * the telephony device ID and then the SIM serial. It reads the Android ID only if a telephony
 * call throws, and otherwise ends with "". getSimSerialNumber falls back to a random integer
 * string, so its result can change between calls.
 */
package com.syvidex.store.utils;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.syvidex.store.MyApp;

import java.util.Random;

public class DeviceUtils {

    /**
     * The private constructor leaves only the static methods usable.
     */
    private DeviceUtils() {
    }


    /**
     * 设备Id
     */
    public static String getDeviceSN() {
        String id = "";
        Context context = MyApp.getInstance();
        try {
            // 获取设备Id
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            id = telephonyManager.getDeviceId();
            if (!TextUtils.isEmpty(id)) {
                return id;
            }
            // 设备Id为空，获取SIMSerialNumber
            id = telephonyManager.getSimSerialNumber();
            if (!TextUtils.isEmpty(id)) {
                return id;
            }
        } catch (Exception e) {
            // 获取androidID
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (!TextUtils.isEmpty(id)) {
                return id;
            }
        }
        // Reached when both telephony values are empty, or when the Android ID lookup is also
        // empty.
        return "";
    }

    /**
     * SIMSerialNumber
     */
    public static String getSimSerialNumber() {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) MyApp.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
            String id = telephonyManager.getSimSerialNumber();
            if (!TextUtils.isEmpty(id)) {
                return id;
            }
            // The random fallback seeded by the current time can be negative, giving a result such
            // as "-123".
            return "" + new Random(System.currentTimeMillis()).nextInt();
        } catch (Exception e) {
            return "" + new Random(System.currentTimeMillis()).nextInt();
        }
    }
}
