/*
 * Makes each provider call through a freshly acquired unstable ContentProviderClient and releases
 * it in finally, so no client outlives one call. With an unstable client, if the provider's
 * process dies, the caller sees a RemoteException and is not taken down with it.
 */
package com.yandex.passport.accounts;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;

import androidx.annotation.RequiresApi;

import kotlin.jvm.internal.Intrinsics;

@RequiresApi(api = 17)
public class UnstableProviderCall implements ProviderCall {
    public final ContentResolver resolver;
    public final Uri authority;

    public UnstableProviderCall(ContentResolver contentResolver, Uri uri) {
        Intrinsics.checkNotNullParameter(contentResolver, "resolver");
        Intrinsics.checkNotNullParameter(uri, "authority");
        this.resolver = contentResolver;
        this.authority = uri;
    }

    @Override
    public Bundle call(String method, String arg, Bundle bundle) throws RemoteException {
        Intrinsics.checkNotNullParameter(method, "method");
        ContentProviderClient contentProviderClient = null;
        try {
            contentProviderClient = this.resolver.acquireUnstableContentProviderClient(this.authority);
            // When no provider is registered for the Uri, acquisition yields null. The call then
            // returns null instead of throwing, and the finally block has nothing to release.
            return contentProviderClient != null ? contentProviderClient.call(method, arg, bundle) : null;
        } finally {
            if (contentProviderClient != null) {
                contentProviderClient.release();
            }
        }
    }
}
