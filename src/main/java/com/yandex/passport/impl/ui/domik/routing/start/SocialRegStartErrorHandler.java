/*
 * Error callback handed to the social registration starter. It maps any exception it receives
 * through the view model's error mapper and posts the result to the view model's error data.
 */
package com.yandex.passport.impl.ui.domik.routing.start;

import androidx.annotation.NonNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SocialRegStartErrorHandler extends Lambda implements Function1 {
    public final SocialRegStartViewModel viewModel;

    @Override
    public Object invoke(Object error) {
        // The argument is cast to Exception, so a value of any other type fails here with
        // ClassCastException.
        this.postError((Exception) error);
        return Unit.INSTANCE;
    }

    public final void postError(@NonNull Exception e) {
        // postValue is used rather than setValue, so this may be called off the main thread.
        this.viewModel.getErrorData().postValue(SocialRegStartViewModel.getRegState(this.viewModel).mapError(e));
    }

    public SocialRegStartErrorHandler(SocialRegStartViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }
}
