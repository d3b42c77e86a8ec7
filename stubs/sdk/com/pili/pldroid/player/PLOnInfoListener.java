// Stand-in for PLDroidPlayer's PLOnInfoListener (not served by any registry): only the members the app calls.
package com.pili.pldroid.player;

public interface PLOnInfoListener {
    void onInfo(int what, int extra);
}
