/*
 * Zero-argument callback that reports a skip to the fragment's stateful reporter, passing the
 * screen the fragment reports for.
 */
package com.yandex.passport.ui.domik.litereg.username;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ReportScreenAction extends Lambda implements Function0 {
    public final UsernameInputFragment fragment;

    @Override
    public Object invoke() {
        reportScreen();
        // Unit is the Object result that Function0 needs from a callback with no value.
        return Unit.INSTANCE;
    }

    public final void reportScreen() {
        UsernameInputFragment.statefulReporterOf(this.fragment).onSkip(this.fragment.getStatefulScreen());
    }

    public ReportScreenAction(UsernameInputFragment usernameInputFragment) {
        super(0);
        this.fragment = usernameInputFragment;
    }
}
