/*
 * A Kotlin function reference to WebAmFragment.sendMetricaEvent, bound to one fragment. The super
 * call records the arity, the receiver, the owner class, the method name and its JVM signature.
 * invoke casts its argument to ReporterEvent and forwards it.
 */
package com.yandex.passport.authlinks;

import com.yandex.passport.analytics.ReporterEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class MetricaEventReference extends FunctionReferenceImpl implements Function1 {

    public MetricaEventReference(WebAmFragment fragment) {
        super(1, fragment, WebAmFragment.class, "sendMetricaEvent", "sendMetricaEvent(Lcom/yandex/passport/analytics/ReporterEvent;)V", 0);
    }

    public final void forwardMetricaEvent(ReporterEvent p1) {
        WebAmFragment.sendMetricaEvent((WebAmFragment) this.receiver, p1);
    }

    @Override
    public Object invoke(Object event) {
        this.forwardMetricaEvent((ReporterEvent) event);
        return Unit.INSTANCE;
    }
}
