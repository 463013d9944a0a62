/*
 * A one-argument function that accepts an Exception and discards it, returning Unit. The shared
 * INSTANCE fits anywhere an error callback is required but errors should be ignored.
 */
package com.yandex.passport.sso.accounts;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NoOpErrorHandler extends Lambda implements Function1 {
    public static final NoOpErrorHandler INSTANCE = new NoOpErrorHandler();

    public NoOpErrorHandler() {
        super(1);
    }

    public final void ignore(Exception exc) {
        // A null argument still throws here, even though the value is never used.
        Intrinsics.checkNotNullParameter(exc, "it");
    }

    public Object invoke(Object obj) {
        ignore((Exception) obj);
        return Unit.INSTANCE;
    }
}
