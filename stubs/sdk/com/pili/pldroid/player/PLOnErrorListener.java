// Stand-in for PLDroidPlayer's PLOnErrorListener (not served by any registry): only the members the app calls.
package com.pili.pldroid.player;

public interface PLOnErrorListener {
    boolean onError(int errorCode);
}
