// Stand-in for Tencent LiteAV's TXLiveConstants (served, but it needs native code and a licence this host lacks): only the members the app uses.
package com.tencent.rtmp;

public class TXLiveConstants {
    public static final int RENDER_MODE_FULL_FILL_SCREEN = 0;
    public static final int RENDER_MODE_ADJUST_RESOLUTION = 1;

    /** Pusher event: the stream is being pushed. */
    public static final int PUSH_EVT_PUSH_BEGIN = 1002;
    /** Live player event: playback began. */
    public static final int PLAY_EVT_PLAY_BEGIN = 2004;
}
