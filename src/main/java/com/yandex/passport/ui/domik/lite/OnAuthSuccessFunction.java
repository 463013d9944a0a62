/*
 * Success callback given to RegisterLiteViewModel by LiteRegViewModel: reports the regSuccess
 * stage, then passes the track and result to the liteRegRouter's onDomikResult. invoke is the
 * two-argument Function2 entry; it casts to LiteTrack and DomikResult, and a null in either throws
 * before anything is reported.
 */
package com.yandex.passport.ui.domik.lite;

import com.yandex.passport.analytics.RegRequiredStage;
import com.yandex.passport.core.analytics.AnalyticsEvents;
import com.yandex.passport.flow.DomikResult;
import com.yandex.passport.flow.LiteTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OnAuthSuccessFunction extends Lambda implements Function2 {
    public final LiteRegViewModel viewModel;

    public final void onAuthSuccess(LiteTrack liteTrack, DomikResult domikResult) {
        Intrinsics.checkNotNullParameter(liteTrack, "track");
        Intrinsics.checkNotNullParameter(domikResult, "domikResult");
        LiteRegViewModel.access$getStatefulReporter$p(this.viewModel).onScreenSuccess(RegRequiredStage.regSuccess);
        LiteRegViewModel.access$getLiteRegRouter$p(this.viewModel).onDomikResult(liteTrack, domikResult);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        onAuthSuccess((LiteTrack) obj, (DomikResult) obj2);
        return Unit.INSTANCE;
    }

    public OnAuthSuccessFunction(LiteRegViewModel liteRegViewModel) {
        // Declares arity 2 to Lambda, matching the two arguments invoke takes.
        super(2);
        this.viewModel = liteRegViewModel;
    }
}
