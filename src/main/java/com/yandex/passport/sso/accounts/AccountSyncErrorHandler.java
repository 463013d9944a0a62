/*
 * A one-argument function that takes an Exception and passes it to
 * SsoApplicationsResolver.reportError, along with the captured resolver and the package name of
 * the captured SsoApplication. Each reported error is therefore tagged with that application's
 * package.
 */
package com.yandex.passport.sso.accounts;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AccountSyncErrorHandler extends Lambda implements Function1 {
    public final SsoApplication $account;
    public final SsoApplicationsResolver this$0;

    public AccountSyncErrorHandler(SsoApplication ssoApplication, SsoApplicationsResolver ssoApplicationsResolver) {
        super(1);
        this.$account = ssoApplication;
        this.this$0 = ssoApplicationsResolver;
    }

    public final void handleError(Exception exc) {
        Intrinsics.checkNotNullParameter(exc, "ex");
        SsoApplicationsResolver.reportError(this.this$0, exc, this.$account.getPackageName());
    }

    /**
     * The argument is cast to Exception, so any other type throws ClassCastException and null
     * fails the parameter check.
     */
    public Object invoke(Object obj) {
        handleError((Exception) obj);
        return Unit.INSTANCE;
    }
}
