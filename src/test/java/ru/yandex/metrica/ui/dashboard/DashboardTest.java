/*
 * Signs in a user with counter 1001, runs the launcher until it starts the main screen, and reads
 * the dashboard's RecyclerView as one string per card. The tests check the three default widgets
 * with their values and that a widget click opens its report. They also check that a changed
 * widget choice survives a new MainActivity, that choosing none leaves the empty message, and that
 * a refresh against a stopped server puts the error in every card. Data arrives asynchronously, so
 * each check waits in settle until the cards match.
 */
package ru.yandex.metrica.ui.dashboard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static ru.yandex.metrica.ui.SignedIn.settle;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import ru.yandex.metrica.ui.MainActivity;
import ru.yandex.metrica.ui.PreloaderActivity;
import ru.yandex.metrica.ui.SignedIn;
import ru.yandex.metrica.ui.report.ReportActivity;
import ru.yandex.metrica.ui.report.ReportScreenTest;
import ru.yandex.mobile.appmetrica.R;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ReportScreenTest.SpinnerShadow.class)
public class DashboardTest {

    private SignedIn app;
    private MainActivity activity;

    @After
    public void tearDown() {
        app.close();
    }

    /** The launcher loads the config, then the main screen opens on its default section. */
    private RecyclerView start(String login, int counterId) throws Exception {
        app = new SignedIn(login, counterId, "own");
        Application context = (Application) app.context;
        Robolectric.buildActivity(PreloaderActivity.class,
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup();
        List<Intent> started = new ArrayList<>();
        // The launcher was started from the application context, so its next activity is read from
        // the application's shadow. The lambda keeps the intent in a list because it cannot assign
        // a local, and add returning true ends the wait.
        settle(() -> {
            Intent next = shadowOf(context).getNextStartedActivity();
            return next != null && started.add(next);
        });
        activity = Robolectric.buildActivity(MainActivity.class, started.get(0)).setup().get();
        return activity.findViewById(R.id.recycler_view);
    }

    private static List<String> cards(RecyclerView list) {
        // Robolectric does not lay views out on its own. An explicit measure and a 480 by 4000
        // layout make the RecyclerView bind its cards as children before they are read.
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        List<String> cards = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            cards.add(String.join(" | ", texts(list.getChildAt(i), new ArrayList<>())));
        }
        return cards;
    }

    private static List<String> texts(View view, List<String> texts) {
        // The walk is depth-first: a visible, non-empty TextView adds its text, a visible group is
        // descended into, and anything hidden or gone is skipped with its whole subtree. Empty
        // labels and views that are switched off therefore add nothing to a card.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
        return texts;
    }

    @Test
    public void dashboardShowsTheWidgetsWithComputedValues() throws Exception {
        RecyclerView list = start("demo", 1001);
        // the last 7 days of counter 1001 against the 7 days before
        List<String> expected = List.of("Users | Users | 6 | +100%", "Sessions | Sessions | 8 | ad | 7 | organic | 5 | referral",
                "Operating systems | Users | 67% | android | 33% | iOS");
        settle(() -> cards(list).equals(expected));
        // the Sessions widget opens its report on sessions
        list.getChildAt(1).performClick();
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // The report's total of 20 is the sum of the card's three sources: 8 ad + 7 organic + 5
        // referral.
        settle(() -> ReportScreenTest.rows(report).equals(List.of("Total 20", "ad 8", "organic 7", "referral 5")));
    }

    @Test
    public void chosenWidgetsAreKeptAndNoneLeavesTheEmptyMessage() throws Exception {
        RecyclerView list = start("demo", 1001);
        settle(() -> cards(list).size() == 3);
        // the three defaults off, the table on
        chooseWidgets(0, 1, 2, 3);
        List<String> countries = List.of("Countries | Users | 1 | 3 | Kazakhstan | 2 | 1 | Russia | 3 | 1 | Turkey | 4 | 1 | Germany");
        settle(() -> cards(list).equals(countries));

        // A fresh MainActivity with no extras shows the same single table card, so the widget
        // choice outlives the first activity.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView shown = again.findViewById(R.id.recycler_view);
        settle(() -> cards(shown).equals(countries));

        chooseWidgets(3);
        // Toggling index 3 again turns the table off, leaving no widget chosen: the list empties
        // and the empty view shows its message.
        settle(() -> cards(list).isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_view).getVisibility());
        assertEquals("No widgets chosen", ((TextView) activity.findViewById(R.id.view_empty_message)).getText().toString());
    }

    @Test
    public void unreachableServerShowsTheErrorInEachWidget() throws Exception {
        RecyclerView list = start("demo", 1001);
        settle(() -> cards(list).size() == 3);
        app.server.stop();
        // pulled to refresh
        ((DashboardFragment) SignedIn.shown(activity)).onRefresh();
        settle(() -> cards(list).equals(List.of("Users | Users | No internet connection",
                "Sessions | Sessions | No internet connection", "Operating systems | Users | No internet connection")));
    }

    /** The widget dialog of the dashboard's menu, the given widgets toggled. */
    private void chooseWidgets(int... toggled) {
        shadowOf(activity).clickMenuItem(R.id.action_widgets);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = dialog.getListView();
        for (int i : toggled) {
            // The adapter builds a fresh row view for each index because the dialog's list is
            // never laid out, and position and id are both the index. The positive button then
            // applies the toggles.
            items.performItemClick(items.getAdapter().getView(i, null, items), i, i);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
