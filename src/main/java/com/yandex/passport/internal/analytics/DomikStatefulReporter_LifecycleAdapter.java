/*
 * Forwards lifecycle events to DomikStatefulReporter: ON_CREATE calls onCreate and ON_DESTROY
 * calls onDestroy, each only when no logger is given or the logger approves the call. Other events
 * do nothing.
 */
package com.yandex.passport.internal.analytics;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Synthetic generated class by Lifecycle Compiler
 *
 */
public class DomikStatefulReporter_LifecycleAdapter implements GeneratedAdapter {

    public final DomikStatefulReporter mReceiver;

    public DomikStatefulReporter_LifecycleAdapter(DomikStatefulReporter receiver) {
        mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The reporter has no any-event handlers, so the catch-all pass stops here without
        // touching it.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_CREATE) {
            if (!hasLogger || logger.approveCall("onCreate", 1)) {
                mReceiver.onCreate();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || logger.approveCall("onDestroy", 1)) {
                mReceiver.onDestroy();
            }
        }
    }
}
