/*
 * Dispatches lifecycle events to a DismissHelper: ON_RESUME calls its onResume, ON_PAUSE calls its
 * onPause, and other events do nothing.
 */
package com.yandex.passport.internal.ui.autologin;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class DismissHelper_LifecycleAdapter implements GeneratedAdapter {
  public final DismissHelper helper;

  public DismissHelper_LifecycleAdapter(DismissHelper helper) {
    this.helper = helper;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // The helper has no catch-all handler, so catch-all dispatches return early.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_RESUME) {
      // With a logger the call runs only if the logger approves this method name with call type 1;
      // without one it always runs.
      if (!hasLogger || logger.approveCall("onResume", 1)) {
        helper.onResume();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_PAUSE) {
      if (!hasLogger || logger.approveCall("onPause", 1)) {
        helper.onPause();
      }
      return;
    }
  }
}
