// Stand-in for Tencent LiteAV's ITXVodPlayListener (served, but it needs native code and a licence this host lacks): only the members the app calls.
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXVodPlayListener {
    void onPlayEvent(TXVodPlayer player, int event, Bundle param);

    void onNetStatus(TXVodPlayer player, Bundle status);
}
