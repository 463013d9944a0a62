/*
 * A one-argument function that forwards each Exception to the captured IReporterInternal as an
 * error with the selfApplicationTrustedLoadApplicationInfoError event name, then returns Unit.
 */
package com.yandex.passport.sso.accounts;

import com.yandex.metrica.IReporterInternal;
import com.yandex.passport.core.analytics.AnalyticsEvents;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class InternalReporterErrorSink extends Lambda implements Function1 {
    public final IReporterInternal $reporter;

    public InternalReporterErrorSink(IReporterInternal iReporterInternal) {
        super(1);
        this.$reporter = iReporterInternal;
    }

    public final void reportException(Exception exc) {
        Intrinsics.checkNotNullParameter(exc, "ex");
        this.$reporter.reportError(AnalyticsEvents.ErrorEvent.selfApplicationTrustedLoadApplicationInfoError.getEvent(), exc);
    }

    /**
     * A non-Exception argument throws ClassCastException, and null throws from the parameter
     * check, so neither is reported.
     */
    public Object invoke(Object obj) {
        reportException((Exception) obj);
        return Unit.INSTANCE;
    }
}
