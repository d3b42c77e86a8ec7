/*
 * Carries one result string to EventBus subscribers; fixed once constructed.
 */
package com.syvidex.store.wxapi;

/**
 * 微信SDK结果事件，例如支付结果 "pay_result_ok" / "pay_result_err" / "pay_result_cancel"
 */
public class MyEvent {
    private String msg;

    public MyEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
