/*
 * Wraps one PasswordFragment's magic-link handler as a Kotlin Function0. Invoking it runs the
 * handler and returns Unit, so getActionHandler can hand it out like any other button action.
 */
package com.yandex.passport.password;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class AuthorizeByMagicLinkFunction extends FunctionReferenceImpl implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        execute();
        return Unit.INSTANCE;
    }

    public final void execute() {
        PasswordFragment.access$onAuthorizeByMagicLink((PasswordFragment) this.receiver);
    }

    public AuthorizeByMagicLinkFunction(PasswordFragment passwordFragment) {
        // Arity 0, plus this name and JVM signature, describe the bound method to the Kotlin
        // runtime.
        super(0, passwordFragment, PasswordFragment.class, "onAuthorizeByMagicLink", "onAuthorizeByMagicLink()V", 0);
    }
}
