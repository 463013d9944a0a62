/*
 * Static helper that builds a new CaptchaViewModel on each call. It passes the login controller,
 * event reporter, bitmap loader, domik router, auth screen router and stateful reporter straight
 * to the constructor in that order.
 */
package com.yandex.passport.captcha;

import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.accounts.util.LoginController;
import com.yandex.passport.internal.network.requests.BitmapLoader;
import com.yandex.passport.flow.AuthScreenRouter;
import com.yandex.passport.flow.DomikRouter;

import dagger.internal.Factory;

public final class CaptchaViewModel_Factory {
  public static CaptchaViewModel newInstance(LoginController loginController, EventReporter eventReporter, BitmapLoader bitmapLoader, DomikRouter domikRouter, AuthScreenRouter authScreenRouter, DomikStatefulReporter statefulReporter) {
    return new CaptchaViewModel(loginController, eventReporter, bitmapLoader, domikRouter, authScreenRouter, statefulReporter);
  }
}
