/*
 * Callback with no arguments, invoked when the network is unavailable.
 */
package com.syvidex.store.network.callback;

public interface NetworkUnavailableCallback {
    void onNetworkUnavailable();
}
