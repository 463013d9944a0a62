/*
 * Opens the Traffic sources report from the reports section and checks that the table, the chart
 * and the requests recorded by app.server follow the user's choices. openTrafficSources signs in,
 * clicks the report row and builds ReportActivity from the intent the main screen started; rows
 * reads the table, while lastRequest and param pull query values out of the recorded requests.
 * Tests that change the period, goal, accuracy or date range clear the recorded requests first, so
 * the settle after the change waits for a request caused by it. SpinnerShadow is registered for
 * the whole class through Config.
 */
package ru.yandex.metrica.ui.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;
import static ru.yandex.metrica.ui.SignedIn.settle;

import android.content.Intent;
import android.view.View;
import android.widget.AbsSpinner;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.DataSet;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAbsSpinner;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

import ru.yandex.calendar.CalendarActivity;
import ru.yandex.calendar.model.CalendarDate;
import ru.yandex.metrica.ui.MainActivity;
import ru.yandex.metrica.ui.SignedIn;
import ru.yandex.metrica.ui.dialogs.BaseParametersDialogFragment;
import ru.yandex.metrica.ui.dialogs.GoalSelectorDialogFragment;
import ru.yandex.metrica.ui.dialogs.PeriodDialog;
import ru.yandex.metrica.views.ColorRow;
import ru.yandex.mobile.appmetrica.R;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ReportScreenTest.SpinnerShadow.class)
public class ReportScreenTest {

    /**
     * Robolectric's spinner reports every setSelection as a new pick and keeps no selection; a device
     * selects the position and reports changes only, once laid out.
     */
    @Implements(AbsSpinner.class)
    public static class SpinnerShadow extends ShadowAbsSpinner {
        /**
         * The real spinner this shadow is attached to, injected by Robolectric.
         */
        @RealObject
        AbsSpinner spinner;

        @Implementation
        @Override
        protected void setSelection(int position) {
            // Runs AbsSpinner's own setSelection through the reflector, so the real selection
            // logic handles the call.
            reflector(Selection.class, spinner).setSelection(position);
        }

        /**
         * The Direct method reaches the real AbsSpinner implementation; calling setSelection
         * normally here would route back into this shadow.
         */
        @ForType(AbsSpinner.class)
        interface Selection {
            @Direct
            void setSelection(int position);
        }
    }

    private SignedIn app;

    @After
    public void tearDown() {
        app.close();
    }

