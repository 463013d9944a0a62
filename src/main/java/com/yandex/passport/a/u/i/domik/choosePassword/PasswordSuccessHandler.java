/*
 * Handles a successful lite registration from the password screen. It first records regSuccess on
 * the stateful reporter and then passes the track and result to ProfileViewModel.onDomikResult,
 * which forwards both to the DomikRouter.
 */
package com.yandex.passport.a.u.i.domik.choosePassword;

import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.analytics.PasswordRegStage;
import com.yandex.passport.flow.DomikResult;
import com.yandex.passport.flow.LiteTrack;
import com.yandex.passport.a.u.i.domik.liteRegistration.ProfileViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class PasswordSuccessHandler extends Lambda implements Function2 {
    public final DomikStatefulReporter reporter;
    /**
     * The ProfileViewModel held here forwards the result to DomikRouter.handleLiteTrack with both
     * boolean flags set to true.
     */
    public final ProfileViewModel liteRegRouter;

    public final void invoke(LiteTrack liteTrack, DomikResult domikResult) {
        this.reporter.onScreenSuccess(PasswordRegStage.regSuccess);
        this.liteRegRouter.onDomikResult(liteTrack, domikResult);
    }

    public PasswordSuccessHandler(DomikStatefulReporter domikStatefulReporter, ProfileViewModel profileViewModel) {
        super(2);
        this.reporter = domikStatefulReporter;
        this.liteRegRouter = profileViewModel;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        invoke((LiteTrack) o, (DomikResult) o1);
        return Unit.INSTANCE;
    }
}
