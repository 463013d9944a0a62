/*
 * Routes one content-provider call, made of a method name, an optional argument and extras, to a
 * provider Uri and returns the provider's reply Bundle. The nested factory binds the given
 * resolver and Uri and picks the implementation by platform level: an unstable provider client
 * from API 17, and a plain ContentResolver call below that.
 */
package com.yandex.passport.accounts;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public interface ProviderCall {
    Bundle call(String method, String arg, Bundle extras) throws RemoteException;

    public static final class Companion {
        public static final Factory FACTORY = new Factory(null);

        public static final class Factory {
            // the marker argument only distinguishes this constructor and is always null
            public Factory(DefaultConstructorMarker marker) {
            }

            public final ProviderCall create(ContentResolver contentResolver, Uri uri) {
                Intrinsics.checkNotNullParameter(contentResolver, "resolver");
                Intrinsics.checkNotNullParameter(uri, "authority");
                // acquireUnstableContentProviderClient only exists from API 17, so older devices
                // take the resolver path.
                if (Build.VERSION.SDK_INT >= 17) {
                    return new UnstableProviderCall(contentResolver, uri);
                }
                return new ResolverProviderCall(contentResolver, uri);
            }
        }
    }
}
