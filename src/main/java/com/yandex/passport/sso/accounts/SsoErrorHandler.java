/*
 * A one-argument error callback that passes each Exception to SsoApplicationsResolver.reportError
 * with the captured resolver. The $tag string given at construction is attached to every report it
 * sends.
 */
package com.yandex.passport.sso.accounts;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SsoErrorHandler extends Lambda implements Function1 {
    public final SsoApplicationsResolver this$0;
    public final String $tag;

    public SsoErrorHandler(SsoApplicationsResolver ssoApplicationsResolver, String str) {
        super(1);
        this.this$0 = ssoApplicationsResolver;
        this.$tag = str;
    }

    public final void handleError(Exception exc) {
        Intrinsics.checkNotNullParameter(exc, "ex");
        SsoApplicationsResolver.reportError(this.this$0, exc, this.$tag);
    }

    /**
     * The argument must be an Exception: other types fail the cast and null fails the check in
     * handleError.
     */
    public Object invoke(Object obj) {
        handleError((Exception) obj);
        return Unit.INSTANCE;
    }
}
