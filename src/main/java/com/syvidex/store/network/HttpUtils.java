/*
 * Wraps EasyHttp GET, POST and single-file multipart POST and turns each response into one call on
 * a RequestResultCallBackListener: a Gson JsonObject or a bean of the given class on success, or a
 * message string on error. Empty bodies and parse failures become errors with their own messages;
 * POST transport errors are mapped by errorCodeHand, while GET maps its own. A JSON response whose
 * code field is 104 bypasses the listener and posts true on the default EventBus instead. One
 * shared instance comes from getInstance, and the request methods return the EasyHttp Disposable.
 */
package com.syvidex.store.network;

import android.util.Log;

import com.syvidex.store.utils.LogUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.body.ProgressResponseCallBack;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpParams;
import com.zhouyou.http.utils.HttpLog;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class HttpUtils {
    private HttpUtils() {
    }

    /**
     * Holder idiom: the instance is built when HttpUtilsInstance is first loaded, on the first
     * getInstance call, and the JVM's class initialization makes that happen once.
     */
    public static HttpUtils getInstance() {
        return HttpUtilsInstance.instance;
    }

    private static class HttpUtilsInstance {
        private static final HttpUtils instance = new HttpUtils();
    }

    /**
     * Returns null after logging on any parse failure. Callers treat null as a bad-data error.
     */
    private <T> T getJavaBean(Class<T> javaBean, String response) {
        try {
            GsonBuilder builder = new GsonBuilder();
            builder.serializeNulls();
            Gson gson = builder.create();
            T javaBeen = gson.fromJson(response, javaBean);
            return javaBeen;
        } catch (Exception e) {
            Log.e("post_get_Exception", "解析异常" + e.getMessage());
        }
        return null;
    }

    /**
     * With isParseJsonObject true, the listener receives a JsonObject and javaBean is not used.
     * Otherwise it receives an instance of javaBean.
     */
    public <T> Disposable get(String url, HttpParams params, final Class<T> javaBean, final boolean isParseJsonObject, final RequestResultCallBackListener requestResultCallBackListener) {
        synchronized (requestResultCallBackListener) {
            return EasyHttp.get(url).params(params).execute(new SimpleCallBack<String>() {
                @Override
                public void onError(ApiException e) {
                    // Codes 1002 and 1005 get their own messages. Any other code is reported with
                    // its code and message.
                    if (1002 == e.getCode()) {
                        requestResultCallBackListener.requestResultCallBackError("网络未连接，请检查网络设置");
                    }
                    if (1005 == e.getCode()) {
                        requestResultCallBackListener.requestResultCallBackError("请求时间超时，请稍后重试");
                    }
                    // Unlike errorCodeHand, only 1002 and 1005 are special here, with no code
                    // prefix. Code 500, for example, arrives as "500---" plus the exception
                    // message.
                    if (1002 != e.getCode() && 1005 != e.getCode()) {
                        requestResultCallBackListener.requestResultCallBackError(e.getCode() + "---" + e.getMessage());
                    }
                    Log.e("get", e.getCode() + ">>>>>" + e.getMessage());
                }

                @Override
                public void onSuccess(String response) {
                    // A null or empty body is reported as an error before any parsing.
                    if (response == null || response.equals("")) {
                        requestResultCallBackListener.requestResultCallBackError("服务器数据异常");
                    } else {
                        LogUtil.e("get", response);
                        if (isParseJsonObject) {
                            try {
                                JsonObject jsonObject = new Gson().fromJson(response, JsonObject.class);
                                // The has check keeps a body without code out of this branch. A
                                // non-numeric code makes getAsInt throw, which lands in the catch
                                // below.
                                if (jsonObject.has("code") && jsonObject.get("code").getAsInt() == 104) {
                                    // Returns without calling the listener, so the caller gets
                                    // neither success nor error for this response.
                                    forward();
                                    return;
                                }
                                JsonObject jsonObjectResult = new Gson().fromJson(response, JsonObject.class);
                                requestResultCallBackListener.requestResultCallBackSuccess(jsonObjectResult);
                            } catch (Exception e) {
                                requestResultCallBackListener.requestResultCallBackError("服务器未知数据");
                            }
                        } else {
                            // The bean path never checks for code 104, so forward only runs when
                            // JsonObject parsing is requested.
                            T javaBeen = HttpUtils.this.getJavaBean(javaBean, response);
                            if (javaBeen == null) {
                                requestResultCallBackListener.requestResultCallBackError("服务器返回数据错误");
                            } else {
                                requestResultCallBackListener.requestResultCallBackSuccess(javaBeen);
                            }
                        }
                    }
                }
            });
        }
    }

    public <T> Disposable post(String url, HttpParams params, final Class<T> javaBean, final boolean isParseJsonObject, boolean isLoading, final boolean isDecrypt, final RequestResultCallBackListener requestResultCallBackListener) {

        LogUtil.e("post_url:  ", url + "");
        Set<Map.Entry<String, String>> entries;
        // Both params and its urlParamsMap may be null. Only this logging is skipped; the request
        // is still sent.
        if (params != null && params.urlParamsMap != null) {
            entries = params.urlParamsMap.entrySet();
            for (Iterator<Map.Entry<String, String>> iterator = entries.iterator(); iterator.hasNext(); ) {
                Map.Entry<String, String> next = iterator.next();
                LogUtil.e("post_key:", next.getKey() + "      " + next.getValue());
            }
        }
        synchronized (requestResultCallBackListener) {
            return EasyHttp.post(url).params(params).execute(new SimpleCallBack<String>() {
                @Override
                public void onError(ApiException e) {
                    // Shares errorCodeHand with postBlend, so POST errors carry a code prefix on
                    // every message.
                    HttpUtils.this.errorCodeHand(requestResultCallBackListener, e);
                }

                @Override
                public void onSuccess(String response) {
                    if (response == null || response.equals("")) {
                        // The 600, 601 and 602 prefixes tell apart unparseable JSON, a failed bean
                        // parse and an empty body.
                        requestResultCallBackListener.requestResultCallBackError("602---服务器数据异常");
                    } else {
                        LogUtil.e("post_json_string", response);
                        if (isParseJsonObject) {
                            try {
                                JsonObject jsonObject = new Gson().fromJson(response, JsonObject.class);
                                if (jsonObject.has("code") && jsonObject.get("code").getAsInt() == 104) {
                                    forward();
                                    return;
                                }
                                JsonObject jsonObjectResult = new Gson().fromJson(response, JsonObject.class);
                                requestResultCallBackListener.requestResultCallBackSuccess(jsonObjectResult);
                            } catch (Exception e) {
                                Log.e("post_parseJson_Ex", e.getMessage());
                                requestResultCallBackListener.requestResultCallBackError("600---服务器未知数据");
                            }
                        } else {
                            try {
                                JsonObject jsonObjectResult = new Gson().fromJson(response, JsonObject.class);
                            } catch (Exception e) {
                                Log.e("post_parseJson_Ex", e.getMessage() + "");
                            }
                            T javaBeen = null;
                            if (!isDecrypt) {
                                javaBeen = HttpUtils.this.getJavaBean(javaBean, response);
                            }
                            if (javaBeen == null) {
                                requestResultCallBackListener.requestResultCallBackError("601---服务器返回数据错误");
                            } else {
                                requestResultCallBackListener.requestResultCallBackSuccess(javaBeen);
                            }
                        }

                    }
                }
            });
        }
    }

    /**
     * Sends params plus one file under file_key. If the file does not exist, it returns null
     * before any request and the listener is never called.
     */
    public <T> Disposable postBlend(String url, HttpParams params, String file_key, File file, final Class<T> javaBean, final boolean isParseJsonObject, boolean isLoading, final boolean isDecrypt, final RequestResultCallBackListener requestResultCallBackListener) {
        LogUtil.e("post_url:  ", url);
        if (!file.exists()) return null;
        Set<Map.Entry<String, String>> entries;
        if (params != null && params.urlParamsMap != null) {
            entries = params.urlParamsMap.entrySet();
            for (Iterator<Map.Entry<String, String>> iterator = entries.iterator(); iterator.hasNext(); ) {
                Map.Entry<String, String> next = iterator.next();
                LogUtil.e("post_key:", next.getKey() + "      " + next.getValue());
            }
        }
        synchronized (requestResultCallBackListener) {
            return EasyHttp.post(url).params(params)
                    .params(file_key, file, file.getName(), new ProgressResponseCallBack() {
                        @Override
                        public void onResponseProgress(long bytesWritten, long contentLength, boolean done) {
                            try {
                                // Multiplying before dividing keeps integer precision: 512 of 2048
                                // bytes gives 51200 / 2048 = 25, logged as "25% ". A contentLength
                                // of 0 throws ArithmeticException, which the catch logs.
                                HttpLog.e((int) ((100 * bytesWritten) / contentLength) + "% ");
                                if (done) {
                                    LogUtil.e("postBlend", "上传完成");
                                }
                            } catch (Exception e) {
                                LogUtil.e("postBlend_Exception", e.getMessage());
                            }
                        }
                    })
                    .execute(new ProgressDialogCallBack<String>(null, false, true) {

                        @Override
                        public void onSuccess(String response) {
                            if (response == null || response.equals("")) {
                                requestResultCallBackListener.requestResultCallBackError("602---服务器数据异常");
                            } else {
                                LogUtil.e("postBlend_String", response);
                                if (isParseJsonObject) {
                                    try {
                                        JsonObject jsonObject = new Gson().fromJson(response, JsonObject.class);
                                        if (jsonObject.has("code") && jsonObject.get("code").getAsInt() == 104) {
                                            forward();
                                            return;
                                        }
                                        JsonObject jsonObjectResult = new Gson().fromJson(response, JsonObject.class);
                                        requestResultCallBackListener.requestResultCallBackSuccess(jsonObjectResult);
                                    } catch (Exception e) {
                                        requestResultCallBackListener.requestResultCallBackError("600---服务器未知数据");
                                    }
                                } else {
                                    T javaBeen = null;
                                    if (!isDecrypt) {
                                        javaBeen = HttpUtils.this.getJavaBean(javaBean, response);
                                    }
                                    if (javaBeen == null) {
                                        requestResultCallBackListener.requestResultCallBackError("601---服务器返回数据错误");
                                    } else {
                                        requestResultCallBackListener.requestResultCallBackSuccess(javaBeen);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(ApiException e) {
                            // The superclass handling runs before the error is mapped and passed
                            // to the listener.
                            super.onError(e);
                            HttpUtils.this.errorCodeHand(requestResultCallBackListener, e);
                        }
                    });
        }
    }

    /**
     * The request methods take this as a raw type, so the success argument is a JsonObject or a
     * bean depending on isParseJsonObject, and the caller must cast accordingly.
     */
    public interface RequestResultCallBackListener<T> {
        void requestResultCallBackSuccess(T json);

        void requestResultCallBackError(String msg);
    }

    /**
     * Maps known codes to messages prefixed with the code, and at most one matches. Any other
     * code is reported with its code and message; for a null exception the listener is not called.
     */
    private void errorCodeHand(RequestResultCallBackListener requestResultCallBackListener, ApiException e) {
        if (e != null) {
            if (1002 == e.getCode()) {
                requestResultCallBackListener.requestResultCallBackError("1002---网络未连接，请检查网络设置");
            }
            if (1005 == e.getCode()) {
                requestResultCallBackListener.requestResultCallBackError("1005---请求时间超时，请稍后重试");
            }
            if (405 == e.getCode()) {
                requestResultCallBackListener.requestResultCallBackError("405---访问服务器方法错误");
            }
            if (500 == e.getCode()) {
                requestResultCallBackListener.requestResultCallBackError("500---服务器内部服务错误");
            }
            if (502 == e.getCode()) {
                requestResultCallBackListener.requestResultCallBackError("502---网关错误");
            }
            if (503 == e.getCode()) {
                requestResultCallBackListener.requestResultCallBackError("503---服务器超负载或停机维护");
            }
            // Excludes exactly the six codes above, so each non-null exception produces exactly
            // one listener call. Code 404, for example, yields "404---" plus the message.
            if (1002 != e.getCode() && 1005 != e.getCode() && 405 != e.getCode() && 500 != e.getCode() && 502 != e.getCode() && 503 != e.getCode()) {
                requestResultCallBackListener.requestResultCallBackError(e.getCode() + "---" + e.getMessage());
            }

            // Logged after the listener has been called.
            Log.e("post_code_msg", e.getCode() + ">>>>>" + e.getMessage());
        }

    }

    // Response code 104: broadcast a signal on the default EventBus
    private void forward() {
        EventBus.getDefault().post(true);
    }

}
