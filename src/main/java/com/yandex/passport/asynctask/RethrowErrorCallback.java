/*
 * Error callback for fire-and-forget work. It rethrows the error wrapped in IllegalStateException
 * on the thread that delivers it, so the failure is not silently lost.
 */
package com.yandex.passport.asynctask;

public final class RethrowErrorCallback implements BitmapCallback {
    public static final RethrowErrorCallback INSTANCE = new RethrowErrorCallback();

    private RethrowErrorCallback() {
    }

    @Override
    public final void onResult(Object error) {
        AsyncTaskFactory.rethrow((Throwable) error);
        // Not reached: rethrow always throws.
        throw null;
    }
}
