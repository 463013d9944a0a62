/*
 * Dispatches lifecycle events to LifecycleObserverEventReporter by direct calls: ON_CREATE runs
 * onCreate, ON_DESTROY runs onDestroy, and every other event does nothing. When a
 * MethodCallsLogger is supplied, a call runs only if approveCall returns true for that method
 * name.
 */
package com.yandex.passport.internal.analytics;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class LifecycleObserverEventReporter_LifecycleAdapter implements GeneratedAdapter {
  public final LifecycleObserverEventReporter observer;

  public LifecycleObserverEventReporter_LifecycleAdapter(LifecycleObserverEventReporter observer) {
    this.observer = observer;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // No observer method is bound to ON_ANY, so the onAny pass returns at once.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_CREATE) {
      if (!hasLogger || logger.approveCall("onCreate", 1)) {
        observer.onCreate();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_DESTROY) {
      if (!hasLogger || logger.approveCall("onDestroy", 1)) {
        observer.onDestroy();
      }
      return;
    }
  }
}
