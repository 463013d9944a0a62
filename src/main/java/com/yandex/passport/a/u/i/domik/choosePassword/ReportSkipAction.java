/*
 * Records a skip on the owning fragment's stateful reporter, tagged with that fragment's screen
 * (LITE_REG_PASSWORD). SkipMenuController calls it just before the skip action when the skip menu
 * item is chosen.
 */
package com.yandex.passport.a.u.i.domik.choosePassword;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ReportSkipAction extends Lambda implements Function0 {
    public final ChoosePasswordFragment owner;

    public ReportSkipAction(ChoosePasswordFragment choosePasswordFragment) {
        super(0);
        this.owner = choosePasswordFragment;
    }

    public final void reportSkip() {
        ChoosePasswordFragment.statefulReporterOf(this.owner).onSkip(this.owner.getStatefulScreen());
    }

    @Override
    public Object invoke() {
        reportSkip();
        return Unit.INSTANCE;
    }
}
