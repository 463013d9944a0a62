/*
 * Single-method callback used in this package for both results and errors.
 */
package com.yandex.passport.asynctask;

public interface BitmapCallback<T> {
    void onResult(T object);
}
