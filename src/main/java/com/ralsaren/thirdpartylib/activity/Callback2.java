package com.ralsaren.thirdpartylib.activity;

/**
 * Delivers a single result of type T.
 */
public interface Callback2<T> {
    void onResult(T data);
}
