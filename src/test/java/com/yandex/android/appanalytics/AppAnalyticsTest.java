/*
 * Registers two trackers with the AppAnalytics singleton, one of them twice, sends one event, and
 * reads the RecordingReporter behind each API key. It checks that each reporter got the event
 * exactly once, with its parameters unchanged.
 */
package com.yandex.android.appanalytics;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.yandex.android.metricawrapper.AppMetricaTrackersFactory;
import com.yandex.metrica.RecordingReporter;
import com.yandex.metrica.YandexMetricaInternal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AppAnalyticsTest {

    @Test
    public void eventReachesEveryRegisteredTracker() {
        Context context = RuntimeEnvironment.getApplication();
        AppAnalyticsTracker appTracker = AppMetricaTrackersFactory.createTrackerForApplication(context, "app-key");
        AppAnalytics.getInstance().registerTracker(appTracker);
        // The same tracker is registered a second time; the single-element expectation below shows
        // that it is not called twice.
        AppAnalytics.getInstance().registerTracker(appTracker);
        // This tracker reports to the reporter keyed "YOUR_AM_API_KEY", read back at the end.
        AppAnalytics.getInstance().registerTracker(AppMetricaTrackersFactory.createTrackerForAm(context));

        Map<String, String> params = Collections.singletonMap("screen", "reports");
        AppAnalytics.getInstance().trackEvent("open", params);

        // The string parameters reach the reporter as a map of Object values.
        Map.Entry<String, Map<String, Object>> expected = new AbstractMap.SimpleEntry<>("open", Collections.<String, Object>singletonMap("screen", "reports"));
        assertEquals(Collections.singletonList(expected), reporter(context, "app-key").events);
        assertEquals(Collections.singletonList(expected), reporter(context, "YOUR_AM_API_KEY").events);
    }

    private static RecordingReporter reporter(Context context, String apiKey) {
        // The cast holds only when getReporter returns the recording reporter of this test setup.
        return (RecordingReporter) YandexMetricaInternal.getReporter(context, apiKey);
    }
}
