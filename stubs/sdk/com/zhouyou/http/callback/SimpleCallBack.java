// Stand-in for RxEasyHttp's SimpleCallBack (not served by any registry): only the members the app calls.
package com.zhouyou.http.callback;

public abstract class SimpleCallBack<T> extends CallBack<T> {

    @Override
    public void onStart() {
    }

    @Override
    public void onCompleted() {
    }
}
