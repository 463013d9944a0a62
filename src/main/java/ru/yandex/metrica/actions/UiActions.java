/*
 * Groups static factories for UI tracking events by screen area, such as grants, period, report,
 * dashboard, counter search and menu. Every factory delegates to createAction, which pairs an
 * event name with an optional option map and tags the event with AccessScope.METRICA. Factories
 * with parameters turn them into strings before putting them in the map; factories without
 * parameters pass null. The class holds no state, so the factories can be called in any order from
 * anywhere.
 */
package ru.yandex.metrica.actions;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.yandex.metrica.model.counter.LabelWrapper;
import ru.yandex.metrica.model.dashboard.DashboardWidgetInfo;
import ru.yandex.metrica.model.dashboard.IDashboardWidgetInfo;

public abstract class UiActions {

    /**
     * Single point where events are built, so changing the scope here changes it for every factory
     * below. The option map is null for events without parameters.
     */
    private static @NonNull TrackingEvent createAction(
            final @NonNull String eventName,
            final @Nullable Map<String, Object> options
    ) {
        return new TrackingEvent(new Pair<>(eventName, options), AccessScope.METRICA);
    }

    public static class GrantActions {
        /**
         * The flag is stored as the string "true" or "false", not as a Boolean.
         */
        public static @NonNull TrackingEvent changePublicAccess(final boolean isPublic) {
            // Capacity 1 because the map only ever holds this one entry; the same holds for the
            // other option maps in this class.
            Map<String, Object> options = new HashMap<>(1);
            options.put("status", String.valueOf(isPublic));
            return createAction("counter.changePublicAccess", options);
        }

        public static @NonNull TrackingEvent addUser() {
            return createAction("grants.addUser", null);
        }
    }

    public static class WidgetActions {
        public static @NonNull TrackingEvent openApp() {
            return createAction("widget.openApp", null);
        }
    }

    public static class SettingsActions {
        public static @NonNull TrackingEvent openSettings() {
            return createAction("settings.openSettings", null);
        }
    }

    public static class PeriodActions {
        public static @NonNull TrackingEvent showSelector() {
            return createAction("period.showSelector", null);
        }

        /**
         * A null preset is stored as a null map value, which HashMap permits, so the event still
         * carries a "preset" key.
         */
        public static @NonNull TrackingEvent selectPreset(final @Nullable String preset) {
            Map<String, Object> options = new HashMap<>(1);
            options.put("preset", preset);
            return createAction("period.selectPreset", options);
        }
    }

    public static class SettingsSelectActions {
        public static @NonNull TrackingEvent selectAccuracy() {
            return createAction("settings.select.accuracy", null);
        }

        public static @NonNull TrackingEvent selectAttribution() {
            return createAction("settings.select.attribution", null);
        }

        public static @NonNull TrackingEvent selectDetalization() {
            return createAction("settings.select.detalization", null);
        }

        public static @NonNull TrackingEvent selectGoal() {
            return createAction("settings.select.goal", null);
        }

        public static @NonNull TrackingEvent selectSegment() {
            return createAction("settings.select.segment", null);
        }
    }

    /**
     * Landscape events use two naming patterns: "report.rotate.landscape" for rotation, and the
     * "report.landscape." prefix for swipe and detalization.
     */
    public static class ReportActions {
        public static @NonNull TrackingEvent changePercentMode() {
            return createAction("report.changePercentMode", null);
        }

        public static @NonNull TrackingEvent drilldown() {
            return createAction("report.drilldown", null);
        }

        public static @NonNull TrackingEvent rotateLandscape() {
            return createAction("report.rotate.landscape", null);
        }

        public static @NonNull TrackingEvent selectLandscapeDetalization() {
            return createAction("report.landscape.selectDetalization", null);
        }

        public static @NonNull TrackingEvent selectMetric() {
            return createAction("report.selectMetric", null);
        }

        public static @NonNull TrackingEvent shareStat() {
            return createAction("report.shareStat", null);
        }

        public static @NonNull TrackingEvent swipeLandscape() {
            return createAction("report.landscape.swipe", null);
        }

        public static @NonNull TrackingEvent switchLine() {
            return createAction("report.switchLine", null);
        }
    }

    public static class ReturnReportActions {
        /**
         * Same "preset" option layout as PeriodActions.selectPreset, but under the "return
         * reports" event prefix.
         */
        public static @NonNull TrackingEvent selectReport(final @Nullable String preset) {
            Map<String, Object> options = new HashMap<>(1);
            options.put("preset", preset);
            return createAction("return reports.selectReport", options);
        }

        public static @NonNull TrackingEvent selectSearchReport() {
            return createAction("return reports.search.select", null);
        }

