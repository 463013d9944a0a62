/*
 * Callback with two arguments, run with a track and a result after authorization. It first reports
 * the successNeoPhonishAuth stage to the view model's stateful reporter, then asks the domik
 * router to finish registration with that track and result. invoke casts its arguments to RegTrack
 * and DomikResult, so any other types fail with a ClassCastException.
 */
package com.yandex.passport.domik.suggest;

import com.yandex.passport.analytics.SuggestionStage;
import com.yandex.passport.flow.DomikResult;
import com.yandex.passport.flow.RegTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class AuthSuccessAction extends Lambda implements Function2 {
    public final SuggestedAccountViewModel viewModel;

    public final void onAuthSuccess(RegTrack regTrack, DomikResult domikResult) {
        SuggestedAccountViewModel.getStatefulReporter(this.viewModel).onScreenSuccess(SuggestionStage.successNeoPhonishAuth);
        SuggestedAccountViewModel.getDomikRouter(this.viewModel).finishRegistration(regTrack, domikResult);
    }

    public AuthSuccessAction(SuggestedAccountViewModel suggestedAccountViewModel) {
        super(2);
        this.viewModel = suggestedAccountViewModel;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        onAuthSuccess((RegTrack) obj, (DomikResult) obj2);
        return Unit.INSTANCE;
    }
}
