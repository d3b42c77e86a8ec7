package com.syvidex.store.network.callback;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Like SuccessBeanCallback, but also hands over the whole response JSON; implementations may throw
 * JSONException.
 */
public abstract class SuccessBeanResultCallback<T> {

    public abstract void onSuccess(T result, JSONObject json, String msg) throws JSONException;

    public Type getType() {
        return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
