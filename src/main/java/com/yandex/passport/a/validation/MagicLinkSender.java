/*
 * Sends a magic link for a lite track in the background. processTrack raises the loading flag and
 * queues a ReturnPathTask built from this sender and the track, registering the request with
 * addCanceller for cancellation. The dependencies and the two callbacks are kept in public fields
 * for use while the task runs.
 */
package com.yandex.passport.a.validation;

import com.yandex.passport.account.AccountsProperties;
import com.yandex.passport.account.AppContextHelper;
import com.yandex.passport.analytics.ClientStorage;
import com.yandex.passport.asynctask.AsyncTaskFactory;
import com.yandex.passport.asynctask.CancelableRequest;
import com.yandex.passport.internal.network.parsers.EnvironmentUrlProviders;
import com.yandex.passport.flow.LiteTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MagicLinkSender extends BaseViewModel {

    public final EnvironmentUrlProviders clientChooser;
    public final AppContextHelper contextUtils;
    public final ClientStorage analyticsHelper;
    public final AccountsProperties properties;
    /**
     * Called with the track and a Boolean outcome.
     */
    public final Function2<LiteTrack, Boolean, Unit> onSuccess;
    /**
     * Called with the track and the failure.
     */
    public final Function2<LiteTrack, Throwable, Unit> onError;

    public MagicLinkSender(
        EnvironmentUrlProviders clientChooser,
        AppContextHelper contextUtils,
        ClientStorage analyticsHelper,
        AccountsProperties properties,
        Function2<? super LiteTrack, ? super Boolean, Unit> onSuccess,
        Function2<? super LiteTrack, ? super Throwable, Unit> onError
    ) {
        super();
        this.clientChooser = clientChooser;
        this.contextUtils = contextUtils;
        this.analyticsHelper = analyticsHelper;
        this.properties = properties;
        this.onSuccess = (Function2<LiteTrack, Boolean, Unit>) onSuccess;
        this.onError = (Function2<LiteTrack, Throwable, Unit>) onError;
    }

    /**
     * Loading is raised here, and nothing in this class clears it again.
     */
    public final void processTrack(LiteTrack liteTrack) {
        isLoading.postValue(true);

        CancelableRequest task = AsyncTaskFactory.fromRunnable(new ReturnPathTask(this, liteTrack));

        addCanceller(task);
    }
}
