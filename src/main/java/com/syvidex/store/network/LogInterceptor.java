/*
 * OkHttp interceptor that logs each request URL and, unless the URL ends in an archive, image or
 * media suffix, up to 1 MiB of the response body, then returns the response unchanged.
 */
package com.syvidex.store.network;

import com.syvidex.store.utils.LogUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 描述:网络请求日志拦截器
 */

public class LogInterceptor implements Interceptor {

    private static final String TAG = "chqi";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String url = request.url().toString();
        LogUtils.log(url);
        Response response = chain.proceed(request);

        // Skip logging bodies of binary/media downloads
        if (!(url.endsWith("zip") || url.endsWith("jpg") || url.endsWith("png") || url.endsWith("mp4") || url.endsWith("flv") || url.endsWith("svga"))) {
            // peekBody copies at most 1048576 bytes and leaves the original body readable for
            // later consumers. Longer bodies are logged truncated.
            ResponseBody body = response.peekBody(1024 * 1024);
            String string = body.string();
            LogUtils.showLog(string);
        }
        return response;
    }
}
