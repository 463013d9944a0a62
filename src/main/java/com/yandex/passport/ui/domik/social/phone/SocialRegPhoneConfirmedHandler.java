/*
 * Runs once the phone number in the social registration flow is confirmed. It records the
 * phone-confirmed stage with the view model's reporter, then asks the view model's router to show
 * the screen for the updated track.
 */
package com.yandex.passport.ui.domik.social.phone;

import com.yandex.passport.analytics.PhoneSmsStage;
import com.yandex.passport.core.analytics.AnalyticsEvents;
import com.yandex.passport.flow.RegTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Reports the confirmed phone and moves the registration on.
public final class SocialRegPhoneConfirmedHandler extends Lambda implements Function1 {
    public final SocialRegPhoneViewModel viewModel;

    public final void onPhoneConfirmed(RegTrack track) {
        SocialRegPhoneViewModel.reporterOf(viewModel).onScreenSuccess(PhoneSmsStage.phoneConfirmed);
        SocialRegPhoneViewModel.routerOf(viewModel).showTrackScreen(track, false);
    }

    @Override
    public Object invoke(Object track) {
        onPhoneConfirmed((RegTrack) track);
        return Unit.INSTANCE;
    }

    public SocialRegPhoneConfirmedHandler(SocialRegPhoneViewModel viewModel) {
        // Arity 1 is passed to the Lambda base to match invoke's single argument.
        super(1);
        this.viewModel = viewModel;
    }
}
