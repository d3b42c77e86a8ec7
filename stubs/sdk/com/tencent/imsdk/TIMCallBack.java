// Stand-in for Tencent IM's TIMCallBack (the IM service can't be had here): groups and members in memory, messages delivered to listeners in this process; only what the app's IMMessageMgr calls.
package com.tencent.imsdk;

public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
