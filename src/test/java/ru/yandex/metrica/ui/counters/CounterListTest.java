/*
 * Robolectric tests of the counter list screen for a signed-in account. Each test builds a
 * SignedIn app for a login (id 1001, "own"), and tearDown closes it. open() starts the list the
 * way the drawer's account switch does and builds CounterListActivity from the started intent. The
 * names and labels helpers read the laid-out rows and the label radio buttons, and the tests wait
 * on them with settle while counters and labels load. The tests cover label filtering, search,
 * choosing a counter, listing a represented account's counters, and the empty and error screens.
 */
package ru.yandex.metrica.ui.counters;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static ru.yandex.metrica.ui.SignedIn.settle;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import ru.yandex.metrica.App;
import ru.yandex.metrica.NavigationHelper;
import ru.yandex.metrica.model.LocalRepository;
import ru.yandex.metrica.network.MetricaApiClient;
import ru.yandex.metrica.ui.MainActivity;
import ru.yandex.metrica.ui.SignedIn;
import ru.yandex.mobile.appmetrica.R;

@RunWith(RobolectricTestRunner.class)
public class CounterListTest {

    /**
     * Set in every test, by open() or directly, because tearDown closes it.
     */
    private SignedIn app;
    private Activity activity;

    @After
    public void tearDown() {
        app.close();
    }

    /** The counter list as the drawer's account switch opens it. */
    private RecyclerView open(String login) throws Exception {
        app = new SignedIn(login, 1001, "own");
        NavigationHelper.openCounterListWithAcctsFlag(app.context, true);
        // The navigation helper starts the activity from the application context, so the intent is
        // read from the Application's shadow.
        Intent intent = shadowOf((Application) app.context).getNextStartedActivity();
        activity = Robolectric.buildActivity(CounterListActivity.class, intent).setup().get();
        return activity.findViewById(R.id.recycler_view);
    }

    private static List<String> names(RecyclerView list) {
        // The RecyclerView creates rows only during layout, so a fixed 480 by 1600 layout is
        // forced before reading children.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.counter_name);
            // Rows without a counter name view are skipped.
            if (name != null) {
                // Each row reads as "name | stats", for example "Pocket Shop | 5 users · 1 new ·
                // 19 sessions"; tests split on " | " to get the name back.
                names.add(name.getText() + " | " + ((TextView) list.getChildAt(i).findViewById(R.id.counter_stats)).getText());
            }
        }
        return names;
    }

    private void checkLabel(String name) {
        RadioGroup labels = activity.findViewById(R.id.counters_labels);
        for (int i = 0; i < labels.getChildCount(); i++) {
            // Clicks every button whose text matches; an unknown name clicks nothing.
            if (((RadioButton) labels.getChildAt(i)).getText().toString().equals(name)) {
                ((RadioButton) labels.getChildAt(i)).performClick();
            }
        }
    }

    @Test
    public void listFiltersByLabelAndPickedCounterBecomesCurrent() throws Exception {
        RecyclerView list = open("demo");
        settle(() -> names(list).size() == 3);
        assertEquals(List.of("Bakery Orders | 3 users · 2 new · 5 sessions", "Pocket Shop | 5 users · 1 new · 19 sessions",
                "Space Runner | 6 users · 3 new · 20 sessions"), names(list));
        // The first four labels come for every account (see the "nobody" test); the rest are the
        // account's own, here "Games" and "Shopping".
        assertEquals(List.of("All", "Favourites", "Guest", "Partner", "Games", "Shopping"), labels());

        checkLabel("Shopping");
        settle(() -> names(list).size() == 1);
        assertEquals(List.of("Pocket Shop | 5 users · 1 new · 19 sessions"), names(list));

        // The time zone is cleared first, so the check below shows that the click set it.
        App.setCounterTimeZoneName(null);
        // Choosing Pocket Shop makes counter 1002 current, sets its time zone to Europe/Moscow and
        // opens MainActivity.
        list.getChildAt(0).performClick();
        assertEquals(1002, LocalRepository.getInstance().getCurrentCounterId(activity));
        assertEquals("Europe/Moscow", App.getCounterTimeZoneName());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchNarrowsTheListOrFindsNothing() throws Exception {
        RecyclerView list = open("demo");
        settle(() -> names(list).size() == 3);
        SearchView search = (SearchView) menu().findItem(R.id.action_search).getActionView();
        // A padded, lower-case " shop " still matches only Pocket Shop.
        search.setQuery(" shop ", false);
        settle(() -> names(list).size() == 1);
        assertEquals("Pocket Shop", names(list).get(0).split(" \\| ")[0]);

        // A query with no match shows the empty view with "Nothing found".
        search.setQuery("nothing like it", false);
        settle(() -> activity.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        assertEquals("Nothing found", ((TextView) activity.findViewById(R.id.view_empty_message)).getText().toString());
    }

    @Test
    public void representedAccountsCountersAreListed() throws Exception {
        RecyclerView list = open("demo");
        settle(() -> menu().findItem(R.id.action_accounts).isVisible());
        menu().performIdentifierAction(R.id.action_accounts, 0);
        settle(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog accounts = (AlertDialog) ShadowDialog.getLatestDialog();
        // Entry 1 of the accounts dialog is the represented account "shop-owner"; clicking it
        // starts a new counter list for that account.
        assertEquals("shop-owner", accounts.getListView().getAdapter().getItem(1));
        accounts.getListView().performItemClick(null, 1, 1);

        activity = Robolectric.buildActivity(CounterListActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        RecyclerView shown = activity.findViewById(R.id.recycler_view);
        settle(() -> names(shown).size() == 1);
        assertEquals("Bakery Orders", names(shown).get(0).split(" \\| ")[0]);
        // The shared labels stay, and the represented account brings its own "Clients" label.
        assertEquals(List.of("All", "Favourites", "Guest", "Partner", "Clients"), labels());
    }

    @Test
    public void userWithoutCountersSeesTheEmptyMessage() throws Exception {
        RecyclerView list = open("nobody");
        // the labels load apart from the counters
        settle(() -> activity.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE && !labels().isEmpty());
        assertEquals(List.of(), names(list));
        assertEquals(List.of("All", "Favourites", "Guest", "Partner"), labels());
        // An account with no counters sees "No applications".
        assertEquals("No applications", ((TextView) activity.findViewById(R.id.view_empty_message)).getText().toString());
    }

    @Test
    public void unreachableServerShowsTheErrorScreen() throws Exception {
        app = new SignedIn("demo", 1001, "own");
        // An address the test expects requests to fail on, so loading ends on the error screen.
        MetricaApiClient.getInstance().initWithBaseUrl("http://127.0.0.1:9/");
        // Built with no intent.
        activity = Robolectric.buildActivity(CounterListActivity.class).setup().get();
        settle(() -> activity.findViewById(R.id.error_screen).getVisibility() == View.VISIBLE);
        // A failed load shows the error screen and keeps the empty view hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.empty_view).getVisibility());
        // back online, "Repeat" brings the counters and their labels
        MetricaApiClient.getInstance().initWithBaseUrl(app.server.getBaseUrl());
        activity.findViewById(R.id.screen_error_button).performClick();
        // After the retry, all six labels and the three counters load.
        settle(() -> labels().size() == 6 && names((RecyclerView) activity.findViewById(R.id.recycler_view)).size() == 3);
    }

    private Menu menu() {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
    }

    private List<String> labels() {
        RadioGroup labels = activity.findViewById(R.id.counters_labels);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < labels.getChildCount(); i++) {
            names.add(((RadioButton) labels.getChildAt(i)).getText().toString());
        }
        return names;
    }
}
