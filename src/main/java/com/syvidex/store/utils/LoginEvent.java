/*
 * Carries one login-state flag, which is set only in the constructor.
 */
package com.syvidex.store.utils;

/**
 * 登录状态变化事件：true为登录，false为退出登录
 */
public class LoginEvent {
    private boolean login;

    public LoginEvent(boolean login) {
        this.login = login;
    }

    public boolean isLogin() {
        return login;
    }
}
