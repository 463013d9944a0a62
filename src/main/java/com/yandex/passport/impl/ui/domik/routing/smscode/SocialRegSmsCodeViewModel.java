/*
 * View model for the SMS code step of social registration. It keeps the flow router and the
 * stateful reporter given at construction. When the phone is confirmed, it records the
 * phone-confirmed stage and asks the router to show the screen for the updated track.
 */
package com.yandex.passport.impl.ui.domik.routing.smscode;

import androidx.annotation.NonNull;

import com.yandex.passport.account.AppContextHelper;
import com.yandex.passport.analytics.PhoneSkipStage;
import com.yandex.passport.internal.network.parsers.EnvironmentUrlProviders;
import com.yandex.passport.internal.ui.domik.BaseTrackViewModel;
import com.yandex.passport.ui.domik.routing.DomikFlowViewModel;
import com.yandex.passport.flow.RegTrack;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;

public final class SocialRegSmsCodeViewModel extends BaseTrackViewModel<RegTrack> {
    public final DomikFlowViewModel socialRegRouter;
    public final DomikStatefulReporter statefulReporter;

    public SocialRegSmsCodeViewModel(
            @NonNull EnvironmentUrlProviders clientChooser,
            @NonNull DomikFlowViewModel socialRegRouter,
            @NonNull AppContextHelper contextUtils,
            @NonNull DomikStatefulReporter statefulReporter
    ) {
        super(clientChooser, contextUtils);
        this.socialRegRouter = socialRegRouter;
        this.statefulReporter = statefulReporter;
    }

    /**
     * Reports first, then routes. The boolean passed to showTrackScreen is forwarded as-is.
     */
    @Override
    public void onPhoneConfirmed(@NonNull RegTrack regTrack) {
        statefulReporter.onScreenSuccess(PhoneSkipStage.phoneConfirmed);
        socialRegRouter.showTrackScreen(regTrack, true);
    }
}
