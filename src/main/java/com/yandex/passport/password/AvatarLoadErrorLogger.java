/*
 * Serves as the failure callback for avatar loading, passing a fixed message and the throwable to
 * the logger; a single stateless instance is shared.
 */
package com.yandex.passport.password;

import com.yandex.passport.account.Logger;
import com.yandex.passport.asynctask.BitmapCallback;

public final class AvatarLoadErrorLogger<T> implements BitmapCallback<Throwable> {
    public static final AvatarLoadErrorLogger INSTANCE = new AvatarLoadErrorLogger<>();

    @Override
    public final void onResult(Throwable th) {
        Logger.log("Load avatar failed", th);
    }
}
