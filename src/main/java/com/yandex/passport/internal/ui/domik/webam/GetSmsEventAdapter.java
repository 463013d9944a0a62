/*
 * Adapts the EventReporter's no-argument onGetSmsEvent callback to a Kotlin Function0, so the SMS
 * command can trigger it without depending on the reporter interface.
 */
package com.yandex.passport.internal.ui.domik.webam;

import com.yandex.passport.internal.ui.domik.webam.WebAmJsApiHandler.EventReporter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class GetSmsEventAdapter extends FunctionReferenceImpl implements Function0 {
    public GetSmsEventAdapter(EventReporter eventReporter) {
        super(0, eventReporter, EventReporter.class, "onGetSmsEvent", "onGetSmsEvent()V", 0);
    }

    public final void notifyGetSmsEvent() {
        ((EventReporter) this.receiver).onGetSmsEvent();
    }

    @Override
    public Object invoke() {
        notifyGetSmsEvent();
        // Function0 must return a value, so callers of invoke receive Unit.
        return Unit.INSTANCE;
    }
}
