/*
 * Two-argument callback run when lite registration succeeds. It first records the regSuccess stage
 * as a screen success with the stateful reporter. It then passes the track and the result to the
 * view model's lite-registration router.
 */
package com.yandex.passport.ui.domik.litereg.username;

import com.yandex.passport.analytics.UsernameInputStage;
import com.yandex.passport.flow.DomikResult;
import com.yandex.passport.flow.LiteTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RegSuccessAction extends Lambda implements Function2 {
    public final UsernameInputViewModel viewModel;

    public final void onRegSuccess(LiteTrack liteTrack, DomikResult domikResult) {
        Intrinsics.checkNotNullParameter(liteTrack, "track");
        Intrinsics.checkNotNullParameter(domikResult, "domikResult");
        UsernameInputViewModel.statefulReporterOf(this.viewModel).onScreenSuccess(UsernameInputStage.regSuccess);
        UsernameInputViewModel.liteRegRouterOf(this.viewModel).onDomikResult(liteTrack, domikResult);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // These casts throw ClassCastException for arguments of other types. Unit is returned
        // because Function2 needs an Object result.
        onRegSuccess((LiteTrack) obj, (DomikResult) obj2);
        return Unit.INSTANCE;
    }

    public RegSuccessAction(UsernameInputViewModel usernameInputViewModel) {
        super(2);
        this.viewModel = usernameInputViewModel;
    }
}
