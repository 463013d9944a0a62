/*
 * Failure callback for avatar loading that only logs a warning with the throwable.
 */
package com.yandex.passport.accountselector;

import com.yandex.passport.account.Logger;
import com.yandex.passport.asynctask.BitmapCallback;

public final class AvatarFallback<T> implements BitmapCallback<Throwable> {
    /**
     * Holds no state, so one shared instance serves every load.
     */
    public static final AvatarFallback INSTANCE = new AvatarFallback<>();

    @Override
    public final void onResult(Throwable throwable) {
        Logger.warn("Load avatar failed", throwable);
    }
}
