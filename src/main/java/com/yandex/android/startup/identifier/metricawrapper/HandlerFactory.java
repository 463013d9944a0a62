/*
 * Lazily creates one Handler on the main looper and shares it.
 */
package com.yandex.android.startup.identifier.metricawrapper;

import android.os.Handler;
import android.os.Looper;

/**
 * One main-thread handler for the providers' delayed offline checks.
 */
class HandlerFactory {
    private static volatile Handler instance;

    static Handler getInstance() {
        // The field is volatile and checked again under the lock, so threads racing on the first
        // call still get the same handler.
        if (instance == null) {
            synchronized (HandlerFactory.class) {
                if (instance == null) {
                    instance = new Handler(Looper.getMainLooper());
                }
            }
        }
        return instance;
    }
}
