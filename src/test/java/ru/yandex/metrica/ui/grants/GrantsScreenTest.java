/*
 * Exercises a counter's grants section end to end through the SignedIn fixture: each test signs in
 * with a login and permission, opens the grants list, acts on the views and then compares what is
 * shown with what the server returns. rows reads the visible list as title-plus-value strings,
 * stored reads the same grants back from the API as login-plus-type strings, and click performs a
 * click and then lets queued work run. The editor, partner picker and event search are reached as
 * fragments found through shown, so the order of clicks and settle calls follows the navigation a
 * user takes.
 */
package ru.yandex.metrica.ui.grants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.yandex.metrica.ui.SignedIn.settle;
import static ru.yandex.metrica.ui.SignedIn.shown;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import ru.yandex.metrica.adapter.MultiChoiceAdapter;
import ru.yandex.metrica.model.grant.GrantInfo;
import ru.yandex.metrica.network.MetricaApiClient;
import ru.yandex.metrica.ui.MainActivity;
import ru.yandex.metrica.ui.SignedIn;
import ru.yandex.mobile.appmetrica.R;

@RunWith(RobolectricTestRunner.class)
public class GrantsScreenTest {

    private SignedIn app;
    private MainActivity activity;

    @After
    public void tearDown() {
        app.close();
    }

    /** The grants section of counter 1001, whose seed grants the analyst a view access. */
    private LinearLayout openGrants(String login, String permission) throws Exception {
        // Every test must call this first: app and activity stay null until it sets them, and
        // tearDown relies on app being set.
        app = new SignedIn(login, 1001, permission);
        activity = app.open(R.id.menu_grants);
        LinearLayout list = activity.findViewById(R.id.list_grants);
        // Waits until at least one row exists, so tests start from the loaded seed grant rather
        // than an empty layout.
        settle(() -> list.getChildCount() > 0);
        return list;
    }

