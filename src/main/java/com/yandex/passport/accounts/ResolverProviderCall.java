package com.yandex.passport.accounts;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Bundle;

import kotlin.d0.d.l_2;

/**
 * Calls the provider straight through ContentResolver.call. The Factory picks this class only
 * below API 17.
 */
public final class ResolverProviderCall implements ProviderCall {
    public final ContentResolver resolver;
    public final Uri authority;

    public ResolverProviderCall(ContentResolver contentResolver, Uri uri) {
        l_2.c(contentResolver, "resolver");
        l_2.c(uri, "authority");
        this.resolver = contentResolver;
        this.authority = uri;
    }

    @Override
    public Bundle call(String method, String arg, Bundle bundle) {
        l_2.c(method, "method");
        // No client is held here, so there is nothing to release afterwards.
        return this.resolver.call(this.authority, method, arg, bundle);
    }
}
