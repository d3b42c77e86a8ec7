// Stand-in for PLDroidPlayer's PLOnCompletionListener (not served by any registry): only the members the app calls.
package com.pili.pldroid.player;

public interface PLOnCompletionListener {
    void onCompletion();
}
