package com.yandex.passport.accounts.update;

import android.content.Context;

import androidx.annotation.NonNull;

import com.yandex.passport.database.PreferencesHelper;

/**
 * What the account store needs besides the system account manager: the application context and
 * the library's preferences.
 */
public final class Accounts {

    @NonNull
    public final Context context;
    @NonNull
    public final PreferencesHelper preferencesHelper;

    /**
     * Stores both references as passed, with no checks. Both are expected non-null, as annotated.
     */
    public Accounts(@NonNull Context context, @NonNull PreferencesHelper preferencesHelper) {
        this.context = context;
        this.preferencesHelper = preferencesHelper;
    }
}
