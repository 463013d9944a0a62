/*
 * Shared stateless callback that logs a map-loading failure with its Throwable; a null Throwable
 * fails the not-null check before anything is logged.
 */
package com.yandex.passport.suspicious.enter;

import com.yandex.passport.account.Logger;
import com.yandex.passport.asynctask.BitmapCallback;

import kotlin.jvm.internal.Intrinsics;

public final class MapErrorLogger<T> implements BitmapCallback<Throwable> {
    public static final MapErrorLogger INSTANCE = new MapErrorLogger<>();

    @Override
    public final void onResult(Throwable th) {
        Intrinsics.checkNotNullExpressionValue(th, "th");
        Logger.log("Error loading map", th);
    }
}
