/*
 * Function2 bound at construction to one LiteRegViewModel and passed to RegisterLiteViewModel.
 * invoke casts its arguments to LiteTrack and Exception, so a wrong type throws ClassCastException
 * and a null throws in onError before anything is posted. The track is checked for null but plays
 * no part in the error.
 */
package com.yandex.passport.ui.domik.lite;

import com.yandex.passport.flow.LiteTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OnErrorFunction extends Lambda implements Function2 {
    public final LiteRegViewModel viewModel;

    /**
     * Error callback of RegisterLiteViewModel. The exception is converted to an AuthError and
     * posted to the error event.
     */
    public final void onError(LiteTrack liteTrack, Exception exc) {
        Intrinsics.checkNotNullParameter(liteTrack, "track");
        Intrinsics.checkNotNullParameter(exc, "e");
        this.viewModel.getErrorCodeEvent().postValue(LiteRegViewModel.access$getErrors$p(this.viewModel).exceptionToErrorCode(exc));
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        onError((LiteTrack) obj, (Exception) obj2);
        return Unit.INSTANCE;
    }

    public OnErrorFunction(LiteRegViewModel liteRegViewModel) {
        super(2);
        this.viewModel = liteRegViewModel;
    }
}