        public static @NonNull TrackingEvent searchReport() {
            return createAction("return reports.search", null);
        }
    }

    public static class ProfileActions {
        public static @NonNull TrackingEvent openRepresentative() {
            return createAction("profile.openRepresentative", null);
        }

        /**
         * Uses the "representativeAccounts." prefix rather than "profile.", even though it sits
         * among the profile events.
         */
        public static @NonNull TrackingEvent selectNonEmptyRepresentativeAccounts() {
            return createAction("representativeAccounts.select.nonEmpty", null);
        }

        public static @NonNull TrackingEvent tapAvatar() {
            return createAction("profile.tapAvatar", null);
        }
    }

    public static class DashboardActions {
        /**
         * The id is sent as its decimal string; for example, 42 becomes "42".
         */
        public static @NonNull TrackingEvent selectWidget(final int widgetId) {
            Map<String, Object> options = new HashMap<>(1);
            options.put("widget_id", String.valueOf(widgetId));
            return createAction("dashboard.widget.select", options);
        }

        public static @NonNull TrackingEvent expandWidget() {
            return createAction("dashboard.widget.expand", null);
        }

        public static @NonNull TrackingEvent openWizard() {
            return createAction("dashboard.openWizard", null);
        }

        /**
         * Joins the ids of the DashboardWidgetInfo instances in list order and skips any other
         * implementation. For example, widgets with ids 3 and 7 plus one other implementation give
         * "3, 7". An empty list, or one with no matching instances, still produces an event, with
         * an empty "widgets" string.
         */
        public static @NonNull TrackingEvent showContent(final @NonNull List<IDashboardWidgetInfo> widgets) {
            StringBuilder widgetsStr = new StringBuilder();
            for (IDashboardWidgetInfo widget : widgets) {
                if (widget instanceof DashboardWidgetInfo) {
                    // The separator goes in only before the second and later ids, so the joined
                    // string has no leading comma.
                    if (widgetsStr.length() > 0) {
                        widgetsStr.append(", ");
                    }
                    widgetsStr.append(((DashboardWidgetInfo) widget).getId());
                }
            }
            Map<String, Object> options = new HashMap<>(1);
            options.put("widgets", widgetsStr.toString());
            return createAction("dashboard.content", options);
        }
    }

    public static class CounterSearchActions {
        /**
         * Maps a label type to its event: GUEST to guest, YAN to partner and FAVORITE to
         * favorites. A null label or any other type returns null, so callers must check the result
         * before dispatching it.
         */
        public static @Nullable TrackingEvent selectLabel(final @Nullable LabelWrapper label) {
            if (label == null) {
                return null;
            }
            switch (label.getType()) {
                case GUEST:
                    return selectGuestLabel();
                case YAN:
                    return selectPartnerLabel();
                case FAVORITE:
                    return selectFavoritesLabel();
                default:
                    return null;
            }
        }

        public static @NonNull TrackingEvent selectSearch() {
            return createAction("counters.search.select", null);
        }

        /**
         * Package-private; outside this package these events are reached through selectLabel.
         */
        static @NonNull TrackingEvent selectFavoritesLabel() {
            return createAction("counters.selectLabel.favorites", null);
        }

        static @NonNull TrackingEvent selectGuestLabel() {
            return createAction("counters.selectLabel.guest", null);
        }

        static @NonNull TrackingEvent selectPartnerLabel() {
            return createAction("counters.selectLabel.partner", null);
        }

        public static @NonNull TrackingEvent search() {
            return createAction("counters.search", null);
        }
    }

    /**
     * Each factory reports opening one menu section under the "menu.openSection." prefix, with no
     * options.
     */
    public static class MenuActions {

        public static @NonNull TrackingEvent openAbout() {
            return createAction("menu.openSection.about", null);
        }

        public static @NonNull TrackingEvent openConversion() {
            return createAction("menu.openSection.conversion", null);
        }

        public static @NonNull TrackingEvent openGet() {
            return createAction("menu.openSection.get", null);
        }

        public static @NonNull TrackingEvent openDashboard() {
            return createAction("menu.openSection.dashboard", null);
        }

        public static @NonNull TrackingEvent openGrants() {
            return createAction("menu.openSection.grants", null);
        }

        public static @NonNull TrackingEvent openProfile() {
            return createAction("menu.openSection.profile", null);
        }

        public static @NonNull TrackingEvent openReturnCreateEvents() {
            return createAction("menu.openSection.return createEvents", null);
        }

        public static @NonNull TrackingEvent openVisitors() {
            return createAction("menu.openSection.visitors", null);
        }

        public static @NonNull TrackingEvent openVisits() {
            return createAction("menu.openSection.visits", null);
        }
    }
}
