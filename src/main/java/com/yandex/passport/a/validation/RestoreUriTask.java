/*
 * Does the background work for UriRestoreHandler. It restores the given uri through the handler's
 * CookieStore, using the uid's numeric value. It turns the restored uri into an auth URL for the
 * same uid, clears the handler's loading flag and passes the final Uri to onSuccess. A failure is
 * rethrown unchanged, so neither the flag nor onSuccess is touched on that path.
 */
package com.yandex.passport.a.validation;

import android.net.Uri;

import com.yandex.passport.account.Uid;
import com.yandex.passport.accounts.util.PassportAccountActions;
import com.yandex.passport.network.CookieStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class RestoreUriTask implements Runnable {

    public final UriRestoreHandler handler;
    public final Uid uid;
    public final Uri uri;

    @Override
    public final void run() {
        try {
            CookieStore cookieStore = handler.urlRestorer;
            // restoreUrl takes the uid as a long, not as a Uid.
            long value = uid.getValue();
            String uri2 = uri.toString();
            Intrinsics.checkNotNullExpressionValue(uri2, "uri.toString()");
            Uri restoreUrl = cookieStore.restoreUrl(value, uri2);
            PassportAccountActions passportAccountActions = handler.personProfileHelper;
            Uid uid = this.uid;
            String uri3 = restoreUrl.toString();
            Intrinsics.checkNotNullExpressionValue(uri3, "restored.toString()");
            Uri buildAuthUrl = passportAccountActions.buildAuthUrl(uid, uri3);
            // Loading is cleared only on success and before the callback; the catch below leaves
            // it set.
            handler.isLoading.postValue(false);
            Function1<Uri, Unit> function1 = handler.onSuccess;
            function1.invoke(buildAuthUrl);
        } catch (Throwable e) {
            // The throwable leaves run as it is, unwrapped, even though run declares no checked
            // exceptions.
            throw rethrow(e);
        }
    }

    public RestoreUriTask(UriRestoreHandler handler, Uid uid, Uri uri) {
        this.handler = handler;
        this.uid = uid;
        this.uri = uri;
    }

    // Rethrows any throwable, checked ones included, without wrapping it
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        // The cast to the type variable is erased at runtime, so a checked throwable passes the
        // compiler unwrapped. The RuntimeException return type lets the caller write "throw".
        throw (E) thrown;
    }
}
