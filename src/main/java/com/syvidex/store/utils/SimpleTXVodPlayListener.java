/*
 * Implements the Tencent VOD player listener with empty callbacks, so subclasses override only the
 * event or network status callback they need.
 */
package com.syvidex.store.utils;

import android.os.Bundle;

import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayer;

public class SimpleTXVodPlayListener implements ITXVodPlayListener {
    // 点播事件回调
    @Override
    public void onPlayEvent(TXVodPlayer txVodPlayer, int i, Bundle bundle) {

    }

    // 网络状态通知
    @Override
    public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {

    }
}
