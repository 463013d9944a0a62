package ru.yandex.metrica.ui.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.yandex.metrica.ui.SignedIn.settle;

import android.content.Intent;
import android.view.View;
import android.widget.AbsSpinner;
import android.widget.ExpandableListView;
import android.widget.TextView;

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

import java.util.ArrayList;
import java.util.List;

import ru.yandex.metrica.tracking.ChartItem;
import ru.yandex.metrica.ui.MainActivity;
import ru.yandex.metrica.ui.report.adapter.ReportAdapter;
import ru.yandex.metrica.ui.SignedIn;
import ru.yandex.mobile.appmetrica.R;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ReportScreenTest.SpinnerShadow.class)
public class ReportScreenTest {

    /** Robolectric's spinner reports every setSelection as a new pick; a device reports changes only. */
    @Implements(AbsSpinner.class)
    public static class SpinnerShadow extends ShadowAbsSpinner {
        @RealObject
        AbsSpinner spinner;

        @Implementation
        @Override
        protected void setSelection(int position) {
            if (position != spinner.getSelectedItemPosition()) {
                super.setSelection(position);
            }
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
        ReportActivity activity = Robolectric.buildActivity(ReportActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        settle(() -> !rows(activity).isEmpty());
        return activity;
    }

    private static List<String> rows(ReportActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        List<String> rows = new ArrayList<>();
        if (list != null && list.getAdapter() != null) {
            for (ChartItem item : ((ReportAdapter) list.getAdapter()).getItems()) {
                rows.add(item.subtitle + " " + item.label);
            }
        }
        return rows;
    }

    @Test
    public void explore() throws Exception {
        ReportActivity activity = openTrafficSources();
        System.out.println(rows(activity));
        LineChart chart = activity.findViewById(R.id.line_chart);
        System.out.println(chart.getData().getXVals());
        for (Object set : chart.getData().getDataSets()) {
            DataSet d = (DataSet) set;
            StringBuilder b = new StringBuilder(d.getLabel() + ":");
            for (int i = 0; i < d.getEntryCount(); i++) b.append(' ').append(d.getEntryForIndex(i).getVal());
            System.out.println(b);
        }
        System.out.println(String.join("\n", app.server.requests));
        app.server.requests.clear();
        shadowOf(activity).clickMenuItem(R.id.action_month);
        settle(() -> !app.server.requests.isEmpty());
        settle(() -> true);
        System.out.println(rows(activity));
        System.out.println(String.join("\n", app.server.requests));
        System.out.println(activity.getSupportActionBar().getSubtitle());
    }
}
