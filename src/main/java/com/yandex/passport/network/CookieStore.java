package com.yandex.passport.network;

import android.net.Uri;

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

    /**
     * All three are final and set only here.
     */
    public CookieStore(@NonNull Context appContext, @NonNull ClientStorage clientStorage, @NonNull LocaleHelper localeHelper) {
        this.appContext = appContext;
        this.clientStorage = clientStorage;
        this.localeHelper = localeHelper;
    }

    /**
     * The page to open for the account with the given uid; the account's session comes from the
     * auth url built around it, so the page itself is handed on as it is.
     */
    @NonNull
    public Uri restoreUrl(long uid, @NonNull String url) {
        // Uri.parse throws on null. For a malformed string it still returns a Uri, and the problem
        // shows only when that Uri is used.
        return Uri.parse(url);
    }
}
