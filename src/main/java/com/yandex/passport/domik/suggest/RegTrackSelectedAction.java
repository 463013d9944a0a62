/*
 * Callback with one argument that, given a registration track, requests an SMS through the view
 * model's account-suggest processor, using the phone helper's default-filling entry point. invoke
 * casts its argument to RegTrack and always returns Unit.
 */
package com.yandex.passport.domik.suggest;

import com.yandex.passport.flow.RegTrack;
import com.yandex.passport.a.validation.PhoneController;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RegTrackSelectedAction extends Lambda implements Function1 {
    public final SuggestedAccountViewModel viewModel;

    public final void onRegTrackSelected(RegTrack regTrack) {
        PhoneController.requestSmsWithDefaults(SuggestedAccountViewModel.getAccountSuggestProcessor(this.viewModel), regTrack, null, false, 4, null);
    }

    public RegTrackSelectedAction(SuggestedAccountViewModel suggestedAccountViewModel) {
        super(1);
        this.viewModel = suggestedAccountViewModel;
    }

    @Override
    public Object invoke(Object obj) {
        onRegTrackSelected((RegTrack) obj);
        return Unit.INSTANCE;
    }
}
