/*
 * Drives the trackers screen end to end with a signed-in demo account. It covers listing trackers,
 * opening a tracker's report, searching (including an empty result), opening a tracker's details
 * card, and the drill-down request that its report button triggers. A second test stores two
 * widget rows in Realm and checks that logout and clearData each broadcast a widget update. The
 * helpers names() and find() read the list contents and locate the SearchView without relying on
 * view ids. The spinner shadow from ReportScreenTest is installed for the report activities these
 * tests start.
 */
package ru.yandex.metrica.ui.trackers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static ru.yandex.metrica.ui.SignedIn.settle;
import static ru.yandex.metrica.ui.SignedIn.shown;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;
import ru.yandex.metrica.App;
import ru.yandex.metrica.TrackerNavigationHelper;
import ru.yandex.metrica.model.tracker.Tracker;
import ru.yandex.metrica.model.widget.WidgetInfoDao;
import ru.yandex.metrica.ui.MainActivity;
import ru.yandex.metrica.ui.SignedIn;
import ru.yandex.metrica.ui.report.ReportActivity;
import ru.yandex.metrica.ui.report.ReportScreenTest;
import ru.yandex.mobile.appmetrica.R;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ReportScreenTest.SpinnerShadow.class)
public class TrackersScreenTest {

    /**
     * Returns an empty list while the RecyclerView is null or has no TrackersAdapter yet, so
     * settle() conditions can poll it before the list is populated.
     */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        if (list != null && list.getAdapter() instanceof TrackersAdapter) {
            for (Tracker tracker : ((TrackersAdapter) list.getAdapter()).getItems()) {
                names.add(tracker.getName());
            }
        }
        return names;
    }

    /**
     * Depth-first search that returns the first SearchView in child order, or null if there is
     * none.
     */
    private static SearchView find(View view) {
        if (view instanceof SearchView) {
            return (SearchView) view;
        }
        // The ViewGroup check sits in the loop condition, so a leaf view that is not a SearchView
        // falls through to null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            SearchView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void trackersAreListedSearchedAndOpenTheirReport() throws Exception {
        try (SignedIn app = new SignedIn("demo", 1001, "own")) {
            MainActivity activity = app.start(R.id.menu_trackers);
            RecyclerView list = activity.findViewById(R.id.recycler_view);
            // the archived tracker is left out
            settle(() -> !names(list).isEmpty());
            assertEquals(List.of("Spring promo", "Video launch"), names(list));
            // Spring promo's report: its partner's installs drilled down to the tracker
            TrackerNavigationHelper.openReportForTracker(activity, ((TrackersAdapter) list.getAdapter()).getItems().get(0));
            // Builds the ReportActivity from the intent that openReportForTracker started, so the
            // rows checked next come from that tracker's report.
            ReportActivity spring = Robolectric.buildActivity(ReportActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
            // Expects a total row and a single row for tracker 458761002, each with the value 2.
            settle(() -> ReportScreenTest.rows(spring).equals(List.of("Total 2", "458761002 2")));

            shadowOf(activity).clickMenuItem(R.id.action_search);
            settle(() -> shown(activity) instanceof TrackerSearchFragment);
            TrackerSearchFragment search = (TrackerSearchFragment) shown(activity);
            // With submit set to false, only the query text changes.
            find(activity.getWindow().getDecorView()).setQuery("launch", false);
            RecyclerView found = search.getView().findViewById(R.id.recycler_view);
            settle(() -> !names(found).isEmpty());
            assertEquals(List.of("Video launch"), names(found));
            // a search that finds nothing empties the list
            find(activity.getWindow().getDecorView()).setQuery("nothing like it", false);
            settle(() -> names(found).isEmpty());
            find(activity.getWindow().getDecorView()).setQuery("launch", false);
            settle(() -> !names(found).isEmpty());

            // Without a measure and layout pass the RecyclerView has no child views, and
            // getChildAt(0) would return null.
            found.measure(0, 0);
            found.layout(0, 0, 480, 800);
            found.getChildAt(0).performClick();
            settle(() -> shown(activity) instanceof TrackerDetailsCardFragment);
            // no deep link on this tracker
            assertFalse(activity.findViewById(R.id.tracking_deeplink_buttom).isEnabled());
            activity.findViewById(R.id.tracking_report_button).performClick();
            Intent report = shadowOf(activity).getNextStartedActivity();
            // Clears the recorded requests, so the check below only sees requests made by the new
            // ReportActivity.
            app.server.requests.clear();
            Robolectric.buildActivity(ReportActivity.class, report).setup();
            // the traffic sources report drilled down to the tracker
            settle(() -> app.server.requests.stream().anyMatch(r -> r.startsWith("/stat/v1/data/drilldown")
                    && r.contains("filters=ym:ge:tracker=='458761003'&")));
        }
    }

    @Test
    public void logoutAndClearDataRefreshTheStoredWidgets() {
        Context context = RuntimeEnvironment.getApplication();
        // Widgets 7 and 9 are committed and the Realm instance is closed before logout, so the
        // stored rows are there to be read.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        for (int id : new int[] {7, 9}) {
            WidgetInfoDao widget = new WidgetInfoDao();
            widget.setId(id);
            realm.copyToRealmOrUpdate(widget);
        }
        realm.commitTransaction();
        realm.close();

        App.logout(context);
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The most recent broadcast must be the widget update, addressed to the app's own package
        // and carrying both stored ids.
        Intent update = sent.get(sent.size() - 1);
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_UPDATE, update.getAction());
        assertEquals(context.getPackageName(), update.getPackage());
        assertArrayEquals(new int[] {7, 9}, update.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS));

        int before = sent.size();
        App.clearData(context);
        sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // clearData must add exactly one broadcast, and that broadcast is again a widget update.
        assertEquals(before + 1, sent.size());
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_UPDATE, sent.get(before).getAction());
    }
}
