// Stand-in for RxEasyHttp's CallBack (not served by any registry): only the members the app calls.
package com.zhouyou.http.callback;

import com.zhouyou.http.exception.ApiException;

/** Request callbacks, all delivered on the main thread. */
public abstract class CallBack<T> {

    public void onStart() {
    }

    public void onCompleted() {
    }

    public abstract void onError(ApiException e);

    public abstract void onSuccess(T t);
}