    /** Reports section, then the Traffic sources report as its row opens it. */
    private ReportActivity openTrafficSources() throws Exception {
        app = new SignedIn("demo", 1001, "own");
        MainActivity main = app.start(R.id.menu_reports);
        ((ExpandableListView) main.findViewById(R.id.list_reports)).performItemClick(null, 1, 1);
        // The row click only records the started intent; building the activity from it is what
        // launches the report.
        ReportActivity activity = Robolectric.buildActivity(ReportActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Waits for at least one table row so tests start from a loaded report.
        settle(() -> !rows(activity).isEmpty());
        return activity;
    }

    /** The table's rows as shown: title and value. */
    public static List<String> rows(ReportActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        List<String> rows = new ArrayList<>();
        // Measuring and laying out at 480 by 1600 gives the list its child views; only ColorRow
        // children are read, so any other child is skipped.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof ColorRow) {
                rows.add(((TextView) list.getChildAt(i).findViewById(R.id.row_title)).getText() + " "
                        + ((TextView) list.getChildAt(i).findViewById(R.id.row_value)).getText());
            }
        }
        return rows;
    }

    private String lastRequest(String path) {
        String found = null;
        for (String request : app.server.requests) {
            // Keeps overwriting found, so the newest matching request wins; null when none starts
            // with path.
            if (request.startsWith(path)) {
                found = request;
            }
        }
        return found;
    }

    private static String param(String request, String name) {
        // The pattern spans the whole request, so only the captured value is left; e.g.
        // "x?a=1&b=2" with name b gives 2, and a request without the name comes back unchanged.
        return request.replaceAll(".*[?&]" + name + "=([^&]*).*", "$1");
    }

    @Test
    public void byTimeChartAndTableShowTheServersValues() throws Exception {
        ReportActivity activity = openTrafficSources();
        // totals of the last seven days by traffic source, the total first
        assertEquals(List.of("Total 3", "ad 2", "organic 1", "referral 0"), rows(activity));
        LineChart chart = activity.findViewById(R.id.line_chart);
        // Seven x values, one per day of the default period.
        assertEquals(7, chart.getData().getXValCount());
        List<String> lines = new ArrayList<>();
        for (Object set : chart.getData().getDataSets()) {
            DataSet line = (DataSet) set;
            float sum = 0;
            // Each line's daily values are summed so they can be compared with that source's table
            // row.
            for (int i = 0; i < line.getEntryCount(); i++) {
                sum += line.getEntryForIndex(i).getVal();
            }
            lines.add(line.getLabel() + " " + (int) sum);
        }
        // each source's days add up to its row
        assertEquals(List.of("ad 2", "organic 1", "referral 0"), lines);
        assertEquals("ym:ge:trafficSource", param(lastRequest("/stat/v1/data/bytime"), "dimensions"));
    }

    @Test
    public void anotherPeriodReloadsTheReportForIt() throws Exception {
        ReportActivity activity = openTrafficSources();
        // Cleared so lastRequest can only find the reload caused by the month choice.
        app.server.requests.clear();
        shadowOf(activity).clickMenuItem(R.id.action_month);
        settle(() -> lastRequest("/stat/v1/data/drilldown") != null);

        String request = lastRequest("/stat/v1/data/drilldown");
        // A month period spans 30 days counted inclusively, so date1 and date2 are 29 days apart.
        assertEquals(29, ChronoUnit.DAYS.between(LocalDate.parse(param(request, "date1")), LocalDate.parse(param(request, "date2"))));
        assertTrue(activity.getSupportActionBar().getSubtitle().toString().startsWith("Month, "));
    }

    @Test
    public void aGoalPickedInTheParametersReloadsWithItsMetrics() throws Exception {
        ReportActivity activity = openTrafficSources();
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_params).getActionView().performClick();
        settle(() -> activity.getSupportFragmentManager().findFragmentByTag(PeriodDialog.TAG) != null);
        // The parameter pages are child fragments of the PeriodDialog, so they are looked up in
        // its child fragment manager.
        FragmentManager pages = activity.getSupportFragmentManager().findFragmentByTag(PeriodDialog.TAG).getChildFragmentManager();
        pages.findFragmentByTag(BaseParametersDialogFragment.TAG).getView().findViewById(R.id.goal_layout).performClick();
        settle(() -> pages.findFragmentByTag(GoalSelectorDialogFragment.TAG) != null
                && ((ListView) pages.findFragmentByTag(GoalSelectorDialogFragment.TAG).getView().findViewById(R.id.list_options)).getCount() > 0);
        ListView goals = pages.findFragmentByTag(GoalSelectorDialogFragment.TAG).getView().findViewById(R.id.list_options);
        // Cleared only after the goal list has loaded, so the drilldown found below comes from the
        // goal pick.
        app.server.requests.clear();
        // no goal first, then the counter's goals: Purchase (21)
        goals.performItemClick(null, 1, 1);

        settle(() -> lastRequest("/stat/v1/data/drilldown") != null);
        String request = lastRequest("/stat/v1/data/drilldown");
        assertEquals("21", param(request, "goal_id"));
        // The metric names keep the literal <goal_id> placeholder, while the goal itself travels
        // as goal_id.
        assertEquals("ym:ge:goal<goal_id>users,ym:ge:goal<goal_id>events", param(request, "metrics"));
    }

    @Test
    public void aLowerAccuracyReloadsASampleOfTheEvents() throws Exception {
        ReportActivity activity = openTrafficSources();
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_params).getActionView().performClick();
        settle(() -> activity.getSupportFragmentManager().findFragmentByTag(PeriodDialog.TAG) != null);
        SeekBar accuracy = activity.getSupportFragmentManager().findFragmentByTag(PeriodDialog.TAG).getChildFragmentManager()
                .findFragmentByTag(BaseParametersDialogFragment.TAG).getView().findViewById(R.id.sample_size_seek);
        assertTrue(accuracy.isEnabled());
        app.server.requests.clear();
        // dragged to the lowest share the server offers, 10%
        accuracy.setProgress(0);
        // setProgress does not end a drag, so the listener's stop-tracking call is made by hand to
        // apply the new accuracy.
        shadowOf(accuracy).getOnSeekBarChangeListener().onStopTrackingTouch(accuracy);
        settle(() -> rows(activity).equals(List.of("Total 0", "referral 0", "ad 0")));
        assertEquals("0.1", param(lastRequest("/stat/v1/data/drilldown"), "accuracy"));
    }

    @Test
    public void customRangePickedInTheCalendarReachesTheRequest() throws Exception {
        ReportActivity activity = openTrafficSources();
        shadowOf(activity).clickMenuItem(R.id.action_period_peek);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class, pick).setup().get();
        View month = calendar.findViewById(R.id.calendar_month_list);
        // Dates are taken in the Europe/Moscow zone; start and end are two days and one day before
        // today there.
        LocalDate today = LocalDate.now(ZoneId.of("Europe/Moscow"));
        LocalDate start = today.minusDays(2);
        LocalDate end = today.minusDays(1);
        // CalendarDate takes a zero-based month, hence getMonthValue() - 1; e.g. March becomes 2,
        // matching the day cell's tag.
        month.findViewWithTag(new CalendarDate(start.getYear(), start.getMonthValue() - 1, start.getDayOfMonth())).performClick();
        month.findViewWithTag(new CalendarDate(end.getYear(), end.getMonthValue() - 1, end.getDayOfMonth())).performClick();
        calendar.findViewById(R.id.calendar_apply).performClick();
        // Cleared before the result is delivered, so the drilldown found next is the one for the
        // picked range.
        app.server.requests.clear();
        // The calendar's result code and intent are handed back to the report by hand, which then
        // reloads for that range.
        shadowOf(activity).receiveResult(pick, shadowOf(calendar).getResultCode(), shadowOf(calendar).getResultIntent());

        settle(() -> lastRequest("/stat/v1/data/drilldown") != null);
        String request = lastRequest("/stat/v1/data/drilldown");
        assertEquals(start.toString(), param(request, "date1"));
        assertEquals(end.toString(), param(request, "date2"));
    }
}
