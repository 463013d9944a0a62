/*
 * Kotlin two-argument callback that the suggested-account view model gives to its neo-phonish
 * registration as the success hook. When it is invoked with a registration track and a result, it
 * records the success stage with the stateful reporter and then hands both values to the domik
 * router to finish registration.
 */
package com.yandex.passport.domik.suggest;

import com.yandex.passport.analytics.NeoPhonishRegStage;
import com.yandex.passport.flow.DomikResult;
import com.yandex.passport.flow.DomikRouter;
import com.yandex.passport.flow.RegTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NeoPhonishRegSuccessHandler extends Lambda implements Function2 {
    public final SuggestedAccountViewModel viewModel;

    public NeoPhonishRegSuccessHandler(SuggestedAccountViewModel viewModel) {
        super(2);
        this.viewModel = viewModel;
    }

    /**
     * The reporter call comes before the router call, so the success stage is recorded before the
     * router finishes registration.
     */
    public final void onSuccess(RegTrack regTrack, DomikResult domikResult) {
        Intrinsics.checkNotNullParameter(regTrack, "regTrack");
        Intrinsics.checkNotNullParameter(domikResult, "domikResult");
        SuggestedAccountViewModel.getStatefulReporter(viewModel).onScreenSuccess(NeoPhonishRegStage.successNeoPhonishReg);
        SuggestedAccountViewModel.getDomikRouter(viewModel).finishRegistration(regTrack, domikResult);
    }

    @Override
    public Object invoke(Object o, Object o2) {
        // Function2 entry point: the first argument must be a RegTrack and the second a
        // DomikResult, otherwise the cast throws ClassCastException; Unit is returned because the
        // Kotlin function type expects a value.
        onSuccess((RegTrack) o, (DomikResult) o2);
        return Unit.INSTANCE;
    }
}
