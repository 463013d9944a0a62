/*
 * Two-argument function reference bound to one AuthBySmsPresenter, used as the AuthorizeHandler
 * success callback. invoke casts its arguments to a track and a result, then forwards them to the
 * presenter's private onSuccessAuth through the public callOnSuccessAuth bridge.
 */
package com.yandex.passport.ui.domik.authbysms;

import com.yandex.passport.flow.AuthTrack;
import com.yandex.passport.flow.DomikResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class AuthSuccessFunction extends FunctionReferenceImpl implements Function2 {
    @Override
    public Object invoke(Object track, Object result) {
        // Argument order matters: first the track, then the result. Any other types make the casts
        // throw.
        this.handleSuccess((AuthTrack) track, (DomikResult) result);
        return Unit.INSTANCE;
    }

    public final void handleSuccess(AuthTrack p1, DomikResult p2) {
        Intrinsics.checkNotNullParameter(p1, "p1");
        Intrinsics.checkNotNullParameter(p2, "p2");
        // receiver is the presenter passed to the constructor, so this cast always matches.
        AuthBySmsPresenter.callOnSuccessAuth((AuthBySmsPresenter) this.receiver, p1, p2);
    }

    public AuthSuccessFunction(AuthBySmsPresenter presenter) {
        // Arity 2 with the presenter as bound receiver. The name and signature strings are only
        // metadata for the reference and take no part in the call.
        super(2, presenter, AuthBySmsPresenter.class, "onSuccessAuth",
                "onSuccessAuth(Lcom/yandex/passport/internal/ui/domik/AuthTrack;Lcom/yandex/passport/internal/ui/domik/DomikResult;)V",
                0);
    }
}
