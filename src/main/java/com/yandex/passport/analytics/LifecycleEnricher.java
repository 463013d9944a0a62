/*
 * Function1 that adds the reporter's analyticsMap entries and then its frozen experiments' metrica
 * data to the given map, returning Unit. Because the experiment data is copied second, a key
 * present in both ends up with the experiment value.
 */
package com.yandex.passport.analytics;

import com.yandex.passport.internal.analytics.LifecycleObserverEventReporter;

import java.util.Map;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class LifecycleEnricher extends Lambda implements Function1 {

    public final LifecycleObserverEventReporter reporter;

    public final void enrich(Map<String, String> data) {
        data.putAll(reporter.analyticsMap);
        data.putAll(reporter.frozenExperiments.getMetricaData());
    }
    public LifecycleEnricher(LifecycleObserverEventReporter reporter) {
        super(1);
        this.reporter = reporter;
    }

    @Override
    public Object invoke(Object obj) {
        enrich((Map<String, String>) obj);
        return Unit.INSTANCE;
    }
}
