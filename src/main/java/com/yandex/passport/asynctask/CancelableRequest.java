/*
 * Holds a one-way cancelled flag. Overrides of cancel must call super, or isCancelled never turns
 * true.
 */
package com.yandex.passport.asynctask;

import androidx.annotation.CallSuper;

public class CancelableRequest {
    public boolean cancelled;

    @CallSuper
    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
