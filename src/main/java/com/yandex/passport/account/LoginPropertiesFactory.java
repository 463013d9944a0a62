package com.yandex.passport.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.yandex.passport.support.misc.Preconditions;

/**
 * Login properties of the router's intent: those the app put in the extras, else the defaults
 * for the library's environment.
 */
public final class LoginPropertiesFactory {

    private LoginPropertiesFactory() {
    }

    @NonNull
    public static LoginProperties.Builder createBuilder() {
        return new LoginProperties.Builder();
    }

    @NonNull
    public static LoginProperties fromIntent(@NonNull Intent intent, @NonNull Environment environment) {
        Bundle extras = intent.getExtras();
        // Properties the app put in the extras win; only when they are absent is a default built
        // from the library's environment.
        if (extras != null && extras.containsKey(LoginProperties.KEY)) {
            return LoginProperties.Companion.from(extras);
        }
        // The default sets nothing but an account filter whose primary environment is the given
        // one.
        return createBuilder().setFilter(new AccountFilter.Builder().setPrimaryEnvironment(environment).build()).build();
    }

    /** The properties name the environment the sign-in runs in. */
    public static void validate(@NonNull Context context, @NonNull LoginProperties properties) {
        // Properties whose filter names no primary environment are rejected here.
        Preconditions.checkNotNull(properties.getFilter().getPrimaryEnvironment());
    }
}
