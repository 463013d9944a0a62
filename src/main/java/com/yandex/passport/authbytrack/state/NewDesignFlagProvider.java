/*
 * Reads the "new_design_on" flag from the fragment's arguments, defaulting to false, and returns
 * it boxed. requireArguments throws if the fragment was created without arguments.
 */
package com.yandex.passport.authbytrack.state;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NewDesignFlagProvider extends Lambda implements Function0 {
    public final AuthSdkLoginFragment fragment;

    @Override
    public Object invoke() {
        return Boolean.valueOf(isNewDesignEnabled());
    }

    public NewDesignFlagProvider(AuthSdkLoginFragment authSdkLoginFragment) {
        super(0);
        this.fragment = authSdkLoginFragment;
    }

    public final boolean isNewDesignEnabled() {
        return this.fragment.requireArguments().getBoolean("new_design_on", false);
    }
}
