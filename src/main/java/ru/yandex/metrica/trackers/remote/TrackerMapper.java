/*
 * Turns one tracker response and its metric response into a Tracker. It takes identity, partner,
 * platform, remarketing and custom parameter fields from the response, and click, install and
 * conversion figures from the metrics. If the build fails, it reports a converter error event and
 * then rethrows, so the caller still sees the exception.
 */
package ru.yandex.metrica.trackers.remote;

import androidx.annotation.NonNull;

import ru.yandex.metrica.model.tracker.Tracker;
import ru.yandex.metrica.model.tracker.TrackerMetricResponse;
import ru.yandex.metrica.model.tracker.TrackerResponse;
import ru.yandex.metrica.actions.ErrorEvents;
import ru.yandex.metrica.actions.ReportDispatcher;

public class TrackerMapper {

    TrackerMapper() {
    }

    @NonNull
    Tracker toTracker(@NonNull TrackerResponse response,
                      @NonNull TrackerMetricResponse metricsById) {
        Tracker.Builder builder = Tracker.newBuilder()
                .withId(response.getId())
                .withName(response.getName())
                .withCreatedAt(response.getCreateTime())
                .withPartnerName(response.getPartnerName())
                .withPartnerId(response.getPartnerId())
                .withPlatforms(response.getPlatforms())
                .withClicksTotal(metricsById.getClickCount())
                .withInstallsTotal(metricsById.getInstallCount())
                .withConversionPercent(metricsById.getConversion())
                .withRemarketingEnabled(response.isRemarketingEnabled())
                .withCustomParams(response.getCustomParams());
        // Only an IllegalArgumentException from build is caught and reported, under the "Tracker"
        // label with its message. Any other exception passes through unreported.
        try {
            return builder.build();
        } catch (IllegalArgumentException e) {
            ReportDispatcher.getInstance()
                    .reportEvent(ErrorEvents.converterErrorEvent("Tracker", e.getMessage()));
            throw e;
        }
    }
}
