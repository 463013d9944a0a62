/*
 * Two-argument callback run when lite registration fails. It converts the exception into an
 * AuthError through the view model's error mapper and posts it to the view model's error event.
 */
package com.yandex.passport.ui.domik.litereg.username;

import com.yandex.passport.flow.LiteTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RegErrorAction extends Lambda implements Function2 {
    public final UsernameInputViewModel viewModel;

    public final void onRegError(LiteTrack liteTrack, Exception exc) {
        Intrinsics.checkNotNullParameter(liteTrack, "track");
        Intrinsics.checkNotNullParameter(exc, "e");
        // postValue hands the error to the main thread, so the callback can run on any thread. The
        // track argument is only null-checked.
        this.viewModel.getErrorCodeEvent().postValue(UsernameInputViewModel.errorsOf(this.viewModel).toAuthError(exc));
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        onRegError((LiteTrack) obj, (Exception) obj2);
        return Unit.INSTANCE;
    }

    public RegErrorAction(UsernameInputViewModel usernameInputViewModel) {
        super(2);
        this.viewModel = usernameInputViewModel;
    }
}
