// Stand-in for RxEasyHttp's BaseRequest (not served by any registry): runs the request on OkHttp.
package com.zhouyou.http.request;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpParams;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Common part of the requests: callbacks go to the main thread, and disposing the returned
 * Disposable cancels the call and silences its callbacks.
 */
public abstract class BaseRequest<R extends BaseRequest<R>> {

    static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected final String url;
    protected final HttpParams params = new HttpParams();

    BaseRequest(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R params(HttpParams httpParams) {
        if (httpParams != null && httpParams.urlParamsMap != null) {
            params.urlParamsMap.putAll(httpParams.urlParamsMap);
        }
        return (R) this;
    }

    /** Builds the OkHttp request for a parsed URL. */
    abstract Request buildRequest(HttpUrl httpUrl, Disposable disposable);

    public <T> Disposable execute(final CallBack<T> callBack) {
        final Disposable[] holder = new Disposable[1];
        runOnMain(callBack::onStart);
        // A relative URL does not parse here, so it fails with "invalid url". RxEasyHttp instead
        // joins a relative URL to the base URL configured on EasyHttp.
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            Disposable done = Disposables.empty();
            runOnMain(() -> callBack.onError(new ApiException("invalid url: " + url, ApiException.UNKNOWN)));
            return done;
        }
        final Call[] call = new Call[1];
        holder[0] = Disposables.fromRunnable(() -> {
            if (call[0] != null) {
                call[0].cancel();
            }
        });
        call[0] = EasyHttp.getOkHttpClient().newCall(buildRequest(httpUrl, holder[0]));
        call[0].enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                deliverError(holder[0], callBack, ApiException.handleException(e));
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        deliverError(holder[0], callBack, new ApiException(response.message(), response.code()));
                        return;
                    }
                    onSuccessResponse(response, holder[0], callBack);
                } catch (Throwable t) {
                    deliverError(holder[0], callBack, ApiException.handleException(t));
                } finally {
                    response.close();
                }
            }
        });
        return holder[0];
    }

    /** Reads the body as text and converts it to the callback's type (String stays text). */
    @SuppressWarnings("unchecked")
    <T> void onSuccessResponse(Response response, Disposable disposable, CallBack<T> callBack) throws Exception {
        ResponseBody body = response.body();
        String text = body == null ? "" : body.string();
        Type type = resultType(callBack);
        final T result;
        // This stub converts the whole body straight to the callback's type. By default,
        // RxEasyHttp reads the body as an ApiResult envelope (code, msg, data) and hands on only
        // its data.
        if (type == null || type == String.class || type == Object.class) {
            result = (T) text;
        } else {
            try {
                result = new Gson().fromJson(text, type);
            } catch (RuntimeException e) {
                throw new ApiException(e, ApiException.PARSE_ERROR);
            }
        }
        runOnMain(() -> {
            if (!disposable.isDisposed()) {
                callBack.onSuccess(result);
                callBack.onCompleted();
            }
        });
    }

    private static Type resultType(Object callBack) {
        Class<?> c = callBack.getClass();
        while (c != null && c != Object.class) {
            Type sup = c.getGenericSuperclass();
            if (sup instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) sup).getActualTypeArguments()[0];
                return arg instanceof Class || arg instanceof ParameterizedType ? arg : null;
            }
            c = c.getSuperclass();
        }
        return null;
    }

    static void deliverError(Disposable disposable, CallBack<?> callBack, ApiException e) {
        runOnMain(() -> {
            if (!disposable.isDisposed()) {
                callBack.onError(e);
            }
        });
    }

    static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
