/*
 * A one-argument function that reports each Exception it receives to the captured
 * IReporterInternal. The report uses the selfApplicationTrustedLoadApplicationInfoError event
 * name, and invoke returns Unit.
 */
package com.yandex.passport.sso.accounts;

import com.yandex.metrica.IReporterInternal;
import com.yandex.passport.core.analytics.AnalyticsEvents;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class InternalReporterErrorHandler extends Lambda implements Function1 {
    public final IReporterInternal $reporter;

    public InternalReporterErrorHandler(IReporterInternal iReporterInternal) {
        super(1);
        this.$reporter = iReporterInternal;
    }

    public final void reportException(Exception exc) {
        Intrinsics.checkNotNullParameter(exc, "ex");
        this.$reporter.reportError(AnalyticsEvents.ErrorEvent.selfApplicationTrustedLoadApplicationInfoError.getEvent(), exc);
    }

    /**
     * The cast means only an Exception is accepted; a null argument is rejected by the check in
     * reportException before anything is reported.
     */
    public Object invoke(Object obj) {
        reportException((Exception) obj);
        return Unit.INSTANCE;
    }
}
