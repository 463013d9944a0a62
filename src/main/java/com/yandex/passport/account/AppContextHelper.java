/*
 * Supplies app-level values derived from one application Context and a LocaleHelper: package
 * manager, package name, resolved theme, UI language and locale, and a lazily computed signing
 * fingerprint. The UI language comes from the LocaleHelper's locale when one is available,
 * otherwise from a bundled string resource. getUiLocale and isLanguageSupported both go through
 * getUiLanguage, so they follow the same fallback.
 */
package com.yandex.passport.account;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import com.yandex.passport.R;
import com.yandex.passport.authbytrack.observe.ThemeResolverKt;
import com.yandex.passport.experiments.ExperimentsSchema;
import com.yandex.passport.accounts.util.LocaleHelper;
import com.yandex.passport.api.PassportTheme;

import java.util.Locale;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class AppContextHelper {
    @NonNull
    public final Context applicationContext;
    public final LocaleHelper localeHelper;
    /**
     * Computed by AppFingerprintProvider on the first getValue call, then reused; the value is the
     * app's signature fingerprint, not the plain package name.
     */
    public final Lazy<String> packageNameLazy = LazyKt.lazy(new AppFingerprintProvider(this));

    public AppContextHelper(@NonNull Context applicationContext, LocaleHelper localeHelper) {
        this.applicationContext = applicationContext;
        this.localeHelper = localeHelper;
    }

    public final PassportTheme resolveTheme(@NonNull PassportTheme theme) {
        return ThemeResolverKt.resolveTheme(theme, this.applicationContext);
    }


    public final PackageManager getPackageManager() {
        PackageManager packageManager = this.applicationContext.getPackageManager();
        return packageManager;
    }


    public final String getPackageName() {
        String packageName = this.applicationContext.getPackageName();
        return packageName;
    }

    /**
     * A non-null locale always wins, because Locale.getLanguage never returns null. The resource
     * string is used only when the LocaleHelper returns no locale.
     */
    public final String getUiLanguage() {
        String language = null;
        Locale locale = this.localeHelper.getLocale();
        if (locale != null) {
            language = locale.getLanguage();
            if (language != null) {
                return language;
            }
        }
        String string = this.applicationContext.getString(R.string.passport_ui_language);
        return string;
    }


    public final Locale getUiLocale() {
        // Only the language is kept, so any country or variant of the helper's locale is dropped.
        return new Locale(getUiLanguage());
    }

    public final boolean isLanguageSupported(@NonNull ExperimentsSchema experimentsSchema) {
        // An exact string match against the experiment's web language list, so the language must
        // be spelled the same way in both.
        return experimentsSchema.getWebSupportedLangs().contains(getUiLanguage());
    }

    /**
     * Returns the memoised fingerprint from packageNameLazy, which is unlike getPackageName.
     */
    public final String getCachedPackageName() {
        return this.packageNameLazy.getValue();
    }
}
