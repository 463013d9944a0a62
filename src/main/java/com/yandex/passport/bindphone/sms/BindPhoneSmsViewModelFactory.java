/*
 * Builds a BindPhoneSmsViewModel from the phone-binding network helper, the flow router and the
 * stateful reporter, passing each directly to the constructor.
 */
package com.yandex.passport.bindphone.sms;

import com.yandex.passport.bindphone.AccountsLoader;
import com.yandex.passport.flow.DomikRouter;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;

import dagger.internal.Factory;

public final class BindPhoneSmsViewModelFactory
{

    public static BindPhoneSmsViewModel create(AccountsLoader interactor, DomikRouter router, DomikStatefulReporter reporter)
    {
        return new BindPhoneSmsViewModel(interactor, router, reporter);
    }
}
