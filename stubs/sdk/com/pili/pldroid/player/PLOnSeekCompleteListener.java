// Stand-in for PLDroidPlayer's PLOnSeekCompleteListener (not served by any registry): only the members the app calls.
package com.pili.pldroid.player;

public interface PLOnSeekCompleteListener {
    void onSeekComplete();
}
