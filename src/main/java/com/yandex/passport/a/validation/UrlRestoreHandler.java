/*
 * Turns a URL into an authenticated URL for an account on a background task. restoreUrl posts
 * loading true and schedules a RestoreUrlTask holding this handler. That task reads urlRestorer
 * and personProfileHelper and hands the final Uri to onSuccess.
 */
package com.yandex.passport.a.validation;

import android.net.Uri;

import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.asynctask.AsyncTaskFactory;
import com.yandex.passport.asynctask.CancelableRequest;
import com.yandex.passport.accounts.util.PassportAccountActions;
import com.yandex.passport.network.CookieStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UrlRestoreHandler extends BaseViewModel {
    public final Function1<Uri, Unit> onSuccess;
    public final PassportAccountActions personProfileHelper;
    public final CookieStore urlRestorer;

    public UrlRestoreHandler(CookieStore urlRestorer, PassportAccountActions personProfileHelper,
            Function1<? super Uri, Unit> onSuccess) {
        this.urlRestorer = urlRestorer;
        this.personProfileHelper = personProfileHelper;
        this.onSuccess = (Function1<Uri, Unit>) onSuccess;
    }

    /**
     * The task constructor takes the account before the URL, the reverse of this method's argument
     * order.
     */
    private final CancelableRequest createRestoreTask(String str, MasterAccount masterAccount) {
        CancelableRequest fromRunnable = AsyncTaskFactory.fromRunnable(new RestoreUrlTask(this, masterAccount, str));
        return fromRunnable;
    }

    public final void restoreUrl(String str, MasterAccount masterAccount) {
        // Loading is posted true before the task is scheduled.
        this.isLoading.postValue(Boolean.valueOf(true));
        addCanceller(createRestoreTask(str, masterAccount));
    }
}
