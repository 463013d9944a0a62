/*
 * One-argument Kotlin function object that the auth-by-SMS AuthorizeHandler receives as its error
 * callback. It posts each AuthError it gets to the presenter's error-code event.
 */
package com.yandex.passport.ui.domik.authbysms;

import com.yandex.passport.internal.ui.AuthError;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AuthErrorHandler extends Lambda implements Function1 {
    public final AuthBySmsPresenter presenter;

    @Override
    public Object invoke(Object error) {
        // The cast throws for any argument that is not an AuthError. Returning Unit satisfies the
        // Function1 contract.
        this.handleError((AuthError) error);
        return Unit.INSTANCE;
    }

    public final void handleError(AuthError e) {
        Intrinsics.checkNotNullParameter(e, "e");
        // Posted with postValue, so it can be called off the main thread.
        this.presenter.getErrorCodeEvent().postValue(e);
    }

    public AuthErrorHandler(AuthBySmsPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }
}
