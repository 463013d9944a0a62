package com.yandex.passport.ui.domik.routing;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.account.LoginProperties;
import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.experiments.ExperimentsSchema;

/**
 * Whether an account that signed in must go on through the sign-in screens: a social account
 * finishes its registration there when the experiment asks for it.
 */
public final class AuthByTrackChecker {

    private AuthByTrackChecker() {
    }

    public static boolean isSocialRegistrationNeeded(@NonNull LoginProperties loginProperties,
                                                     @NonNull ExperimentsSchema experimentsSchema,
                                                     @Nullable MasterAccount account) {
        // All four must hold: there is an account, the experiment is on, the account has a social
        // provider code, and it is not mailish. A null account always gives false.
        return account != null && experimentsSchema.isSocialRegistration()
                && account.getSocialProviderCode() != null && !account.isMailish();
    }

    /** An account picked in the selector opens the sign-in screens instead of returning at once. */
    public static boolean isRequired(@NonNull LoginProperties loginProperties,
                                     @NonNull ExperimentsSchema experimentsSchema,
                                     @Nullable MasterAccount account) {
        return isSocialRegistrationNeeded(loginProperties, experimentsSchema, account);
    }

    /**
     * Gives the same answer as isRequired, because both delegate to isSocialRegistrationNeeded.
     */
    public static boolean check(@NonNull LoginProperties loginProperties,
                                @NonNull ExperimentsSchema experimentsSchema,
                                @Nullable MasterAccount account) {
        return isSocialRegistrationNeeded(loginProperties, experimentsSchema, account);
    }

    /** The sign-in starts with registration, not with the login. */
    public static boolean shouldRegister(@NonNull LoginProperties loginProperties) {
        // Taken from the login properties alone; neither the account nor the experiments play a
        // part.
        return loginProperties.isRegistrationOnlyRequired();
    }
}
