package com.yandex.passport.ui.domik.liteRegSms;

import com.yandex.passport.internal.analytics.DomikStatefulReporter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Reports a skip on this fragment's screen, LITE_REG_SMSCODE, to the stateful reporter.
 */
public final class ReportSmsScreenAction extends Lambda implements Function0 {
    public final LiteRegSmsFragment $receiver;

    @Override
    public Object invoke() {
        reportSkip();
        return Unit.INSTANCE;
    }

    public final void reportSkip() {
        DomikStatefulReporter reporter = LiteRegSmsFragment.access$getStatefulReporter$p(this.$receiver);
        // The screen is taken from getStatefulScreen, so this follows any change made there.
        DomikStatefulReporter.Screen screen = this.$receiver.getStatefulScreen();
        reporter.onSkip(screen);
    }

    public ReportSmsScreenAction(LiteRegSmsFragment $receiver) {
        super(0);
        this.$receiver = $receiver;
    }
}
