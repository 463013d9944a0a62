package com.yandex.passport.network;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.yandex.passport.accounts.util.LocaleHelper;
import com.yandex.passport.analytics.ClientStorage;

/**
 * The web session store that the request parameter providers read: context, locale and the token
 * storage whose token the requests carry.
 */
public class ParserCookieStore extends CookieStore {

    /** Holds the current token; null while there is none. */
    public interface TokenStorage {
        @Nullable
        String getToken();
    }

    /**
     * The storage is kept rather than a token, so each read sees the current token, or null while
     * there is none.
     */
    @NonNull
    public final TokenStorage tokenStorage;

    public ParserCookieStore(@NonNull Context appContext, @NonNull ClientStorage clientStorage, @NonNull LocaleHelper localeHelper, @NonNull TokenStorage tokenStorage) {
        super(appContext, clientStorage, localeHelper);
        // The context, client storage and locale are set by CookieStore.
        this.tokenStorage = tokenStorage;
    }
}
