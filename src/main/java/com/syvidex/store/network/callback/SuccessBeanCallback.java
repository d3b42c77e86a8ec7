package com.syvidex.store.network.callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Success callback that receives the "data" part of the response parsed into T. Callers subclass it
 * anonymously (new SuccessBeanCallback&lt;T&gt;() {...}), so T is read from that subclass.
 */
public abstract class SuccessBeanCallback<T> {

    public abstract void onSuccess(T result, String msg);

    public Type getType() {
        return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
