/*
 * Callback invoked with a message when the login is reported invalid.
 */
package com.syvidex.store.network.callback;

public interface LoginInvalidCallback {
    void onLoginInvalid(String msg);
}
