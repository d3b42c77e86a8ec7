package com.syvidex.store;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Environment;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The device's answer to Environment.isExternalStorageManager() (Robolectric's own throws): all-files access is
 * held when MANAGE_EXTERNAL_STORAGE is granted to the app, as the user grants it in the system settings.
 * Registered for every test in robolectric.properties; the rest of Environment stays Robolectric's.
 */
@Implements(Environment.class)
public class DeviceEnvironment extends ShadowEnvironment {

    @Implementation
    protected static boolean isExternalStorageManager() {
        return RuntimeEnvironment.getApplication().checkSelfPermission(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }
}
