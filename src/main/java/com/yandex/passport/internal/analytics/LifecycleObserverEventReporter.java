/*
 * Registers an analytics event listener with a tracker wrapper while a lifecycle is between
 * ON_CREATE and ON_DESTROY. The constructor builds one listener and keeps it in a field. The same
 * instance is passed to addEventListener and later to removeEventListener. The listener is a
 * LifecycleEnricher constructed with this reporter.
 */
package com.yandex.passport.internal.analytics;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.yandex.passport.analytics.AnalyticsTrackerWrapper;
import com.yandex.passport.analytics.LifecycleEnricher;
import com.yandex.passport.experiments.FrozenExperiments;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * {@link LifecycleObserver} which attaches an analytics event listener to a lifecycle
 * from ON_CREATE until ON_DESTROY.
 * <p/>
 * The listener is built from the analytics map and the frozen experiments of this reporter.
 */
public final class LifecycleObserverEventReporter implements LifecycleObserver {

    public final AnalyticsTrackerWrapper analyticsTrackerWrapper;

    public final Map<String, String> analyticsMap;

    public final FrozenExperiments frozenExperiments;

    public final Function1<Map<String, String>, Unit> eventListener;

    public LifecycleObserverEventReporter(
            AnalyticsTrackerWrapper analyticsTrackerWrapper,
            Map<String, String> analyticsMap,
            FrozenExperiments frozenExperiments) {
        this.analyticsTrackerWrapper = analyticsTrackerWrapper;
        this.analyticsMap = analyticsMap;
        this.frozenExperiments = frozenExperiments;
        // Built once and stored, so onDestroy removes the very instance onCreate added. The other
        // fields are assigned before this line, so they are already set when the reporter is
        // handed over.
        this.eventListener = new LifecycleEnricher(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public final void onCreate() {
        // Each ON_CREATE adds the stored listener; only the matching ON_DESTROY removes it.
        this.analyticsTrackerWrapper.addEventListener(this.eventListener);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        this.analyticsTrackerWrapper.removeEventListener(this.eventListener);
    }
}
