package com.yandex.passport.accounts.util;

import android.content.res.Configuration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.account.AccountsProperties;

import java.util.Locale;

/**
 * The locale the library speaks: the one preferred in the properties, else the configuration's.
 */
public class LocaleHelper {

    @NonNull
    public final AccountsProperties accountsProperties;

    public LocaleHelper(@NonNull AccountsProperties accountsProperties) {
        this.accountsProperties = accountsProperties;
    }

    /**
     * The locale preferred in the properties, or null when the app sets none.
     */
    @Nullable
    public Locale getLocale() {
        // Unlike the overload taking a configuration, this may return null.
        return accountsProperties.getPreferredLocale();
    }

    @NonNull
    public Locale getLocale(@NonNull Configuration configuration) {
        Locale preferred = accountsProperties.getPreferredLocale();
        if (preferred != null) {
            return preferred;
        }
        Locale locale = configuration.locale;
        // Falls back to the JVM default when the configuration has none, so this overload never
        // returns null.
        return locale != null ? locale : Locale.getDefault();
    }
}
