/*
 * Listener the profile controller calls once it has a track. It records the login stage with the
 * stateful reporter and then asks the flow router to show the screen for that track.
 */
package com.yandex.passport.impl.ui.domik.routing.username;

import androidx.annotation.NonNull;

import com.yandex.passport.analytics.LoginSkipStage;
import com.yandex.passport.ui.domik.routing.DomikFlowViewModel;
import com.yandex.passport.flow.RegTrack;
import com.yandex.passport.a.validation.PersonProfileAction;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;

/**
 * Reports the login step and routes to the screen for the resulting track.
 */
public final class SocialRegUsernameLoginListener implements PersonProfileAction.Listener {
    public final DomikStatefulReporter statefulReporter;
    public final DomikFlowViewModel router;

    public SocialRegUsernameLoginListener(@NonNull DomikStatefulReporter statefulReporter, @NonNull DomikFlowViewModel router) {
        this.statefulReporter = statefulReporter;
        this.router = router;
    }

    @Override
    public final void onProfileLoaded(@NonNull RegTrack it) {
        // Reports before routing, so the login stage is recorded while this step is still current.
        statefulReporter.onScreenSuccess(LoginSkipStage.login);
        router.showScreenForTrack(it);
    }
}
