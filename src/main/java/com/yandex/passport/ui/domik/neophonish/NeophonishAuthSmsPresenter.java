/*
 * Presenter for the neophonish SMS screen. Once the phone is confirmed, it authorizes the track
 * under the track's selected UID through an AuthorizeAction. That action calls a success handler,
 * which reports the stage and routes the result, or a track handler, which sends the track back to
 * this presenter's authenticate. The action is built in the constructor and registered as a
 * canceller.
 */
package com.yandex.passport.ui.domik.neophonish;

import com.yandex.passport.account.AppContextHelper;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.accounts.util.LoginController;
import com.yandex.passport.a.validation.AuthorizeAction;
import com.yandex.passport.internal.network.parsers.EnvironmentUrlProviders;
import com.yandex.passport.flow.DomikErrors;
import com.yandex.passport.flow.DomikRouter;
import com.yandex.passport.flow.RegTrack;
import com.yandex.passport.internal.ui.domik.BaseTrackViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class NeophonishAuthSmsPresenter extends BaseTrackViewModel<RegTrack> {
    public final AuthorizeAction authController;

    @Override
    public void onPhoneConfirmed(RegTrack track) {
        Intrinsics.checkNotNullParameter(track, "track");
        AuthorizeAction controller = this.authController;
        // The track must already have a selected UID; if it is null, checkNotNull throws before
        // authorization starts.
        String action = track.getSelectedUid();
        Intrinsics.checkNotNull(action);
        controller.authorize(track, action);
    }

    public NeophonishAuthSmsPresenter(LoginController loginHelper, EnvironmentUrlProviders clientChooser, DomikRouter domikRouter, AppContextHelper contextUtils, DomikStatefulReporter statefulReporter) {
        super(clientChooser, contextUtils);
        Intrinsics.checkNotNullParameter(loginHelper, "loginHelper");
        Intrinsics.checkNotNullParameter(clientChooser, "clientChooser");
        Intrinsics.checkNotNullParameter(domikRouter, "domikRouter");
        Intrinsics.checkNotNullParameter(contextUtils, "contextUtils");
        Intrinsics.checkNotNullParameter(statefulReporter, "statefulReporter");
        // The success handler holds the reporter and router directly, so this presenter stores
        // neither. The track handler holds this presenter so it can call authenticate.
        NeophonishSuccessHandler successHandler = new NeophonishSuccessHandler(statefulReporter, domikRouter);
        NeophonishTrackHandler trackHandler = new NeophonishTrackHandler(this);
        // Inherited from the base class and must be non-null by now, or the expression check
        // throws.
        DomikErrors errors = this.errorMapper;
        Intrinsics.checkNotNullExpressionValue(errors, "errors");
        AuthorizeAction action = new AuthorizeAction(loginHelper, errors, successHandler, trackHandler);
        // Registered through addCanceller before being kept as authController.
        this.addCanceller(action);
        this.authController = action;
    }
}
