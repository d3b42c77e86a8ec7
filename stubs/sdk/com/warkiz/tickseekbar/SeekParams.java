// Stand-in for TickSeekBar's SeekParams (not served by any registry): only the members the app calls.
package com.warkiz.tickseekbar;

public class SeekParams {

    public TickSeekBar seekBar;
    public int progress;
    public float progressFloat;
    public boolean fromUser;
    public int thumbPosition;
    public String tickText;

    SeekParams(TickSeekBar seekBar) {
        this.seekBar = seekBar;
    }
}
