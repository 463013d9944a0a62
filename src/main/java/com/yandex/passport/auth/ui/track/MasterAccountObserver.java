/*
 * Handles a successful login event for the track activity. It first reports success for the track
 * id. It then uses AuthByTrackChecker, with the activity's login properties and experiments
 * schema, to route the account either to social-account handling or to the plain login result by
 * uid.
 */
package com.yandex.passport.auth.ui.track;

import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.authbytrack.observe.EventObserver;
import com.yandex.passport.internal.ui.authbytrack.AuthByTrackActivity;
import com.yandex.passport.ui.domik.routing.AuthByTrackChecker;

import kotlin.jvm.internal.Intrinsics;

public final class MasterAccountObserver<T> implements EventObserver<MasterAccount> {
    public final AuthByTrackActivity activity;

    public MasterAccountObserver(AuthByTrackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(MasterAccount it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        AuthByTrackActivity.getReporter(this.activity).reportTrackSucceeded(AuthByTrackActivity.getTrackId(this.activity));
        // A true check sends the whole account to handleSocialAccount; otherwise only its uid goes
        // on to handleLoginResult.
        if (AuthByTrackChecker.check(AuthByTrackActivity.getLoginProperties(this.activity), AuthByTrackActivity.getExperimentsSchema(this.activity), it)) {
            AuthByTrackActivity.handleSocialAccount(this.activity, it);
        } else {
            AuthByTrackActivity.handleLoginResult(this.activity, it.getUid());
        }
    }
}
