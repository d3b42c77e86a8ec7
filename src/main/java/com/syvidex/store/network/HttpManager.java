/*
 * Runs one configured HTTP request and routes its outcome to callbacks on the Android main thread.
 * A HttpManagerBuilder holds the URL, parameters, flags and callbacks. get, post and download each
 * run the before hook and optional loading dialog, check connectivity, then hand the request to a
 * shared static HttpExecutor. Responses pass through handleResult, which reads the JSON status and
 * dispatches to success, login-invalid or failure handlers; downloads go through a listener that
 * may unzip the file. Each terminal outcome of the asynchronous methods ends in
 * onRequestAfterUIThread, which closes the dialog and posts a clear of the builder's settings.
 */
package com.syvidex.store.network;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.syvidex.store.dialog.LoadingDialog;
import com.syvidex.store.network.callback.DownloadFailureCallback;
import com.syvidex.store.network.callback.DownloadProgressCallback;
import com.syvidex.store.network.callback.DownloadSuccessCallback;
import com.syvidex.store.network.callback.FailureCallback;
import com.syvidex.store.network.callback.FailureResultCallback;
import com.syvidex.store.network.callback.HttpCallback;
import com.syvidex.store.network.callback.LoginInvalidCallback;
import com.syvidex.store.network.callback.NetworkUnavailableCallback;
import com.syvidex.store.network.callback.RequestAfterCallback;
import com.syvidex.store.network.callback.RequestBeforeCallback;
import com.syvidex.store.network.callback.SuccessBeanCallback;
import com.syvidex.store.network.callback.SuccessBeanResultCallback;
import com.syvidex.store.network.callback.SuccessResultCallBack;
import com.syvidex.store.network.utils.NetUtils;
import com.syvidex.store.ui.base.BaseActivity;
import com.syvidex.store.ui.base.BaseFragment;
import com.syvidex.store.ui.login.aoyin_version.LoginActivity;
import com.syvidex.store.utils.LogUtil;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.syvidex.store.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpManager<T> {

    /**
     * Shared by all instances, so cancel and the sync methods reach the same executor as the
     * asynchronous requests.
     */
    private static HttpExecutor sHttpExecutor = HttpExecutorOkHttpImpl.getInstance();

    /**
     * One Gson instance serves every request's bean parsing and is also exposed through getGson.
     */
    private static Gson sGson = new Gson();
    private HttpManagerBuilder<T> mBuilder;
    /**
     * Bound to the main looper, so every callback and dialog step posted here runs on the UI
     * thread whatever thread the executor calls back on.
     */
    private Handler mUIHandler = new Handler(Looper.getMainLooper());
    /**
     * Created and cleared only inside runnables posted to mUIHandler, so it is only touched on the
     * main thread.
     */
    private LoadingDialog mLoadingDialog;

    /**
     * Package-private: instances come from the builder, which supplies all request settings.
     */
    HttpManager(HttpManagerBuilder<T> builder) {
        mBuilder = builder;
    }

    public static HttpManagerBuilder builder() {
        return new HttpManagerBuilder<>();
    }

    /**
     * The before hook and loading dialog come first, so the no-network branch must still call the
     * after hook to close the dialog.
     */
    void get() {
        onRequestBeforeUIThread();

        if (!NetUtils.isNetworkAvailable()) {
            onNetworkUnavailableUIThread();
            onRequestAfterUIThread();
            return;
        }

        String url = getFullUrl();

        if (TextUtils.isEmpty(url)) {
            throw new NullPointerException("must set url before request");
        }

        sHttpExecutor.get(url, mBuilder.headers, mBuilder.params, mBuilder.timeOut, mBuilder.tag, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // handleResult itself ends the request through its finally block, so nothing
                // follows here.
                handleResult(result);
            }

            @Override
            public void onFailure(String e) {
                // The executor's error text is discarded; listeners receive STATUS_UNKNOWN, a null
                // JSON and a fixed message.
                onFailureUIThread(null, HttpConfig.STATUS_UNKNOWN, "网络请求失败，请稍后重试");
                onRequestAfterUIThread();
            }

            @Override
            public void onCancel() {
                // A cancelled request gets no success or failure callback, only the after hook
                // with cancel set to true.
                onRequestAfterUIThread(true);
            }
        });
    }

    void post() {
        onRequestBeforeUIThread();

        if (!NetUtils.isNetworkAvailable()) {
            onNetworkUnavailableUIThread();
            onRequestAfterUIThread();
            return;
        }

        String url = getFullUrl();

        // Same flow as get, with the builder's fileKeys and fileValues also passed to the
        // executor.
        sHttpExecutor.post(url, mBuilder.headers, mBuilder.params, mBuilder.fileKeys, mBuilder.fileValues, mBuilder.timeOut, mBuilder.tag, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("post_success", "值" + result);
                handleResult(result);
            }

            @Override
            public void onFailure(String error) {
                LogUtil.e("post_fail", "值" + error);
                onFailureUIThread(null, HttpConfig.STATUS_UNKNOWN, "网络请求失败，请稍后重试");
                onRequestAfterUIThread();
            }

            @Override
            public void onCancel() {
                onRequestAfterUIThread(true);
            }
        });
    }

    /**
     * Returns the executor's raw response directly: no connectivity check, no before or after
     * hooks, no dialog and no status parsing, so the caller handles the string itself.
     */
    String postSync() {
        String url = getFullUrl();
        return sHttpExecutor.postSync(url, mBuilder.headers, mBuilder.params, mBuilder.fileKeys, mBuilder.fileValues, mBuilder.timeOut, mBuilder.tag);
    }

    /**
     * Same bare path as postSync; the boolean is whatever the executor reports for the download to
     * path.
     */
    boolean downloadSync(String path) {
        String url = getFullUrl();
        return sHttpExecutor.downloadSync(url, path);
    }

    void download(String path) {
        onRequestBeforeUIThread();

        if (!NetUtils.isNetworkAvailable()) {
            onNetworkUnavailableUIThread();
            onRequestAfterUIThread();
            return;
        }

        // Progress is forwarded without ending the request; only success and failure run the after
        // hook, each after its own callback has been posted.
        DownloadListener downloadListener = new DownloadListener() {
            @Override
            public void onDownloadSuccess(String result) {
                // Runs on the thread that calls the listener, so any unzip work happens there
                // rather than on the UI thread.
                handleDownloadSuccess(result);
                onRequestAfterUIThread();
            }

            @Override
            public void onDownloadProgress(int progress, long currentBytes, long totalBytes) {
                onDownloadProgressUIThread(progress, currentBytes, totalBytes);
            }

            @Override
            public void onDownloadFailure(String result) {
                onDownloadFailureUIThread(result);
                onRequestAfterUIThread();
            }
        };
        sHttpExecutor.download(getFullUrl(), path, downloadListener);
    }

    private void handleDownloadSuccess(String result) {
        // Without the unzip flag the downloaded file path is passed on unchanged.
        if (!mBuilder.unzip) {
            onDownloadSuccessUIThread(result);
            return;
        }
        String unzipPath = mBuilder.unzipPath;
        // With no unzipPath configured, extraction goes beside the archive, for example
        // /a/b/pkg.zip extracts into /a/b.
        if (TextUtils.isEmpty(unzipPath)) {
            File file = new File(result);
            unzipPath = file.getParent();
        }
        String path = unzip(result, unzipPath);

        // An empty result from unzip, from an I/O error or an archive with no entries, is reported
        // as a download failure instead.
        if (TextUtils.isEmpty(path)) {
            onDownloadFailureUIThread("解压失败");
        } else {
            onDownloadSuccessUIThread(path);
        }
    }

    /**
     * A missing callback silently drops the result; the after hook still runs from the listener.
     */
    private void onDownloadSuccessUIThread(String result) {
        DownloadSuccessCallback downloadSuccessCallback = mBuilder.downloadSuccessCallback;
        if (null == downloadSuccessCallback) {
            return;
        }
        mUIHandler.post(() -> downloadSuccessCallback.onDownloadSuccess(result));
    }

    /**
     * Extracts the archive into targetDir and returns the absolute path of its first entry,
     * or an empty string on failure.
     */
    private String unzip(String zipFile, String targetDir) {
        String strEntry;

        ZipInputStream zis = null;
        String retPath = "";
        try {
            zis = new ZipInputStream(new FileInputStream(zipFile));
            ZipEntry entry;
            // Marks whether the current entry is the first one read, since that entry's name
            // becomes the returned path.
            boolean first = true;
            // Example: entries app/ then app/a.txt create targetDir/app, write a.txt inside it,
            // and return the absolute path of targetDir/app.
            while ((entry = zis.getNextEntry()) != null) {
                strEntry = entry.getName();
                if (entry.isDirectory()) {
                    // Directory names end in a slash; it is cut so the returned name is app rather
                    // than app/.
                    strEntry = strEntry.substring(0, strEntry.length() - 1);
                    File mkdir = resolveEntry(targetDir, strEntry);
                    mkdir.mkdirs();
                    if (first) {
                        first = false;
                        retPath = strEntry;
                    }
                    continue;
                } else if (first) {
                    first = false;
                    retPath = strEntry;
                }
                File targetFile = resolveEntry(targetDir, strEntry);
                // Files that already exist are not skipped; the FileOutputStream below overwrites
                // them.
                if (!targetFile.exists()) {
                    File parentFile = targetFile.getParentFile();
                    parentFile.mkdirs();
                    targetFile.createNewFile();
                }
                FileOutputStream fos = new FileOutputStream(targetFile);
                try {
                    int count;
                    // Copies in 1 KB chunks; zis.read returns -1 at the end of the current entry,
                    // not the whole archive, so the outer loop moves on to the next entry.
                    byte[] data = new byte[1024];
                    while ((count = zis.read(data)) != -1) {
                        fos.write(data, 0, count);
                        fos.flush();
                    }
                } finally {
                    fos.close();
                }
            }
        } catch (IOException e) {
            // Any I/O failure, including an entry rejected by resolveEntry, aborts extraction and
            // yields the empty string; files already written stay on disk.
            e.printStackTrace();
            return "";
        } finally {
            if (zis != null) {
                try {
                    zis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        if (TextUtils.isEmpty(retPath)) {
            return "";
        }
        // retPath is relative to targetDir, so it is resolved against it before taking the
        // absolute path.
        File file = new File(targetDir, retPath);
        return file.getAbsolutePath();
    }

    /**
     * Compares canonical paths so .. segments are resolved before the check. Example: targetDir
     * /data/x with entry ../y resolves to /data/y, which neither equals /data/x nor starts with
     * /data/x/, so IOException is thrown.
     */
    private static File resolveEntry(String targetDir, String name) throws IOException {
        String basePath = new File(targetDir, "").getCanonicalPath();
        File target = new File(targetDir, name);
        String targetPath = target.getCanonicalPath();
        // The separator is appended so that /data/xy is not accepted as lying under /data/x.
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        if (!targetPath.equals(basePath) && !targetPath.startsWith(prefix)) {
            throw new IOException("Zip entry is outside of the target dir: " + name);
        }
        return target;
    }

    private void onDownloadFailureUIThread(String result) {
        DownloadFailureCallback downloadFailureCallback = mBuilder.downloadFailureCallback;
        if (null == downloadFailureCallback) {
            return;
        }
        mUIHandler.post(() -> downloadFailureCallback.onDownloadFailure(result));
    }

    private void onDownloadProgressUIThread(int progress, long currentBytes, long totalBytes) {
        DownloadProgressCallback downloadProgressCallback = mBuilder.downloadProgressCallback;
        if (null == downloadProgressCallback) {
            return;
        }
        mUIHandler.post(() -> downloadProgressCallback.onProgress(progress, currentBytes, totalBytes));
    }

    /**
     * Uses the simple class name as the tag, so it cancels requests whose tag is that name.
     */
    public static void cancel(Object object) {
        cancel(object.getClass().getSimpleName());
    }

    public static void cancel(String tag) {
        sHttpExecutor.cancel(tag);
    }

    public static Gson getGson() {
        return sGson;
    }

    /**
     * Anything not starting with http is treated as a path under the fixed base address:
     * goods/list becomes the base plus goods/list, an empty or null url becomes the base alone,
     * and an https URL is kept as is.
     */
    private String getFullUrl() {
        String url = mBuilder.url;
        if (TextUtils.isEmpty(url) || !url.startsWith("http")) {
            url = "http://mall.shop.example/" + (TextUtils.isEmpty(url) ? "" : url);
        }
        return url;
    }

    /**
     * A status equal to the success code goes to handleSuccess, STATUS_LOGIN_INVALID goes to
     * onLoginInvalid, and any other status goes to the failure handlers with the msg field.
     */
    private void handleResult(String result) {
        JSONObject parentJson = null;

        int successCode = getSuccessCode();
        int code = HttpConfig.STATUS_UNKNOWN;

        try {
            parentJson = new JSONObject(result);
            // If status is missing or not an int this throws JSONException, and code stays
            // STATUS_UNKNOWN in the failure report.
            code = parentJson.getInt("status");
            if (successCode == code) {//成功
                handleSuccess(parentJson);
                return;
            }
            if (HttpConfig.STATUS_LOGIN_INVALID == code) {//登录失效
                onLoginInvalid(parentJson.getString("msg"));
                return;
            }
            onFailureUIThread(parentJson, code, parentJson.getString("msg"));
        } catch (JSONException | JsonParseException e) {
            e.printStackTrace();
            onFailureUIThread(parentJson, code, "解析出错");
        } catch (Exception e) {
            e.printStackTrace();
            onFailureUIThread(parentJson, code, e.getMessage());
        } finally {
            // The finally block makes every branch, including both early returns, end the request
            // once.
            onRequestAfterUIThread();
        }
    }

    /**
     * A builder left at STATUS_UNKNOWN means no custom code was set, so HttpConfig.STATUS_SUCCESS
     * applies.
     */
    private int getSuccessCode() {
        if (mBuilder.successCode == HttpConfig.STATUS_UNKNOWN) return HttpConfig.STATUS_SUCCESS;
        return mBuilder.successCode;
    }

    /**
     * Only the first non-null callback, in the order result, bean, bean-with-result, is served; if
     * none is set the success is dropped.
     */
    private void handleSuccess(JSONObject parentJson) throws Exception {

        SuccessResultCallBack successResultCallBack = mBuilder.successResultCallBack;
        SuccessBeanCallback successBeanCallback = mBuilder.successBeanCallback;
        SuccessBeanResultCallback successBeanResultCallback = mBuilder.successBeanResultCallback;

        if (null != successResultCallBack) {
            onSuccessUIThread(successResultCallBack, parentJson);
            return;
        }

        if (null != successBeanCallback) {
            String msg = parentJson.has("msg") ? parentJson.getString("msg") : "";
            // getString on an object or array value returns its JSON text, which Gson then parses;
            // without a data field the whole response is parsed as the bean.
            String dataJsonStr = parentJson.has("data") ? parentJson.getString("data") : parentJson.toString();
            T result = sGson.fromJson(dataJsonStr, successBeanCallback.getType());
            onSuccessUIThread(successBeanCallback, result, msg);
            return;
        }

        if (null != successBeanResultCallback) {
            String msg = parentJson.has("msg") ? parentJson.getString("msg") : "";
            String dataJsonStr = parentJson.has("data") ? parentJson.getString("data") : parentJson.toString();
            T result = sGson.fromJson(dataJsonStr, successBeanResultCallback.getType());
            onSuccessUIThread(successBeanResultCallback, result, parentJson, msg);
        }
    }

    /**
     * Listener exceptions are caught on the UI thread and turned into failure callbacks carrying
     * the success code; that failure post is queued behind the after hook that handleResult has
     * already posted.
     */
    private void onSuccessUIThread(SuccessResultCallBack successResultCallBack, JSONObject json) {
        mUIHandler.post(() -> {
            try {
                successResultCallBack.onSuccess(json);
            } catch (JSONException e) {
                e.printStackTrace();
                onFailureUIThread(json, getSuccessCode(), "解析出错");
            } catch (Exception e) {
                e.printStackTrace();
                onFailureUIThread(json, getSuccessCode(), e.getMessage());
            }
        });
    }

    private void onSuccessUIThread(SuccessBeanCallback<T> successBeanCallback, T result, String msg) {
        mUIHandler.post(() -> successBeanCallback.onSuccess(result, msg));
    }

    private void onSuccessUIThread(SuccessBeanResultCallback<T> successBeanResultCallback, T result, JSONObject json, String msg) {
        mUIHandler.post(() -> {
            try {
                successBeanResultCallback.onSuccess(result, json, msg);
            } catch (JSONException e) {
                e.printStackTrace();
                onFailureUIThread(json, getSuccessCode(), "解析出错");
            } catch (Exception e) {
                e.printStackTrace();
                onFailureUIThread(json, getSuccessCode(), e.getMessage());
            }
        });
    }

    /**
     * Clears the stored login first, whichever handler follows.
     */
    private void onLoginInvalid(String result) {
        SharedPreferencesUtils.logout();

        LoginInvalidCallback loginCallback = mBuilder.loginCallback;
        boolean isDefaultLogin = mBuilder.isDefaultLogin;

        // A custom login callback takes precedence; otherwise the default opens LoginActivity from
        // the fragment and activity, or from the activity alone, and falls back to a toast of the
        // server message when no activity was given.
        if (null != loginCallback) {
            mUIHandler.post(() ->
                    loginCallback.onLoginInvalid(result));
        } else if (isDefaultLogin) {
            BaseActivity baseActivity = mBuilder.activity;
            BaseFragment baseFragment = mBuilder.fragment;
            mUIHandler.post(() -> {
                if (null != baseFragment && null != baseActivity) {
                    LoginActivity.startForResult(baseActivity, baseFragment);
                } else if (null != baseActivity) {
                    LoginActivity.startForResult(baseActivity);
                } else {
                    ToastUtils.showShortToast(result);
                }
            });
        }
    }

    /**
     * At most one handler fires: FailureResultCallback with the raw JSON first, then
     * FailureCallback, then the default toast if enabled; with none of these the failure is
     * silent.
     */
    private void onFailureUIThread(JSONObject json, int code, String result) {
        FailureCallback failureCallback = mBuilder.failureCallback;
        FailureResultCallback failureResultCallback = mBuilder.failureResultCallback;
        boolean isDefaultFailure = mBuilder.isDefaultFailure;

        if (null != failureResultCallback) {
            mUIHandler.post(() -> failureResultCallback.onFailure(json, code, result));
        } else if (null != failureCallback) {
            mUIHandler.post(() -> failureCallback.onFailure(code, result));
        } else if (isDefaultFailure) {
            mUIHandler.post(() -> ToastUtils.showShortToast(result));
        }
    }

    /**
     * Same precedence as failures: the custom callback, else a default toast if enabled, else
     * nothing.
     */
    private void onNetworkUnavailableUIThread() {
        NetworkUnavailableCallback networkCallback = mBuilder.networkCallback;
        boolean isDefaultNetwork = mBuilder.isDefaultNetwork;
        if (null != networkCallback) {
            mUIHandler.post(networkCallback::onNetworkUnavailable);
        } else if (isDefaultNetwork) {
            mUIHandler.post(() -> ToastUtils.showShortToast("网络连接不可用"));
        }
    }

    private void onRequestBeforeUIThread() {
        showLoadingDialog();
        RequestBeforeCallback beforeCallback = mBuilder.beforeCallback;
        if (null != beforeCallback) {
            // Posted after the dialog's own runnable, so the dialog is created before the hook
            // runs.
            mUIHandler.post(beforeCallback::onRequestBefore);
        }
    }

    /**
     * A fragment's child manager is used before the activity's; with neither, the dialog is built
     * but not shown.
     */
    private void showLoadingDialog() {
        boolean isShowLoader = mBuilder.isShowLoader;
        BaseActivity activity = mBuilder.activity;
        BaseFragment fragment = mBuilder.fragment;
        String tag = mBuilder.tag;
        if (isShowLoader) {
            mUIHandler.post(() -> {
                mLoadingDialog = new LoadingDialog.Builder().
                        setTag(tag).
                        build();
                if (null != fragment) {
                    mLoadingDialog.showDialog(fragment.getChildFragmentManager());
                } else if (null != activity) {
                    mLoadingDialog.showDialog(activity.getSupportFragmentManager());
                }
            });
        }
    }

    private void onRequestAfterUIThread() {
        onRequestAfterUIThread(false);
    }

    /**
     * The Handler runs posts in order, so posting clear last makes it run after every runnable
     * this request has already queued, including the after hook and dialog close.
     */
    private void onRequestAfterUIThread(boolean cancel) {
        RequestAfterCallback afterCallback = mBuilder.afterCallback;
        if (null != afterCallback) {
            mUIHandler.post(() -> afterCallback.onRequestAfter(cancel));
        }
        closeLoadingDialog();
        mUIHandler.post(() -> mBuilder.clear());
    }

    private void closeLoadingDialog() {
        // isShowLoader is read here before the posted clear runs, so it still reflects this
        // request.
        if (mBuilder.isShowLoader) {
            mUIHandler.post(() -> {
                // Null when no dialog was shown or it was already closed, which makes a second
                // close do nothing.
                if (null != mLoadingDialog) {
                    mLoadingDialog.closeNormal();
                    mLoadingDialog = null;
                }
            });
        }
    }
}
