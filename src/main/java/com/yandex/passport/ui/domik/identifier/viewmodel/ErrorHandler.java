/*
 * Failure callback for the identifier login. Each AuthError is posted to the view model's
 * errorCodeEvent for the UI and then reported to the event reporter. invoke casts its single
 * argument and returns Unit.
 */
package com.yandex.passport.ui.domik.identifier.viewmodel;

import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.internal.ui.AuthError;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ErrorHandler extends Lambda implements Function1 {
  public final IdentifierViewModel viewModel;
  
  public final EventReporter eventReporter;
  
  public final void onError(AuthError paramAuthError) {
    this.viewModel.getErrorCodeEvent().postValue(paramAuthError);
    this.eventReporter.reportError(paramAuthError);
  }
  
  @Override
  public Object invoke(Object paramObject) {
    onError((AuthError) paramObject);
    return Unit.INSTANCE;
  }
  
  public ErrorHandler(IdentifierViewModel paramIdentifierViewModel, EventReporter paramEventReporter) {
    super(1);
    this.viewModel = paramIdentifierViewModel;
    this.eventReporter = paramEventReporter;
  }
}
