/*
 * Adapts EventReporter.onReadyEvent to a one-argument Kotlin function, so the boolean the ready
 * command passes to invoke reaches the reporter.
 */
package com.yandex.passport.internal.ui.domik.webam;

import com.yandex.passport.internal.ui.domik.webam.WebAmJsApiHandler.EventReporter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ReadyEventAdapter extends FunctionReferenceImpl implements Function1 {
    public ReadyEventAdapter(EventReporter eventReporter) {
        super(1, eventReporter, EventReporter.class, "onReadyEvent", "onReadyEvent(Z)V", 0);
    }

    public final void onReady(boolean ready) {
        ((EventReporter) this.receiver).onReadyEvent(ready);
    }

    @Override
    public Object invoke(Object arg) {
        // The argument is cast and unboxed, so a null or non-Boolean value throws before the
        // reporter is called.
        onReady(((Boolean) arg).booleanValue());
        return Unit.INSTANCE;
    }
}
