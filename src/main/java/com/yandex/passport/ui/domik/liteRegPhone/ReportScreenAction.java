package com.yandex.passport.ui.domik.liteRegPhone;

import com.yandex.passport.internal.analytics.DomikStatefulReporter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Reports a skip on this fragment's screen, LITE_REG_PHONE, to the stateful reporter.
 */
public final class ReportScreenAction extends Lambda implements Function0 {
    public final LiteRegPhoneFragment $receiver;

    @Override
    public Object invoke() {
        reportSkip();
        return Unit.INSTANCE;
    }

    public final void reportSkip() {
        DomikStatefulReporter reporter = LiteRegPhoneFragment.access$getStatefulReporter$p(this.$receiver);
        // The screen is taken from getStatefulScreen, so this follows any change made there.
        DomikStatefulReporter.Screen screen = this.$receiver.getStatefulScreen();
        reporter.onSkip(screen);
    }

    public ReportScreenAction(LiteRegPhoneFragment $receiver) {
        super(0);
        this.$receiver = $receiver;
    }
}
