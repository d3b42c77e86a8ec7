// Stand-in for RxEasyHttp's ProgressResponseCallBack (not served by any registry): only the members the app calls.
package com.zhouyou.http.body;

public interface ProgressResponseCallBack {
    void onResponseProgress(long bytesWritten, long contentLength, boolean done);
}
