// Stand-in for Tencent LiteAV's ITXLivePushListener (served, but it needs native code and a licence this host lacks): only the members the app calls.
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePushListener {
    void onPushEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
