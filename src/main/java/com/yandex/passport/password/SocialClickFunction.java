/*
 * Wraps one PasswordFragment's social-button handler as a Kotlin Function0. Invoking it runs the
 * handler and returns Unit, so getActionHandler can return it for the social action.
 */
package com.yandex.passport.password;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class SocialClickFunction extends FunctionReferenceImpl implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        execute();
        return Unit.INSTANCE;
    }

    public final void execute() {
        PasswordFragment.access$onSocialClick((PasswordFragment) this.receiver);
    }

    public SocialClickFunction(PasswordFragment passwordFragment) {
        // Arity 0, plus this name and signature, describe the bound method to the Kotlin runtime.
        super(0, passwordFragment, PasswordFragment.class, "onSocialClick", "onSocialClick()V", 0);
    }
}
