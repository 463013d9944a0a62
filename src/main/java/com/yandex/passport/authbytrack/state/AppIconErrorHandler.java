/*
 * A callback that logs a failure to load the app icon and does nothing more; it holds no state, so
 * one shared INSTANCE suffices.
 */
package com.yandex.passport.authbytrack.state;

import com.yandex.passport.account.Logger;
import com.yandex.passport.asynctask.BitmapCallback;

public final class AppIconErrorHandler<T> implements BitmapCallback<Throwable> {

    @Override
    public final void onResult(Throwable result) {
        Logger.error("Error loading app icon", result);
    }

    public static final AppIconErrorHandler INSTANCE = new AppIconErrorHandler<>();
}
