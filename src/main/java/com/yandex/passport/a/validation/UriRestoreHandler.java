/*
 * A view model that turns a uri into an authenticated URL for an account in the background.
 * restoreUrl checks its arguments, raises the loading flag and registers the RestoreUriTask
 * request from createRestoreTask with addCanceller. The task reads urlRestorer,
 * personProfileHelper and onSuccess from this handler, and clears loading only when it succeeds.
 */
package com.yandex.passport.a.validation;

import android.net.Uri;

import com.yandex.passport.account.Uid;
import com.yandex.passport.asynctask.AsyncTaskFactory;
import com.yandex.passport.asynctask.CancelableRequest;
import com.yandex.passport.accounts.util.PassportAccountActions;
import com.yandex.passport.network.CookieStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class UriRestoreHandler extends BaseViewModel {

    /**
     * Used by RestoreUriTask to restore the uri for the account's uid.
     */
    public final CookieStore urlRestorer;
    /**
     * Receives the final auth URL built from the restored uri.
     */
    public final Function1<Uri, Unit> onSuccess;
    /**
     * Used by RestoreUriTask to build the auth URL from the restored uri.
     */
    public final PassportAccountActions personProfileHelper;

    /**
     * Only builds the request; registering it for cancellation is left to restoreUrl.
     */
    private final CancelableRequest createRestoreTask(Uid uid, Uri uri) {
        RestoreUriTask restoreUriTask = new RestoreUriTask(this, uid, uri);
        CancelableRequest task = AsyncTaskFactory.fromRunnable(restoreUriTask);
        Intrinsics.checkNotNullExpressionValue(task, "Task.executeAsync {\n    …  onSuccess(cardUri)\n    }");
        return task;
    }

    public final void restoreUrl(Uid uid, Uri uri) {
        Intrinsics.checkNotNullParameter(uid, "uid");
        Intrinsics.checkNotNullParameter(uri, "uri");
        isLoading.postValue(true);
        addCanceller(createRestoreTask(uid, uri));
    }

    /**
     * Every argument is checked for null, and the onSuccess cast drops its "? super" wildcard.
     */
    public UriRestoreHandler(CookieStore urlRestorer, PassportAccountActions personProfileHelper, Function1<? super Uri, Unit> onSuccess) {
        super();
        Intrinsics.checkNotNullParameter(urlRestorer, "urlRestorer");
        Intrinsics.checkNotNullParameter(personProfileHelper, "personProfileHelper");
        Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
        this.urlRestorer = urlRestorer;
        this.personProfileHelper = personProfileHelper;
        this.onSuccess = (Function1<Uri, Unit>) onSuccess;
    }
}
