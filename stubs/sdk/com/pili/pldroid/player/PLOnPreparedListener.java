// Stand-in for PLDroidPlayer's PLOnPreparedListener (not served by any registry): only the members the app calls.
package com.pili.pldroid.player;

public interface PLOnPreparedListener {
    void onPrepared(int preparedTime);
}
