/*
 * Makes each provider call directly through ContentResolver.call on the stored Uri, and the
 * factory chooses this path below API 17. No client is held between calls, and only the method
 * name has to be non-null.
 */
package com.yandex.passport.accounts;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

public final class ResolverProviderCall implements ProviderCall {
    public final ContentResolver resolver;
    public final Uri authority;

    public ResolverProviderCall(ContentResolver contentResolver, Uri uri) {
        Intrinsics.checkNotNullParameter(contentResolver, "resolver");
        Intrinsics.checkNotNullParameter(uri, "authority");
        this.resolver = contentResolver;
        this.authority = uri;
    }

    @Override
    public Bundle call(String method, String arg, Bundle bundle) {
        Intrinsics.checkNotNullParameter(method, "method");
        return this.resolver.call(this.authority, method, arg, bundle);
    }
}
