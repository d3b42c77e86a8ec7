package com.syvidex.store;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Plays the part of Android around the app under Robolectric: the stand-in server on the proxy port,
 * the launcher intent from the manifest, permissions granted, each started activity created and brought
 * to the front, finished ones taken down, and the main looper run with the clock moving.
 */
public class AppHost extends ExternalResource {

    public StubServer server;
    /** The device's gallery: a test puts photos in it (media.addPhoto) before the app's picker opens. */
    public DeviceMediaStore media;
    /** Told of each activity that comes to the front ("front") and that leaves it ("leave"). */
    public java.util.function.BiConsumer<Activity, String> watcher = (activity, event) -> { };
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private Bitmap screen;

    @Override
    protected void before() throws Throwable {
        // A free port, and the JVM's proxy setting pointed at it (read at each connection).
        server = new StubServer().start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        if (info.requestedPermissions != null) {
            shadowOf(app).grantPermissions(info.requestedPermissions);
        }
        shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId("860000000000001");
        media = Robolectric.setupContentProvider(DeviceMediaStore.class, MediaStore.AUTHORITY);
    }

    @Override
    protected void after() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            stack.get(i).pause().stop().destroy();
        }
        server.stop();
    }

    /** Starts the app as the launcher does and runs it until it settles. */
    public Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        open(intent);
        settle();
        return current();
    }

    /** The activity in front. */
    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Runs the main looper with the clock moving, starting and finishing activities, until nothing is left to do. */
    public void settle() {
        settle(Duration.ofSeconds(10));
    }

    public void settle(Duration clock) {
        long end = System.currentTimeMillis() + 20_000;
        for (long step = 0; step < clock.toMillis() / 100 && System.currentTimeMillis() < end; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            pump();
            frame();
            sleepForNetwork();
        }
        // Then, without moving the clock much, until the server has been quiet for a while.
        while (server.busy(300) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            pump();
            sleepForNetwork();
        }
        shadowOf(Looper.getMainLooper()).idle();
        pump();
    }

    /** Runs the looper until condition holds (requests to the server take real time), or fails after 20 s. */
    public void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            pump();
            sleepForNetwork();
        }
    }

    /** Logs in on the login screen in front with an SMS code, as a user does: phone, code from the "SMS", login. */
    public void logIn(String phone) {
        Activity login = current();
        ((EditText) login.findViewById(R.id.et_code_phone)).setText(phone);
        click("获取验证码");
        waitFor(() -> server.smsCode(phone) != null);
        ((EditText) login.findViewById(R.id.et_code)).setText(server.smsCode(phone));
        click("登录");
    }

    /** The texts that the activity in front shows on screen. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        collect(current().getWindow().getDecorView(), out, null);
        return out;
    }

    /** Clicks the on-screen view that shows text (or its nearest clickable parent) and settles. */
    public void click(String text) {
        List<View> found = new ArrayList<>();
        collect(current().getWindow().getDecorView(), new ArrayList<>(), v -> text.equals(((TextView) v).getText().toString()) && found.add(v));
        if (found.isEmpty()) {
            throw new AssertionError("no view shows \"" + text + "\" in " + texts());
        }
        View view = found.get(0);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle(Duration.ofSeconds(2));
    }

    /** Clicks the view that shows text (or its nearest clickable parent) in the latest shown dialog that shows it, and settles. */
    public void clickInDialog(String text) {
        List<android.app.Dialog> shown = new ArrayList<>(org.robolectric.shadows.ShadowDialog.getShownDialogs());
        for (int i = shown.size() - 1; i >= 0; i--) {
            List<View> found = new ArrayList<>();
            if (shown.get(i).isShowing()) {
                collect(shown.get(i).getWindow().getDecorView(), new ArrayList<>(), v -> text.equals(((TextView) v).getText().toString()) && found.add(v));
            }
            if (!found.isEmpty()) {
                View view = found.get(0);
                while (!view.isClickable() && view.getParent() instanceof View) {
                    view = (View) view.getParent();
                }
                view.performClick();
                settle(Duration.ofSeconds(2));
                return;
            }
        }
        throw new AssertionError("no dialog shows \"" + text + "\"");
    }

    private static void collect(View view, List<String> out, java.util.function.Predicate<View> match) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        View root = view.getRootView();
        if (!view.isShown() || at[0] >= root.getWidth() || at[0] + view.getWidth() <= 0
                || at[1] >= root.getHeight() || at[1] + view.getHeight() <= 0) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
            if (match != null) {
                match.test(view);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out, match);
            }
        }
    }

    /** Draws the front window into a bitmap of its size, as the display would: scrollers and animations run while drawing. */
    private void frame() {
        if (!stack.isEmpty()) {
            View decor = current().getWindow().getDecorView();
            int width = Math.max(1, decor.getWidth());
            int height = Math.max(1, decor.getHeight());
            if (screen == null || screen.getWidth() != width || screen.getHeight() != height) {
                screen = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            }
            decor.draw(new Canvas(screen));
        }
    }

    private void pump() {
        Application app = RuntimeEnvironment.getApplication();
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            open(next);
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = stack.get(i);
            if (controller.get().isFinishing()) {
                if (i == stack.size() - 1) {
                    watcher.accept(controller.get(), "leave");
                }
                stack.remove(i);
                controller.pause().stop().destroy();
                if (i == stack.size() && i > 0) {
                    deliverResult(controller.get(), stack.get(i - 1).get());
                    stack.get(i - 1).restart().resume();
                    watcher.accept(stack.get(i - 1).get(), "front");
                }
            }
        }
    }

    /** Hands the finished activity's result to the one below, if that one started it for a result. */
    private static void deliverResult(Activity finished, Activity caller) {
        try {
            shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        } catch (RuntimeException notStartedForResult) {
            // started with startActivity: no result to deliver
        }
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName component = intent.getComponent() != null ? intent.getComponent() : intent.resolveActivity(app.getPackageManager());
        if (component == null) {
            if ("com.android.camera.action.CROP".equals(intent.getAction())) {
                crop(intent);
            }
            return; // nothing here handles it (a browser, the dialer …)
        }
        Class<? extends Activity> type;
        try {
            type = (Class<? extends Activity>) Class.forName(component.getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        if (!stack.isEmpty()) {
            watcher.accept(current(), "leave");
            stack.get(stack.size() - 1).pause();
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().getClass() == type) {
                    ActivityController<? extends Activity> existing = stack.get(i);
                    while (stack.size() > i + 1) {
                        stack.remove(stack.size() - 1).stop().destroy();
                    }
                    existing.newIntent(intent).resume();
                    watcher.accept(existing.get(), "front");
                    return;
                }
            }
        }
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).stop();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        stack.add(controller);
        watcher.accept(controller.get(), "front");
    }

    /** The device's crop app: it keeps the whole picture, writes it where the caller asked (EXTRA_OUTPUT) and answers OK. */
    private void crop(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        android.net.Uri output = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The picture is read through the resolver (a provider's URI) and left to the collector: closing a
        // descriptor-backed stream needs java.io opened to reflection on this JVM.
        try (java.io.OutputStream out = new java.io.FileOutputStream(output.getPath())) {
            java.io.InputStream in = app.getContentResolver().openInputStream(intent.getData());
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(current()).receiveResult(intent, Activity.RESULT_OK, new Intent());
    }

    private static void sleepForNetwork() {
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