    private List<String> rows() {
        LinearLayout list = activity.findViewById(R.id.list_grants);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row gives its title and value joined by one space, e.g. "analyst View" for the
            // seeded grant.
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.row_title)).getText() + " "
                    + ((TextView) list.getChildAt(i).findViewById(R.id.row_value)).getText());
        }
        return rows;
    }

    private List<String> stored() {
        List<String> grants = new ArrayList<>();
        // Asks the API directly with the token the fixture issues for the signed-in uid and blocks
        // for the first response; types come back in lower case, e.g. view where the list shows
        // View.
        for (GrantInfo grant : MetricaApiClient.getInstance().getApi()
                .getGrants("OAuth token-" + app.uid.getValue(), 1001, null).toBlocking().first().getGrants()) {
            grants.add(grant.getUserLogin() + " " + grant.getPermType());
        }
        return grants;
    }

    private void pickPermission(int position) {
        ListView permissions = activity.findViewById(R.id.list_permissions);
        // Clicks the item at position with a freshly built view, position also serving as the row
        // id; in these tests 1 picks Edit and 2 Agency view, as the later assertions show.
        permissions.performItemClick(permissions.getAdapter().getView(position, null, permissions), position, position);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // A condition that is already true only lets pending work run, so the next click is not
        // swallowed by the debounce.
        settle(() -> true);
    }

    @Test
    public void grantAddedInTheEditorIsStoredAndListed() throws Exception {
        openGrants("demo", "own");
        // Before any change the seeded grant is the only row.
        assertEquals(List.of("analyst View"), rows());

        click(R.id.btn_add_grant);
        assertTrue(shown(activity) instanceof GrantModifyFragment);
        ((EditText) activity.findViewById(R.id.input_user_login)).setText("partner-user");
        pickPermission(1);
        click(R.id.button_apply);

        // Both conditions are needed: the grants list must be back on screen and reloaded with the
        // second row before rows is compared.
        settle(() -> shown(activity) instanceof GrantsFragment && rows().size() == 2);
        assertEquals(List.of("analyst View", "partner-user Edit"), rows());
        assertEquals(List.of("analyst view", "partner-user edit"), stored());
    }

    @Test
    public void grantPermissionIsChangedThenTheGrantRemoved() throws Exception {
        LinearLayout list = openGrants("demo", "own");

        list.getChildAt(0).performClick();
        settle(() -> shown(activity) instanceof GrantModifyFragment);
        // For an existing view grant both the account and partners rows start hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.layout_account).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_partners).getVisibility());
        pickPermission(2);
        // agency access is narrowed to events and partners
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_partners).getVisibility());
        click(R.id.button_apply);
        settle(() -> shown(activity) instanceof GrantsFragment && rows().size() == 1);
        assertEquals(List.of("analyst Agency view"), rows());
        assertEquals(List.of("analyst agency_view"), stored());
        // the grant keeps its comment
        assertEquals("Marketing", MetricaApiClient.getInstance().getApi()
                .getGrants("OAuth token-" + app.uid.getValue(), 1001, null).toBlocking().first().getGrants().get(0).getComment());

        ((LinearLayout) activity.findViewById(R.id.list_grants)).getChildAt(0).performClick();
        settle(() -> shown(activity) instanceof GrantModifyFragment);
        // Deleting through the editor must empty both the visible list and the grants the server
        // returns.
        click(R.id.button_delete);
        settle(() -> shown(activity) instanceof GrantsFragment);
        assertEquals(List.of(), rows());
        assertEquals(List.of(), stored());
    }

    @Test
    public void publicStatisticsAreSwitchedOnSharedAndOff() throws Exception {
        openGrants("demo", "own");
        SwitchCompat publicStat = activity.findViewById(R.id.switcher_access_public);
        View share = activity.findViewById(R.id.btn_share_public_stat);
        assertFalse(publicStat.isChecked());

        // Turning public statistics on stores a grant with a null login and type public_stat after
        // the analyst's grant, and reveals the share button.
        publicStat.performClick();
        settle(() -> share.getVisibility() == View.VISIBLE);
        assertTrue(publicStat.isChecked());
        assertEquals(List.of("analyst view", "null public_stat"), stored());

        share.performClick();
        // The share click starts a chooser; the text shared sits in the intent carried as its
        // EXTRA_INTENT, with the counter id as appId.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://prod.service.example/statistic?appId=1001", shared.getStringExtra(Intent.EXTRA_TEXT));
        settle(() -> true); // clicks are debounced until the next frame

        // Switching off removes the public_stat grant and hides the share button again.
        publicStat.performClick();
        settle(() -> share.getVisibility() == View.GONE);
        assertFalse(publicStat.isChecked());
        assertEquals(List.of("analyst view"), stored());
    }

    @Test
    public void viewerCannotAddGrantsNorOpenTheStatistics() throws Exception {
        openGrants("analyst", "view");
        // A viewer's add button is disabled, so no editor can be opened from this screen.
        assertFalse(activity.findViewById(R.id.btn_add_grant).isEnabled());
        SwitchCompat publicStat = activity.findViewById(R.id.switcher_access_public);

        publicStat.performClick();
        // the stand-in refuses the change; the app drops the token and retries, which the offline
        // sign-in backend fails; the switch goes back and the error is shown as a toast
        settle(() -> !publicStat.isChecked() && ShadowToast.getLatestToast() != null);
        // The server's grants are the same as before the refused switch.
        assertEquals(List.of("analyst view"), stored());
    }

    @Test
    public void existingLoginIsRefusedAndTheEditorStays() throws Exception {
        openGrants("demo", "own");
        click(R.id.btn_add_grant);
        ((EditText) activity.findViewById(R.id.input_user_login)).setText("analyst");
        // A login that already has a grant yields a toast and keeps the editor open, with nothing
        // new stored.
        click(R.id.button_apply);

        settle(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Grant for analyst already exists", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(activity) instanceof GrantModifyFragment);
        assertEquals(List.of("analyst view"), stored());
        // a blank login is no user
        ((EditText) activity.findViewById(R.id.input_user_login)).setText(" ");
        click(R.id.button_apply);
        // The condition waits for this exact text because the earlier toast is still the latest
        // one until the new toast appears.
        settle(() -> "user_login and perm are required".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(List.of("analyst view"), stored());
    }

    @Test
    public void partnersAreSearchedAndPickedForAnAgencyGrant() throws Exception {
        openGrants("demo", "own");
        ((LinearLayout) activity.findViewById(R.id.list_grants)).getChildAt(0).performClick();
        settle(() -> shown(activity) instanceof GrantModifyFragment);
        pickPermission(2);
        click(R.id.layout_partners);
        // The cast runs right after the click settles, so the partners screen must already be the
        // shown fragment.
        PartnersFragment partners = (PartnersFragment) shown(activity);
        RecyclerView recycler = activity.findViewById(R.id.recycler_view);
        // the analyst's partner first, then the others
        settle(() -> items(recycler).size() == 3);
        assertEquals(List.of("Ad Network One", "Video Ads", "Social Push"), items(recycler));

        shadowOf(activity).clickMenuItem(R.id.action_search);
        settle(() -> shown(activity) instanceof PartnersListFragment);
        PartnersListFragment search = (PartnersListFragment) shown(activity);
        // The query has surrounding spaces and upper case, yet the test expects it to match Video
        // Ads alone.
        search.onQueryTextChange(" VIDEO ");
        RecyclerView found = search.getView().findViewById(R.id.recycler_view);
        settle(() -> items(found).equals(List.of("Video Ads")));
        // Measured and laid out by hand so the recycler has child views; getChildAt(0) below needs
        // one to click.
        found.measure(0, 0);
        found.layout(0, 0, 480, 800);
        found.getChildAt(0).findViewById(R.id.item_option).performClick();
        search.getView().findViewById(R.id.button_apply).performClick();

        settle(() -> shown(activity) instanceof GrantModifyFragment);
        // The expected count is two: the analyst's partner, listed first, plus Video Ads picked in
        // the search.
        assertEquals("2 partners", ((TextView) activity.findViewById(R.id.layout_partners).findViewById(R.id.row_value)).getText().toString());
    }

    @Test
    public void eventsAreListedAndSearched() throws Exception {
        openGrants("demo", "own");
        click(R.id.btn_add_grant);
        // Position 3 in the permission list is the one that makes the events row available for the
        // next click.
        pickPermission(3);
        click(R.id.layout_events);
        RecyclerView recycler = activity.findViewById(R.id.recycler_view);
        settle(() -> items(recycler).contains("purchase"));

        shadowOf(activity).clickMenuItem(R.id.action_search);
        settle(() -> shown(activity) instanceof EventSearchFragment);
        EventSearchFragment search = (EventSearchFragment) shown(activity);
        // An upper-case query is expected to find only level_up.
        search.onQueryTextChange("LEVEL");
        RecyclerView found = search.getView().findViewById(R.id.recycler_view);
        settle(() -> items(found).equals(List.of("level_up")));
    }

    private static List<String> items(RecyclerView recycler) {
        List<String> names = new ArrayList<>();
        // Reads the adapter's items rather than the views, so no layout is needed; a recycler with
        // any other adapter fails the cast.
        for (Object item : ((MultiChoiceAdapter<?>) recycler.getAdapter()).getItems()) {
            names.add(item.toString());
        }
        return names;
    }
}
