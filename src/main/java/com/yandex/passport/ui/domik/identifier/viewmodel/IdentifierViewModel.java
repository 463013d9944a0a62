/*
 * View model that owns the login-by-identifier handler. The constructor pairs the login controller
 * and the inherited error mapper with AccountSuccessHandler and ErrorHandler, both bound to this
 * instance. It then registers the handler through addCanceller. Results surface on this view
 * model's progress and errorCodeEvent.
 */
package com.yandex.passport.ui.domik.identifier.viewmodel;

import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.accounts.util.LoginController;
import com.yandex.passport.flow.AuthTrack;
import com.yandex.passport.flow.DomikErrors;
import com.yandex.passport.flow.DomikRouter;
import com.yandex.passport.ui.domik.base.BaseDomikViewModel;
import com.yandex.passport.a.validation.AuthHandler;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;

public final class IdentifierViewModel extends BaseDomikViewModel {
  
  public final AuthHandler<AuthTrack> loginResult;
  
  public IdentifierViewModel(LoginController paramLoginController, EventReporter paramEventReporter, DomikRouter paramDomikRouter, DomikStatefulReporter paramDomikStatefulReporter) {
    DomikErrors domikErrors = this.errorMapper;
    AccountSuccessHandler accountSuccessHandler = new AccountSuccessHandler(this, paramDomikStatefulReporter, paramDomikRouter);
    ErrorHandler errorHandler = new ErrorHandler(this, paramEventReporter);
    AuthHandler authHandler = new AuthHandler<>(paramLoginController, domikErrors, accountSuccessHandler, errorHandler, null, 16, null);
    addCanceller(authHandler);
    this.loginResult = authHandler;
  }
  
  public final AuthHandler<AuthTrack> getLoginResult() {
    return this.loginResult;
  }
}
