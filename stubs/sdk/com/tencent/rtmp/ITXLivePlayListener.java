// Stand-in for Tencent LiteAV's ITXLivePlayListener (served, but it needs native code and a licence this host lacks): only the members the app calls.
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePlayListener {
    void onPlayEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
