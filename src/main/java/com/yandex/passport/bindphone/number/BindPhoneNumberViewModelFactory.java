/*
 * Builds a BindPhoneNumberViewModel from the phone-binding network helper, the flow router and the
 * stateful reporter, passing each straight to the constructor.
 */
package com.yandex.passport.bindphone.number;

import com.yandex.passport.bindphone.AccountsLoader;
import com.yandex.passport.flow.DomikRouter;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;

import dagger.internal.Factory;

public final class BindPhoneNumberViewModelFactory {

    public static BindPhoneNumberViewModel create(AccountsLoader interactor, DomikRouter router, DomikStatefulReporter reporter) {
       return new BindPhoneNumberViewModel(interactor, router, reporter);
    }
}
