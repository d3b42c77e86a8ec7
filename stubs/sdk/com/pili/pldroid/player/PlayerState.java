// Stand-in for PLDroidPlayer's PlayerState (not served by any registry): only the members the app uses.
package com.pili.pldroid.player;

public enum PlayerState {
    IDLE, PREPARING, PREPARED, PLAYING, BUFFERING, PAUSED, COMPLETED, ERROR
}
