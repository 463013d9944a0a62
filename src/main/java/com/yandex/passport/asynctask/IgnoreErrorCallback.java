package com.yandex.passport.asynctask;

public final class IgnoreErrorCallback implements BitmapCallback {
    public static final IgnoreErrorCallback INSTANCE = new IgnoreErrorCallback();

    private IgnoreErrorCallback() {
    }

    @Override
    public final void onResult(Object error) {
        // Always throws, wrapped in IllegalStateException. Through subscribe, this happens on the
        // main thread.
        AsyncTaskFactory.rethrow((Throwable) error);
        // Not reached: rethrow always throws.
        throw null;
    }
}
