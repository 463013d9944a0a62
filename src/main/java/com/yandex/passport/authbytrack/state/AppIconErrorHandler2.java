/*
 * Receives a bitmap-loading failure for the app icon, rejects a null throwable with an exception,
 * and otherwise logs it at error level through Logger.
 */
package com.yandex.passport.authbytrack.state;

import com.yandex.passport.account.Logger;
import com.yandex.passport.asynctask.BitmapCallback;

import java.util.Objects;

public final class AppIconErrorHandler2<T> implements BitmapCallback<Throwable> {
    public static final AppIconErrorHandler2 INSTANCE = new AppIconErrorHandler2<>();

    @Override
    public final void onResult(Throwable th) {
        Objects.requireNonNull(th);
        Logger.error("Error loading app icon", th);
    }
}
