// Stand-in for PLDroidPlayer's PLOnBufferingUpdateListener (not served by any registry): only the members the app calls.
package com.pili.pldroid.player;

public interface PLOnBufferingUpdateListener {
    void onBufferingUpdate(int percent);
}
