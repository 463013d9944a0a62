/*
 * Starts a social registration. startRegistration sets the loading flag and queues a
 * SocialRegistrationTask that holds this starter and the track, registering it with addCanceller.
 * The task reads clientChooser and contextUtils and ends by calling one of the three callbacks:
 * onStartSuccess with the prepared track, onRegNotRequired when the server needs no registration,
 * or onStartError. Every argument is checked for null in the constructor.
 */
package com.yandex.passport.a.validation;

import com.yandex.passport.account.AppContextHelper;
import com.yandex.passport.asynctask.AsyncTaskFactory;
import com.yandex.passport.asynctask.CancelableRequest;
import com.yandex.passport.internal.network.parsers.EnvironmentUrlProviders;
import com.yandex.passport.flow.RegTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SocialRegistrationStarter extends BaseViewModel {

    /**
     * The task uses this to get the ApiBackend for the track's environment.
     */
    public final EnvironmentUrlProviders clientChooser;
    /**
     * Supplies the UI language when the suggested language cannot be fetched.
     */
    public final AppContextHelper contextUtils;
    public final Function1<Exception, Unit> onStartError;
    public final Function1<RegTrack, Unit> onStartSuccess;
    public final Function1<RegTrack, Unit> onRegNotRequired;

    public final void startRegistration(RegTrack regTrack) {
        Intrinsics.checkNotNullParameter(regTrack, "socialRegistrationTrack");
        // setValue rather than postValue updates the flag at once, and LiveData requires it to be
        // called on the main thread. The task clears the flag later with postValue, except on its
        // registration-not-required path.
        isLoading.setValue(true);
        SocialRegistrationTask socialRegistrationTask = new SocialRegistrationTask(this, regTrack);
        CancelableRequest task =
                AsyncTaskFactory.fromRunnable(socialRegistrationTask);
        Intrinsics.checkNotNullExpressionValue(task, "Task.executeAsync {\n    …ostValue(false)\n        }");
        addCanceller(task);
    }

    public SocialRegistrationStarter(EnvironmentUrlProviders environmentUrlProviders, AppContextHelper appContextUtils,
                                     Function1<? super Exception, Unit> onStartError, Function1<? super RegTrack, Unit> onStartSuccess,
            Function1<? super RegTrack, Unit> onRegNotRequired) {
        super();
        Intrinsics.checkNotNullParameter(environmentUrlProviders, "clientChooser");
        Intrinsics.checkNotNullParameter(appContextUtils, "contextUtils");
        Intrinsics.checkNotNullParameter(onStartError, "onStartError");
        Intrinsics.checkNotNullParameter(onStartSuccess, "onStartSuccess");
        Intrinsics.checkNotNullParameter(onRegNotRequired, "onRegNotRequired");
        this.clientChooser = environmentUrlProviders;
        this.contextUtils = appContextUtils;
        // The casts drop the "? super" wildcards so that the callbacks are stored with exact
        // types.
        this.onStartError = (Function1<Exception, Unit>) onStartError;
        this.onStartSuccess = (Function1<RegTrack, Unit>) onStartSuccess;
        this.onRegNotRequired = (Function1<RegTrack, Unit>) onRegNotRequired;
    }
}
