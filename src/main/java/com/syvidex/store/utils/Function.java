package com.syvidex.store.utils;

/**
 * 高阶函数
 *
 * @param <T> 参数
 * @param <R> 返回值
 */
public interface Function<T, R> {
    /**
     * Single-method interface for passing a T to R conversion.
     */
    R apply(T t);
}
