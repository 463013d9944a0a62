/*
 * Two-argument callback given to the view model's phone controller as its SMS-sent hook. It
 * records the SMS-sent stage and asks the registration router to post the dialog route for the
 * track and the confirmation result.
 */
package com.yandex.passport.domik.suggest;

import com.yandex.passport.analytics.SuggestionStage;
import com.yandex.passport.internal.parcelable.PhoneConfirmationResult;
import com.yandex.passport.flow.RegTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SmsSentHandler extends Lambda implements Function2 {
    public final SuggestedAccountViewModel viewModel;

    public SmsSentHandler(SuggestedAccountViewModel viewModel) {
        super(2);
        this.viewModel = viewModel;
    }

    public final void onSmsSent(RegTrack track, PhoneConfirmationResult result) {
        Intrinsics.checkNotNullParameter(track, "track");
        Intrinsics.checkNotNullParameter(result, "result");
        SuggestedAccountViewModel.getStatefulReporter(this.viewModel).onScreenSuccess(SuggestionStage.smsSent);
        // regRouter is assigned in the view model's constructor before this handler is created, so
        // the router read here is already set.
        this.viewModel.getRegRouter().postDialogRoute(track, result);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        // Arguments must arrive as track then confirmation result, or the cast fails with
        // ClassCastException.
        this.onSmsSent((RegTrack) o, (PhoneConfirmationResult) o1);
        return Unit.INSTANCE;
    }
}
