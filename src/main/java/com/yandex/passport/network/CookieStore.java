package com.yandex.passport.network;

import androidx.annotation.NonNull;
import android.content.Context;
import com.yandex.passport.accounts.util.LocaleHelper;
import com.yandex.passport.analytics.ClientStorage;

/**
 * Web session cookies for the library's web pages: the context, the client data and the locale.
 */
public class CookieStore {

    @NonNull
    public final Context appContext;
    @NonNull
    public final ClientStorage clientStorage;
    @NonNull
    public final LocaleHelper localeHelper;

    public CookieStore(@NonNull Context appContext, @NonNull ClientStorage clientStorage, @NonNull LocaleHelper localeHelper) {
        this.appContext = appContext;
        this.clientStorage = clientStorage;
        this.localeHelper = localeHelper;
    }
}
