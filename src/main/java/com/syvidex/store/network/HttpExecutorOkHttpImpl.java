/*
 * Implements HttpExecutor on one shared OkHttp client with 30-second timeouts and two request
 * interceptors, built once by a lazily created singleton. Each request method builds headers and a
 * body or query string from plain maps, then picks the shared client or a copy with a custom
 * timeout. It then either enqueues the call and reports through HttpCallback or, in the Sync
 * variants, blocks and returns the result. Downloads stream the response into a file through
 * saveToFile. Per-timeout clients come from newBuilder and share the shared client's dispatcher,
 * so cancel can find tagged calls by scanning that one dispatcher.
 */
package com.syvidex.store.network;

import android.text.TextUtils;
import android.util.Log;

import com.syvidex.store.network.callback.HttpCallback;
import com.syvidex.store.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HttpExecutorOkHttpImpl implements HttpExecutor {

    /**
     * Set by the constructor rather than at its declaration, so it is non-null only once Holder
     * has been initialised.
     */
    private static OkHttpClient sOkHttpClient;

    private HttpExecutorOkHttpImpl() {

        // OkHttp runs application interceptors in the order they are added, so
        // RequestParamsInterceptor sees each request before LogInterceptor does.
        sOkHttpClient = new OkHttpClient.Builder()
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(30, TimeUnit.SECONDS)
                .callTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new RequestParamsInterceptor())
                .addInterceptor(new LogInterceptor())
                .build();

    }

    /**
     * Holder is loaded on the first call, and JVM class initialisation builds the single instance,
     * and with it the client, exactly once even when threads race.
     */
    static HttpExecutorOkHttpImpl getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        private static final HttpExecutorOkHttpImpl INSTANCE = new HttpExecutorOkHttpImpl();
    }

    /**
     * Get请求
     * params - 可为null
     * 主线程和异步线程都能调用，异步回调
     */
    @Override
    public void get(String url, Map<String, String> headMap, Map<String, String> paramMap, long timeout, String tag, final HttpCallback handler) {

        //添加http头
        Headers headers = generateHeaders(headMap);

        //拼接参数
        String requestUrl = generateGetUrl(url, paramMap);

        //创建一个Request
        Request.Builder builder = new Request.Builder()
                .url(requestUrl)
                .headers(headers).get();

        // Requests left untagged can never be matched by cancel.
        if (!TextUtils.isEmpty(tag)) {
            builder.tag(tag);
        }

        Request request = builder.build();

        //get请求一般采用默认的超时时间
        OkHttpClient okHttpClient = getOkHttpClient(timeout);

        //执行网络请求
        execute(okHttpClient, request, handler);

    }

    /**
     * POST请求
     * files - 可为null
     * 主线程和异步线程都能调用，异步回调
     */
    @Override
    public void post(String url, Map<String, String> headMap, final Map<String, String> paramMap, List<String> fileKeyList, List<File> fileValueList, long timeout, String tag, HttpCallback handler) {

        //添加http头
        Headers headers = generateHeaders(headMap);

        //添加http body
        RequestBody requestBody;

        // Files are dropped unless both lists are non-empty: a fileKeyList of ["img"] with an
        // empty fileValueList still sends a plain form built from paramMap.
        if (fileKeyList == null || fileKeyList.size() == 0 || fileValueList == null || fileValueList.size() == 0) {
            requestBody = generateParams(paramMap);
        } else {
            requestBody = generateFileParams(paramMap, fileKeyList, fileValueList);
        }

        Request.Builder builder = new Request.Builder()
                .url(url)
                .headers(headers)
                .post(requestBody);

        if (!TextUtils.isEmpty(tag)) {
            builder.tag(tag);
        }

        Request request = builder.build();

        OkHttpClient okHttpClient = getOkHttpClient(timeout);

        //执行网络请求
        execute(okHttpClient, request, handler);

    }

    /**
     * POST请求
     * files - 可为null
     * 必须在异步线程里调用
     */
    @Override
    public String postSync(String url, Map<String, String> headMap, final Map<String, String> paramMap, List<String> fileKeyList, List<File> fileValueList, long timeout, String tag) {

        //添加http头
        Headers headers = generateHeaders(headMap);

        //添加http body
        RequestBody requestBody;

        // Same body choice as post. Note that this method blocks, so it cannot run on the main
        // thread.
        if (fileKeyList == null || fileKeyList.size() == 0 || fileValueList == null || fileValueList.size() == 0) {
            requestBody = generateParams(paramMap);
        } else {
            requestBody = generateFileParams(paramMap, fileKeyList, fileValueList);
        }

        Request.Builder builder = new Request.Builder()
                .url(url)
                .headers(headers)
                .post(requestBody);

        if (!TextUtils.isEmpty(tag)) {
            builder.tag(tag);
        }

        Request request = builder.build();

        OkHttpClient okHttpClient = getOkHttpClient(timeout);

        try {
            // Blocks the calling thread. An IO failure, an error status and a missing body all come
            // back as an empty string.
            Response response = okHttpClient.newCall(request).execute();
            //返回数据
            ResponseBody body = response.body();
            if (body != null && response.isSuccessful()) {
                return body.string();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return "";

    }

    /**
     * 网络下载
     */
    @Override
    public void download(String url, final String filePath, final DownloadListener listener) {

        // Sent as a bare GET with no headers or tag, so a download cannot be cancelled through
        // cancel(tag).
        Request request = new Request.Builder().url(url).get().build();

        // Integer.MAX_VALUE milliseconds, about 24.8 days, on every timeout, so a large file is
        // not cut off by the 30-second defaults.
        Call call = getOkHttpClient(Integer.MAX_VALUE).newCall(request);
        call.enqueue(new Callback() {
            // Runs on an OkHttp dispatcher thread, like every listener call in this callback, so a
            // listener that updates views must post to the main thread.
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailure(e.toString());

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // A non-2xx reply is reported as, for example, "HTTP 404" and is never written to
                // disk.
                if (!response.isSuccessful()) {
                    response.close();
                    listener.onDownloadFailure("HTTP " + response.code());
                    return;
                }

                ResponseBody responseBody = response.body();

                if (responseBody != null) {
                    // contentLength is -1 when the server sends no length, which turns off the
                    // progress reports in saveToFile.
                    long total = responseBody.contentLength();
                    InputStream is = responseBody.byteStream();

                    String savedPath = saveToFile(is, filePath, url, total, listener);

                    // saveToFile returns "" on any IOException, which is the only way this branch
                    // sees failure.
                    if (TextUtils.isEmpty(savedPath)) {
                        listener.onDownloadFailure("下载失败");
                    } else {
                        listener.onDownloadSuccess(savedPath);
                    }
                } else {
                    listener.onDownloadFailure("body = null");
                }

            }
        });

    }

    /**
     * 网络下载
     */
    @Override
    public boolean downloadSync(String url, final String filePath) {

        Request request = new Request.Builder().url(url).get().build();

        Call call = getOkHttpClient(Integer.MAX_VALUE).newCall(request);

        try {
            Response response = call.execute();
            // Returns false for a non-2xx reply, an IO error or a null body.
            if (!response.isSuccessful()) {
                response.close();
                return false;
            }
            ResponseBody responseBody = response.body();

            if (responseBody != null) {
                InputStream is = responseBody.byteStream();
                // Length 0 and no listener mean no progress is reported for blocking downloads.
                String savedPath = saveToFile(is, filePath, url, 0, null);
                return !TextUtils.isEmpty(savedPath);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;

    }

    private OkHttpClient getOkHttpClient(long timeout) {

        // Zero or negative keeps the shared 30-second client. A positive value such as 5000 yields
        // a copy with 5-second connect, read, write and whole-call limits that still shares the
        // connection pool and dispatcher.
        if (timeout <= 0) {
            return sOkHttpClient;
        } else {
            return sOkHttpClient.newBuilder()
                    .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                    .readTimeout(timeout, TimeUnit.MILLISECONDS)
                    .writeTimeout(timeout, TimeUnit.MILLISECONDS)
                    .callTimeout(timeout, TimeUnit.MILLISECONDS)
                    .build();
        }
    }

    /**
     * 保存数据流到文件里
     */
    private String saveToFile(InputStream is, String savePath, String downloadUrl, long contentLength, DownloadListener listener) {

        InputStream inputStream = is;
        FileOutputStream fos = null;
        File savedFile;

        try {
            // If the last path segment contains a dot, savePath is the full file name. Otherwise
            // it is a directory, and the file name comes from the URL with its query and fragment
            // removed: savePath "/sdcard/dl" with a URL ending "/files/app.apk?v=2" gives
            // "/sdcard/dl/app.apk". A directory whose name contains a dot is therefore treated as
            // a file.
            if (savePath.substring(savePath.lastIndexOf("/") + 1).contains(".")) {
                savedFile = new File(savePath);//包含文件名 实现重命名功能
            } else {
                String urlPath = downloadUrl.split("[?#]")[0];
                String fileName = urlPath.substring(urlPath.lastIndexOf("/") + 1);
                savedFile = new File(savePath, fileName);
            }


            //判断文件 夹是否存在
            if (savedFile.exists()) {// 文件存在
                // An existing file is deleted and recreated below, so each download overwrites it
                // rather than appending.
                savedFile.delete();
            } else {// 文件不存在
                // The resolved path needs a directory part, since getParentFile returns null
                // without one.
                File parentFile = savedFile.getParentFile();// 获得父级文件夹
                if (parentFile.exists()) {// 父级文件夹存在
                    // A plain file sitting where the directory should be is replaced by a
                    // directory.
                    if (parentFile.isFile()) {// 是文件，则删除，重新建文件夹
                        parentFile.delete();
                        parentFile.mkdirs();
                    }
                } else {// 不存在,创建文件夹
                    parentFile.mkdirs();
                }
            }

            savedFile.createNewFile();

            fos = new FileOutputStream(savedFile);
            byte[] buf = new byte[1024];
            long sum = 0;
            int len;

            while ((len = inputStream.read(buf)) != -1) {

                fos.write(buf, 0, len);
                // Percent is computed before and after adding each chunk, and the listener is
                // called only when the whole-number percent changes. With contentLength 2048 and
                // two 1024-byte reads, it hears 50 and then 100, so there are at most 100 calls
                // per download.
                if (listener != null && contentLength > 0) {
                    int oldProgress = (int) (sum * 100 / contentLength);
                    sum += len;
                    int progress = (int) (sum * 100 / contentLength);
                    if (oldProgress != progress) {
                        listener.onDownloadProgress(progress, sum, contentLength);
                    }
                }
            }

            // Reached only after the whole stream has been copied; the finally block still passes
            // both streams to Utils.close.
            return savedFile.getAbsolutePath();

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            Utils.close(inputStream);
            Utils.close(fos);
        }

        return "";

    }

    /**
     * 取消网络请求
     */
    @Override
    public void cancel(String tag) {
        // An empty tag is ignored, which matches get and post never setting one.
        if (TextUtils.isEmpty(tag))
            return;
        // Queued and running calls are both scanned. Running calls include blocking ones from
        // postSync, and calls from per-timeout clients appear here because those clients share
        // this dispatcher.
        for (Call call : sOkHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag()))
                call.cancel();
        }

        for (Call call : sOkHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    /**
     * 生成GET请求的Url
     * 如：http://host.example/api?key1=value1&&key2=value2...
     */
    private String generateGetUrl(String url, Map<String, String> map) {

        // Entries follow the map's iteration order, and url must not already carry a query. For
        // example, {"a":"x y"} appends "?a=x+y".
        StringBuilder builder = new StringBuilder(url);

        if (map != null && map.size() != 0) {
            Set<String> keySet = map.keySet();

            boolean isFirstEntry = true;

            for (String key : keySet) {
                if (isFirstEntry) {
                    isFirstEntry = false;
                    builder.append("?");
                } else {
                    builder.append("&&");
                }

                // Keys are appended as given; values are URL-encoded. A null value throws
                // NullPointerException.
                String value = Objects.requireNonNull(map.get(key));
                try {
                    // UTF-8 is always supported by the JVM, so the catch does not run and the
                    // value stays encoded.
                    value = URLEncoder.encode(value, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                builder.append(key).append("=").append(value);
            }

        }

        return builder.toString();

    }

    /**
     * 生成Http请求的Header消息头
     */
    private Headers generateHeaders(Map<String, String> map) {
        Headers.Builder builder = new Headers.Builder();
        if (map != null && map.size() != 0) {
            Set<String> keySet = map.keySet();
            for (String key : keySet) {
                // Headers.Builder.add keeps duplicate names. OkHttp throws
                // IllegalArgumentException for header names or values containing characters it
                // disallows.
                builder.add(key, Objects.requireNonNull(map.get(key)));
            }
        }

        return builder.build();
    }

    /**
     * 生成Http请求的body - 单纯的参数
     */
    private FormBody generateParams(Map<String, String> map) {
        // An empty or null map gives an empty form body, so post still sends a POST with no
        // fields.
        FormBody.Builder formBuilder = new FormBody.Builder();

        if (map != null && map.size() != 0) {
            Set<String> keySet = map.keySet();
            for (String key : keySet) {
                // FormBody.Builder URL-encodes names and values itself, unlike the keys in
                // generateGetUrl.
                formBuilder.add(key, Objects.requireNonNull(map.get(key)));
            }
        }
        return formBuilder.build();
    }

    /**
     * 生成Http请求的body - 参数+文件
     */
    private RequestBody generateFileParams(Map<String, String> map, List<String> fileKeyList, List<File> fileValueList) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        if (map != null && map.size() != 0) {
            Set<String> keySet = map.keySet();
            for (String key : keySet) {
                builder.addFormDataPart(key, Objects.requireNonNull(map.get(key)));
            }
        }

        if (fileKeyList != null && fileKeyList.size() != 0 && fileValueList != null && fileValueList.size() != 0) {
            // Keys and files pair by index, and extra entries in the longer list are ignored: keys
            // [img, img, doc] with two files send two parts, both named img.
            for (int i = 0; i < fileKeyList.size() && i < fileValueList.size(); i++) {
                String key = fileKeyList.get(i);//重复key表示多选，实现文件通用
                File file = fileValueList.get(i);
                // The file is read when OkHttp writes the body, not here, so it must still exist
                // when the request goes out.
                RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);

                String filename;
                try {
                    // File names are URL-encoded, so "my photo.png" is sent as "my+photo.png". The
                    // timestamp .jpg name would apply only if UTF-8 were unsupported.
                    filename = URLEncoder.encode(file.getName(), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    filename = System.currentTimeMillis() + ".jpg";
                }
                builder.addFormDataPart(key, filename, fileBody);
            }
        }
        return builder.build();
    }

    /**
     * 执行网络请求
     */
    private void execute(OkHttpClient okHttpClient, Request request, final HttpCallback callback) {

        // Both callbacks run on an OkHttp dispatcher thread, so HttpCallback implementations see
        // results off the main thread, and callback must be non-null.
        okHttpClient.newCall(request).enqueue(new Callback() {

            // A call cancelled through cancel(tag) fails with an IOException; isCanceled separates
            // that case so it reaches onCancel instead of onFailure.
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(HttpConfig.TAG, e.toString());
                //此处可判断请求失败的类型：连接失败，超时...
                if (call.isCanceled()) {
                    callback.onCancel();
                } else {
                    callback.onFailure(e.getMessage());
                }

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // Checked again here because cancel can land after the reply has arrived. The
                // response is closed before reporting so its connection is released.
                if (call.isCanceled()) {
                    response.close();
                    callback.onCancel();
                } else if (!response.isSuccessful()) {
                    // Non-2xx replies report "HTTP " plus the code, for example "HTTP 500",
                    // without reading the body.
                    response.close();
                    callback.onFailure("HTTP " + response.code());
                } else {
                    //返回数据
                    ResponseBody body = response.body();
                    if (body != null) {
                        String responseStr;
                        try {
                            // string() reads the whole body into memory and closes it. On a read
                            // failure, the early return keeps onSuccess from also firing after
                            // onFailure.
                            responseStr = body.string();
                        } catch (IOException e) {
                            callback.onFailure(e.getMessage());
                            return;
                        }
                        callback.onSuccess(responseStr);
                    } else {
                        // A null body is treated as success with empty text.
                        callback.onSuccess("");
                    }
                }
            }
        });

    }

}
