package com.yandex.passport.net.request;

import androidx.annotation.NonNull;

import com.yandex.passport.account.Environment;

/** What a sign-in screen's requests are sent for: the environment of its login properties. */
public final class ReportModule {
    /**
     * Set once and never changed.
     */
    @NonNull
    private final Environment environment;

    public ReportModule(@NonNull Environment environment) {
        this.environment = environment;
    }

    @NonNull
    public Environment getEnvironment() {
        return environment;
    }
}
