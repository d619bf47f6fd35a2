/*
 * Generic one-method listener; onResult receives the value.
 */
package com.ralsaren.thirdpartylib.activity;

/**
 * Delivers a single result of type T.
 */
public interface Callback<T> {
    void onResult(T data);
}
