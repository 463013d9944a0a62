/*
 * Sends one event of each kind through the shared ReportDispatcher and checks where each one ends
 * up. The reporter returned for the key records what it receives: the period event lands in its
 * events, and the usage increments collect in its environment. Only the error reaches the log,
 * which is captured through a Timber tree added to Logger. A final reset shows that
 * dispatchUserReset removes the usage counter.
 */
package ru.yandex.metrica.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import com.yandex.metrica.RecordingReporter;
import com.yandex.metrica.YandexMetricaInternal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.logging.Logger;
import ru.yandex.metrica.tracking.actions.AnalyticsEvents;
import timber.log.Timber;

@RunWith(RobolectricTestRunner.class)
public class ReportDispatcherTest {

    @Test
    public void eventsReachOnlyTheReportersOfTheirEnabledScope() {
        Context context = RuntimeEnvironment.getApplication();
        List<String> log = new ArrayList<>();
        // Every message that passes through Logger is kept here, so the exact-list assertion below
        // fails on any extra log line, including one from the METRICA-scoped event.
        Logger.addOutput(new Timber.Tree() {
            @Override
            protected void log(int priority, String tag, @NonNull String message, Throwable t) {
                log.add(message);
            }
        });
        // App has started the dispatcher with its ScopeProvider already
        ReportDispatcher dispatcher = ReportDispatcher.getInstance();
        RecordingReporter analytics = (RecordingReporter) YandexMetricaInternal.getReporter(context, "YOUR_API_KEY");
        analytics.events.clear(); // the stand-in keeps what earlier tests sent

        dispatcher.dispatchEvent(AnalyticsEvents.PeriodEvents.periodSelected("week"));
        dispatcher.dispatchEvent(ErrorEvents.apiErrorEvent("quota"));
        dispatcher.dispatchEvent(new TrackingEvent(new Pair<>("menu.openSection.about", null), AccessScope.METRICA));
        // The second increment of the same metric adds to the first, so the environment value read
        // below is the string "2", not a count of calls.
        dispatcher.dispatchUserIncrement(ReportUsageMetric.REPORTS_USED_LANDSCAPE);
        dispatcher.dispatchUserIncrement(ReportUsageMetric.REPORTS_USED_LANDSCAPE);

        assertEquals(Collections.singletonList(new AbstractMap.SimpleEntry<String, Map<String, Object>>(
                "period.selected", Collections.singletonMap("period", "week"))), analytics.events);
        assertEquals("2", analytics.environment.get("Reports Used Landscape"));
        // Only the error is logged; the METRICA scope is not enabled.
        assertEquals(Collections.singletonList("INTERNAL error.api {message=quota}"), log);

        // The reset removes the metric from the environment rather than writing zero, so the
        // lookup that follows gives null.
        dispatcher.dispatchUserReset();
        assertNull(analytics.environment.get("Reports Used Landscape"));
    }
}
