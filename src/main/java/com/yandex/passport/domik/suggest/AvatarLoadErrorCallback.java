/*
 * Shared stateless failure callback for avatar loads. It logs the throwable with a fixed message
 * and does not touch the row, so the placeholder avatar stays.
 */
package com.yandex.passport.domik.suggest;

import com.yandex.passport.account.Logger;
import com.yandex.passport.asynctask.BitmapCallback;

import kotlin.jvm.internal.Intrinsics;

public final class AvatarLoadErrorCallback<T> implements BitmapCallback<Throwable> {
    public static final AvatarLoadErrorCallback instance = new AvatarLoadErrorCallback<>();

    @Override
    public final void onResult(Throwable th) {
        Intrinsics.checkNotNull(th);
        Logger.error("Load avatar failed", th);
    }
}
