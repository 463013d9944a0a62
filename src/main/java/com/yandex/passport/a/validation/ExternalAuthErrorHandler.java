/*
 * Binds AuthHandler's failure handling as a one-argument function object, so an async error
 * subscriber can call it with the Throwable.
 */
package com.yandex.passport.a.validation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ExternalAuthErrorHandler extends FunctionReferenceImpl implements Function1 {
    public ExternalAuthErrorHandler(AuthHandler authHandler) {
        // Arity 1 and the bound AuthHandler receiver. The name and signature strings describe the
        // referenced method.
        super(1, authHandler, AuthHandler.class, "onFailedExternalActionAuth",
                "onFailedExternalActionAuth(Ljava/lang/Throwable;)V", 0);
    }

    public final void handleThrowable(Throwable p1) {
        AuthHandler.handleFailure((AuthHandler) this.receiver, p1);
    }

    @Override
    public Object invoke(Object obj) {
        // A non-Throwable argument fails the cast with ClassCastException.
        handleThrowable((Throwable) obj);
        return Unit.INSTANCE;
    }
}
