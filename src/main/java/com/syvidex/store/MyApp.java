package com.syvidex.store;

import android.app.Application;
import android.text.TextUtils;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syvidex.store.utils.SharedPreferencesUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import cn.jpush.android.api.JPushInterface;

/**
 * The application: the global Context of the preference, network and device helpers, the push
 * registration, and the crash log that MainActivity uploads on the next start.
 */
public class MyApp extends Application {

    private static final int PUSH_ALIAS_SEQUENCE = 1;

    private static MyApp sInstance;

    static {
        // The screens were written for SmartRefreshLayout 1.x, which had a header and footer built in;
        // 2.x takes them from these creators.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
    }

    public static MyApp getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        JPushInterface.init(this);
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            writeCrash(e);
            if (handler != null) {
                handler.uncaughtException(thread, e);
            }
        });
    }

    /**
     * Binds the push registration to the logged-in user.
     */
    public static void initRegistrationID() {
        initRegistrationID(false);
    }

    /**
     * @param logout true removes the binding (the user logs out)
     */
    public static void initRegistrationID(boolean logout) {
        if (logout) {
            JPushInterface.deleteAlias(sInstance, PUSH_ALIAS_SEQUENCE);
        } else if (!TextUtils.isEmpty(SharedPreferencesUtils.getUid())) {
            JPushInterface.setAlias(sInstance, PUSH_ALIAS_SEQUENCE, SharedPreferencesUtils.getUid());
        }
    }

    // Read and deleted by MainActivity.uploadCrash().
    private void writeCrash(Throwable e) {
        File dir = getExternalFilesDir("");
        if (dir == null) {
            return;
        }
        try (PrintWriter writer = new PrintWriter(new FileWriter(new File(dir, "crash.txt")))) {
            e.printStackTrace(writer);
        } catch (IOException ignored) {
        }
    }
}
