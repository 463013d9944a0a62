/*
 * A one-argument handler for errors that need no track. It posts the error to the presenter's
 * error-code event and then reports it. The presenter and reporter are fixed at construction.
 */
package com.yandex.passport.a.u.i.smartlock;

import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.internal.ui.AuthError;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EventErrorHandler extends Lambda implements Function1 {

    public final PasswordPresenterContract presenter;
    public final EventReporter reporter;

    public final void invoke(AuthError eventError) {
        // A null error fails here, so neither the event nor the report happens.
        Intrinsics.checkNotNullParameter(eventError, "eventError");
        // Posting comes first; both steps run on every call, so each error reaches the UI and
        // analytics once.
        this.presenter.getErrorCodeEvent().postValue(eventError);
        this.reporter.reportError(eventError);
    }

    @Override
    public Object invoke(Object arg) {
        // Casts the untyped argument to AuthError and returns Unit.
        invoke((AuthError) arg);
        return Unit.INSTANCE;
    }

    public EventErrorHandler(PasswordPresenterContract passwordPresenterContract, EventReporter eventReporter) {
        super(1);
        this.presenter = passwordPresenterContract;
        this.reporter = eventReporter;
    }
}
