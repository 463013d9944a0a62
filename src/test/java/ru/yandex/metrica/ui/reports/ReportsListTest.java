/*
 * Signs in through SignedIn with a stored configuration and opens the reports screen. It checks
 * the catalogue's three top-level entries, then runs a search from the action bar. Finally it
 * clicks the one match and checks that the started ReportActivity intent carries the report's
 * preset and title.
 */
package ru.yandex.metrica.ui.reports;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static ru.yandex.metrica.ui.SignedIn.shown;

import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.yandex.metrica.model.report.ReportItem;
import ru.yandex.metrica.ui.MainActivity;
import ru.yandex.metrica.ui.SignedIn;
import ru.yandex.mobile.appmetrica.R;

@RunWith(RobolectricTestRunner.class)
public class ReportsListTest {

    @Test
    public void searchFindsAReportByNameAndOpensIt() throws Exception {
        try (SignedIn app = new SignedIn("demo", 1001, "own")) {
            MainActivity activity = app.start(R.id.menu_reports);
            ReportsListFragment fragment = (ReportsListFragment) shown(activity);
            // the catalogue of the stored config: Audience (a group), Traffic sources, Events
            ExpandableListView all = activity.findViewById(R.id.list_reports);
            assertEquals(3, all.getExpandableListAdapter().getGroupCount());
            assertEquals("Traffic sources", ((ReportItem) all.getExpandableListAdapter().getGroup(1)).getName());

            shadowOf(activity).clickMenuItem(R.id.action_search);
            // Leading and trailing spaces and upper case are in the query on purpose. The expected
            // match, "Operating systems", means the search must trim the text and ignore case.
            fragment.onQueryTextChange("  SYSTEMS ");
            ListView results = activity.findViewById(R.id.list_results);
            // the group's header, then the match
            assertEquals(2, results.getCount());
            // View type 1 marks row 0 as the group header, so the match itself sits at position 1.
            assertEquals(1, results.getAdapter().getItemViewType(0));
            // Only the position argument matters here. There is no row view, so null is passed.
            results.performItemClick(null, 1, 1);

            Intent report = shadowOf(activity).getNextStartedActivity();
            assertEquals("ru.yandex.metrica.ui.report.ReportActivity", report.getComponent().getClassName());
            assertEquals("os", report.getStringExtra("ru.yandex.metrica.EXTRA_REPORT_PRESET"));
            assertEquals("Operating systems", report.getStringExtra("ru.yandex.metrica.EXTRA_REPORT_TITLE"));
        }
    }
}
