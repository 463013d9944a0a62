/*
 * Receives a bitmap-loading failure passed to it by ScopesView.loadAvatar, rejects a null
 * throwable with an exception, and otherwise logs it at error level.
 */
package com.yandex.passport.authbytrack.state;

import com.yandex.passport.account.Logger;
import com.yandex.passport.asynctask.BitmapCallback;

import java.util.Objects;

public final class AvatarErrorHandler<T> implements BitmapCallback<Throwable> {
    public static final AvatarErrorHandler INSTANCE = new AvatarErrorHandler<>();

    @Override
    public final void onResult(Throwable th) {
        Objects.requireNonNull(th);
        Logger.error("Error loading app icon", th);
    }
}
