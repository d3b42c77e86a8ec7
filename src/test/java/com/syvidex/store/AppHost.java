package com.syvidex.store;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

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
    /** The request (caller and code) that each screen started for a result answers. */
    private final java.util.Map<Activity, Object> requests = new java.util.HashMap<>();
    private Bitmap screen;
    /** The id of the next download that the device's download service takes (DownloadManager numbers them from 0). */
    private long downloads;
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
        // The device's shared storage: its public folders (Download, DCIM …) under its root, and the camera's folder.
        java.io.File storage = android.os.Environment.getExternalStorageDirectory();
        DeviceEnvironment.setExternalStoragePublicDirectory(storage.toPath());
        new java.io.File(storage, android.os.Environment.DIRECTORY_DCIM + "/Camera").mkdirs();
        // The device's media scanner: a file that the app asks it to scan joins the gallery.
        android.content.IntentFilter scan = new android.content.IntentFilter(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scan.addDataScheme("file");
        app.registerReceiver(new android.content.BroadcastReceiver() {
            @Override
            public void onReceive(android.content.Context context, Intent intent) {
                android.content.ContentValues values = new android.content.ContentValues();
                values.put(MediaStore.MediaColumns.DATA, intent.getData().getPath());
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, intent.getData().getLastPathSegment());
                values.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000 + media.rows.size());
                media.insert(MediaStore.Files.getContentUri("external"), values);
            }
        }, scan);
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

    /**
     * Opens an orphan fragment in front of what runs, in a screen of the app's own kind (a BaseActivity, as each of the
     * app's screens that holds fragments is), and settles. Returns the fragment.
     */
    @SuppressWarnings("unchecked")
    public <F extends Fragment> F openFragment(Class<F> type, Bundle args) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName(app, FragmentHost.class));
        open(new Intent(app, FragmentHost.class).putExtra("fragment", type.getName()).putExtra("args", args));
        settle();
        return (F) ((FragmentHost) current()).getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    /** The screen that holds an orphan fragment: the app's fragment-holding layout with the fragment in its container. */
    public static class FragmentHost extends com.syvidex.store.ui.base.BaseActivity {
        @Override
        protected int getLayoutId() {
            return R.layout.activity_shop_cart;
        }

        @Override
        protected void initViews(Bundle savedInstanceState) {
            Fragment fragment = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), getIntent().getStringExtra("fragment"));
            fragment.setArguments(getIntent().getBundleExtra("args"));
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commitNow();
        }
    }

    /** The activity in front. */
    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Recreates the activity in front, as a configuration change does, settles and returns the new one. */
    public Activity recreate() {
        stack.get(stack.size() - 1).recreate();
        settle();
        return current();
    }

    /** Runs the main looper with the clock moving, starting and finishing activities, until nothing is left to do. */
    public void settle() {
        settle(Duration.ofSeconds(10));
    }

    public void settle(Duration clock) {
        // The app's clock moves its whole span however long a busy machine takes to draw the frames.
        for (long step = 0; step < clock.toMillis() / 100; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            pump();
            frame();
            sleepForNetwork();
        }
        // Then, without moving the clock much, until the server has been quiet for a while.
        long end = System.currentTimeMillis() + 20_000;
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
        for (View window : windows()) {
            collect(window, out, null);
        }
        return out;
    }

    /** Clicks the on-screen view that shows text (or its nearest clickable parent), in the top window that has one, and settles. */
    public void click(String text) {
        List<View> found = new ArrayList<>();
        for (View window : windows()) {
            collect(window, new ArrayList<>(), v -> text.equals(((TextView) v).getText().toString()) && found.add(v));
        }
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

    /** The windows on screen, the top one first: the dialogs that the activity in front shows, then the activity itself. */
    public List<View> windows() {
        List<View> out = new ArrayList<>();
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && dialogs.get(i).getWindow() != null && ownerOf(dialogs.get(i).getContext()) == current()) {
                out.add(dialogs.get(i).getWindow().getDecorView());
            }
        }
        out.add(current().getWindow().getDecorView());
        return out;
    }

    /** Taps the view with id in the top window that shows it (it must be on screen with a size a finger can hit) and settles. */
    public void tap(int id) {
        for (View window : windows()) {
            View view = window.findViewById(id);
            if (view != null && view.isShown()) {
                if (view.getWidth() == 0 || view.getHeight() == 0) {
                    throw new AssertionError("view " + view + " has no size");
                }
                view.performClick();
                settle(Duration.ofSeconds(2));
                return;
            }
        }
        throw new AssertionError("no shown view with id " + id);
    }

    /**
     * Plays the part of the WebView's engine (which doesn't run here) for the page that the WebView with id was asked
     * to load: fetches it as the WebView would (through the proxy), tells the screen's clients its title and its end,
     * and returns the page's HTML. Script calls of the page into the app are made by the test through the interface.
     */
    public String loadWebPage(int id) {
        return loadWebPage((android.webkit.WebView) current().findViewById(id));
    }

    /** As loadWebPage(id), for a given WebView (one of several tabs' pages). An https page is asked for over plain http: only that reaches the stand-in. */
    public String loadWebPage(android.webkit.WebView web) {
        org.robolectric.shadows.ShadowWebView shadow = shadowOf(web);
        String url = shadow.getLastLoadedUrl();
        keepFrame(web);
        StringBuilder html = new StringBuilder();
        try {
            java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(url.replaceFirst("^https:", "http:")).openConnection();
            try (java.io.BufferedReader in = new java.io.BufferedReader(new java.io.InputStreamReader(connection.getInputStream(), java.nio.charset.StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) {
                    html.append(line).append('\n');
                }
            }
        } catch (java.io.IOException e) {
            throw new AssertionError("the page " + url + " could not be loaded", e);
        }
        java.util.regex.Matcher title = java.util.regex.Pattern.compile("<title>(.*?)</title>").matcher(html);
        if (title.find() && shadow.getWebChromeClient() != null) {
            shadow.getWebChromeClient().onReceivedTitle(web, title.group(1));
        }
        if (shadow.getWebChromeClient() != null) {
            shadow.getWebChromeClient().onProgressChanged(web, 100);
        }
        if (shadow.getWebViewClient() != null) {
            shadow.getWebViewClient().onPageFinished(web, url);
        }
        settle(Duration.ofSeconds(1));
        return html.toString();
    }

    /**
     * The engine's part in layout, which Robolectric's stand-in engine drops: the WebView keeps the frame that its parent
     * lays it out in (through WebView.PrivateAccess, as a device's engine does), so the page has the size it shows at.
     */
    private void keepFrame(android.webkit.WebView web) {
        if (web.getWidth() > 0 || web.getHeight() > 0) {
            return;
        }
        android.webkit.WebView.PrivateAccess engine = web.new PrivateAccess();
        android.webkit.WebViewProvider provider = org.robolectric.util.ReflectionHelpers.getField(web, "mProvider");
        Object views = provider.getViewDelegate();
        ClassLoader loader = android.webkit.WebViewProvider.class.getClassLoader();
        Object layout = java.lang.reflect.Proxy.newProxyInstance(loader, new Class<?>[] {android.webkit.WebViewProvider.ViewDelegate.class},
                (proxy, method, args) -> "setFrame".equals(method.getName())
                        ? engine.super_setFrame((int) args[0], (int) args[1], (int) args[2], (int) args[3]) : method.invoke(views, args));
        org.robolectric.util.ReflectionHelpers.setField(web, "mProvider", java.lang.reflect.Proxy.newProxyInstance(loader,
                new Class<?>[] {android.webkit.WebViewProvider.class},
                (proxy, method, args) -> "getViewDelegate".equals(method.getName()) ? layout : method.invoke(provider, args)));
        web.requestLayout();
        settle(Duration.ofMillis(100));
    }

    private static Activity ownerOf(android.content.Context context) {
        while (context instanceof android.content.ContextWrapper && !(context instanceof Activity)) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /** The dialog in front (the last one shown that still shows), or null. */
    public android.app.Dialog dialog() {
        List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** The texts that the dialog in front shows. */
    public List<String> dialogTexts() {
        List<String> out = new ArrayList<>();
        collect(dialog().getWindow().getDecorView(), out, null);
        return out;
    }

    /** Clicks the view of the dialog in front that shows text (or its nearest clickable parent) and settles. */
    public void clickInDialog(String text) {
        List<View> found = new ArrayList<>();
        collect(dialog().getWindow().getDecorView(), new ArrayList<>(), v -> text.equals(((TextView) v).getText().toString()) && found.add(v));
        if (found.isEmpty()) {
            throw new AssertionError("the dialog shows no \"" + text + "\" in " + dialogTexts());
        }
        View view = found.get(0);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle(Duration.ofSeconds(2));
    }

    /** Taps a view that is on screen with a size a finger can hit, and settles. */
    public void tap(View view) {
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            throw new AssertionError(view + " is not shown");
        }
        view.performClick();
        settle(Duration.ofSeconds(2));
    }

    /** Scrolls the shown view that has text into sight, as a user's swipe does for a row below the fold, and settles. */
    public void scrollTo(String text) {
        View view = find(current().getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("nothing shows \"" + text + "\", even below the fold");
        }
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        settle(Duration.ofSeconds(1));
    }

    /** The shown view under view (a window's or a popup's root) that shows text, or null. */
    public static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view inside root (a dialog's or a popup's window) that shows text, or its nearest clickable parent. */
    public void click(View root, String text) {
        List<View> found = new ArrayList<>();
        collect(root, new ArrayList<>(), v -> text.equals(((TextView) v).getText().toString()) && found.add(v));
        if (found.isEmpty()) {
            throw new AssertionError("no view shows \"" + text + "\"");
        }
        View view = found.get(0);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    /** The texts that root (a dialog's or a popup's window) shows on screen. */
    public List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out, null);
        return out;
    }

    /** Waits for the dialog of that type to show (from the activity in front or one of its fragments) and returns its window. */
    public View dialog(Class<? extends androidx.fragment.app.DialogFragment> type) {
        androidx.fragment.app.DialogFragment[] found = new androidx.fragment.app.DialogFragment[1];
        waitFor(() -> (found[0] = find(((androidx.fragment.app.FragmentActivity) current()).getSupportFragmentManager().getFragments(), type)) != null);
        return found[0].getDialog().getWindow().getDecorView();
    }

    private static androidx.fragment.app.DialogFragment find(List<androidx.fragment.app.Fragment> fragments, Class<? extends androidx.fragment.app.DialogFragment> type) {
        for (androidx.fragment.app.Fragment f : fragments) {
            if (type.isInstance(f) && ((androidx.fragment.app.DialogFragment) f).getDialog() != null
                    && ((androidx.fragment.app.DialogFragment) f).getDialog().isShowing()) {
                return (androidx.fragment.app.DialogFragment) f;
            }
            androidx.fragment.app.DialogFragment child = find(f.getChildFragmentManager().getFragments(), type);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    private static boolean inside(View view, View root, int[] at) {
        return at[0] < root.getWidth() && at[0] + view.getWidth() > 0 && at[1] < root.getHeight() && at[1] + view.getHeight() > 0;
    }

    private static void collect(View view, List<String> out, java.util.function.Predicate<View> match) {
        View root = view.getRootView();
        int[] inWindow = new int[2];
        int[] onScreen = new int[2];
        view.getLocationInWindow(inWindow);
        view.getLocationOnScreen(onScreen);
        // Inside its window's bounds, as a dialog's or a popup's window places it.
        if (!view.isShown() || !(inside(view, root, inWindow) || inside(view, root, onScreen))) {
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
        if (current() != null) {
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
        download();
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

    /**
     * The device's download service: each download that the app enqueued is fetched (through the proxy) into the file it
     * named, its size and status kept where DownloadManager.query reads them, its watchers told and its end broadcast.
     */
    private void download() {
        Application app = RuntimeEnvironment.getApplication();
        org.robolectric.shadows.ShadowDownloadManager manager = shadowOf(app.getSystemService(android.app.DownloadManager.class));
        for (android.app.DownloadManager.Request next; (next = manager.getRequest(downloads)) != null; downloads++) {
            org.robolectric.shadows.ShadowDownloadManager.ShadowRequest request = shadowOf(next);
            try (java.io.InputStream in = new java.net.URL(request.getUri().toString()).openStream();
                 java.io.OutputStream out = new java.io.FileOutputStream(request.getDestination().getPath())) {
                long size = in.transferTo(out);
                request.setTotalSize(size);
                request.setBytesSoFar(size);
                request.setStatus(android.app.DownloadManager.STATUS_SUCCESSFUL);
            } catch (java.io.IOException e) {
                request.setStatus(android.app.DownloadManager.STATUS_FAILED);
            }
            app.getContentResolver().notifyChange(android.net.Uri.parse("content://downloads/my_downloads/" + downloads), null);
            app.sendBroadcast(new Intent(android.app.DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                    .putExtra(android.app.DownloadManager.EXTRA_DOWNLOAD_ID, downloads).setPackage(app.getPackageName()));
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
            if (MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction()) || "com.android.camera.action.CROP".equals(intent.getAction())) {
                takePicture(intent);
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
        // A singleTask activity that runs already comes back to the front, the ones above it closed, as CLEAR_TOP does.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 || launchMode(component) == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK) {
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().getClass() == type) {
                    ActivityController<? extends Activity> existing = stack.get(i);
                    while (stack.size() > i + 1) {
                        stack.remove(stack.size() - 1).stop().destroy();
                    }
                    Object request = requests.get(existing.get());
                    if (request != null) {
                        requestsByIntent().put(new Intent.FilterComparison(existing.get().getIntent()), request);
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
        Object request = requestsByIntent().get(new Intent.FilterComparison(intent));
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        if (request != null) {
            requests.put(controller.get(), request);
        }
        stack.add(controller);
        watcher.accept(controller.get(), "front");
    }

    /**
     * Robolectric files each started intent under its filter (extras aside), so a later plain start of a running screen
     * (singleTask) hides the request that screen still answers: the host keeps each screen's request and files it again.
     */
    @SuppressWarnings("unchecked")
    private static java.util.Map<Intent.FilterComparison, Object> requestsByIntent() {
        return (java.util.Map<Intent.FilterComparison, Object>) org.robolectric.util.ReflectionHelpers.getField(
                shadowOf(androidx.test.platform.app.InstrumentationRegistry.getInstrumentation()), "intentRequestCodeMap");
    }

    private static int launchMode(ComponentName component) {
        try {
            return RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(component, 0).launchMode;
        } catch (PackageManager.NameNotFoundException e) {
            return android.content.pm.ActivityInfo.LAUNCH_MULTIPLE;
        }
    }

    /**
     * The device's camera and crop apps: a new photo, or the square middle of the picture to crop, written where
     * the caller asked (EXTRA_OUTPUT), and RESULT_OK handed back to it.
     */
    private void takePicture(Intent request) {
        android.content.ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Bitmap picture = Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888);
        picture.eraseColor(android.graphics.Color.rgb(70, 130, 180));
        try {
            if (request.getData() != null) {
                java.io.InputStream in = resolver.openInputStream(request.getData());
                Bitmap source = android.graphics.BitmapFactory.decodeStream(in);
                close(in);
                int side = Math.min(source.getWidth(), source.getHeight());
                picture = Bitmap.createBitmap(source, (source.getWidth() - side) / 2, (source.getHeight() - side) / 2, side, side);
            }
            java.io.OutputStream out = resolver.openOutputStream(request.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            close(out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(current()).receiveResult(request, Activity.RESULT_OK, new Intent());
    }

    private static void close(java.io.Closeable stream) throws java.io.IOException {
        try {
            stream.close();
        } catch (RuntimeException descriptorRelease) {
            // the file is closed; Robolectric's release of a parcel's descriptor can't reach java.io on JDK 17
        }
    }

    private static void sleepForNetwork() {
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
