/*
 * Maps a failed lite registration to an error code: the exception goes through the view model's
 * errorMapper, and the resulting code is posted to that view model's error-code event. The track
 * argument is ignored.
 */
package com.yandex.passport.a.u.i.domik.choosePassword;

import com.yandex.passport.flow.LiteTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class PasswordErrorHandler extends Lambda implements Function2 {
    public final LiteRegViewModel viewModel;

    public final void invoke(LiteTrack liteTrack, Exception exc) {
        this.viewModel.getErrorCodeEvent().postValue(LiteRegViewModel.getSharedState(this.viewModel).exceptionToErrorCode(exc));
    }

    public PasswordErrorHandler(LiteRegViewModel liteRegViewModel) {
        super(2);
        this.viewModel = liteRegViewModel;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        invoke((LiteTrack) o, (Exception) o1);
        return Unit.INSTANCE;
    }
}
