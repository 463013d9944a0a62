/*
 * Checks the profile screen's account actions through the SignedIn fixture: setUp signs in as
 * demo, opens the profile section and waits until the name is filled in. Tests click the
 * representative, account and logout rows, feed activity results back through Robolectric's
 * shadow, and then check PrefsStore, the account resolver and the next activity started. Switching
 * to another account must restart into the counter list, while logging out or losing the account
 * while signing in must clear the saved counter and restart at the preloader, finishing the
 * current activity in each case.
 */
package ru.yandex.metrica.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.yandex.metrica.ui.SignedIn.settle;
import static ru.yandex.metrica.ui.SignedIn.shown;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.yandex.metrica.RecordingReporter;
import com.yandex.metrica.YandexMetricaInternal;
import com.yandex.passport.account.AccountResult;
import com.yandex.passport.account.Uid;
import com.yandex.passport.api.PassportLoginAction;
import com.yandex.passport.api.PassportUid;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import ru.yandex.metrica.App;
import ru.yandex.metrica.NavigationHelper;
import ru.yandex.metrica.auth.AccountResolver;
import ru.yandex.metrica.tracking.PrefsStore;
import ru.yandex.metrica.ui.MainActivity;
import ru.yandex.metrica.ui.MetricaBaseActivity;
import ru.yandex.metrica.ui.PreloaderActivity;
import ru.yandex.metrica.ui.SignedIn;
import ru.yandex.mobile.appmetrica.R;

@RunWith(RobolectricTestRunner.class)
public class ProfileScreenTest {

    private SignedIn app;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        app = new SignedIn("demo", 1001, "own");
        activity = app.open(R.id.menu_profile);
        TextView name = activity.findViewById(R.id.profile_name);
        // A non-empty name means the profile data has loaded before any test reads the views.
        settle(() -> name.getText().length() > 0);
    }

    @After
    public void tearDown() {
        app.close();
    }

    private AccountResolver resolver() {
        // Fetched anew from the application component on each call, so it reflects the state after
        // a logout or account switch.
        return App.getComponent(app.context).getAccountResolver();
    }

    @Test
    public void representativeAccountOpensItsCounterList() {
        assertEquals("demo", ((TextView) activity.findViewById(R.id.profile_name)).getText().toString());
        // None is shown while no representative account is saved.
        assertEquals("None", ((TextView) activity.findViewById(R.id.profile_account_representative)).getText().toString());

        activity.findViewById(R.id.layout_account_representative).performClick();
        // list_view exists only once the click has opened the account list, so it is checked for
        // null before its count of two is read.
        settle(() -> activity.findViewById(R.id.list_view) != null && ((ListView) activity.findViewById(R.id.list_view)).getCount() == 2);
        ListView accounts = activity.findViewById(R.id.list_view);
        // Position 0 is checked, matching the None shown above.
        assertEquals(0, accounts.getCheckedItemPosition());
        // Picking position 1 opens the counter list with that account, shop-owner, passed as the
        // representative extra.
        accounts.performItemClick(accounts.getAdapter().getView(1, null, accounts), 1, 0);

        Intent counters = shadowOf(activity).getNextStartedActivity();
        assertEquals(NavigationHelper.COUNTER_LIST_ACTIVITY, counters.getComponent().getClassName());
        assertEquals("shop-owner", counters.getStringExtra(NavigationHelper.EXTRA_REPRESENTATIVE_ACCT));
    }

    @Test
    public void otherAccountChosenAtSignInReplacesTheCurrentOne() throws Exception {
        PassportUid other = app.addAccount("analyst");
        // A representative is saved first so the test can show that switching accounts clears it.
        PrefsStore.saveRepresentativeAccount(app.context, "shop-owner");

        activity.findViewById(R.id.layout_account).performClick();
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        // The sign-in result is RESULT_OK carrying an AccountResult for the other account's uid,
        // bundled as extras.
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent().putExtras(
                new AccountResult(Uid.factory.from(other), PassportLoginAction.PASSWORD).toBundle()));
        // Waits until the resolver holds the new uid before the effects are checked.
        settle(() -> resolver().getUidValue() == other.getValue());

        assertNull(PrefsStore.getRepresentativeAccount(app.context));
        Intent counters = shadowOf(activity).getNextStartedActivity();
        assertEquals(NavigationHelper.COUNTER_LIST_ACTIVITY, counters.getComponent().getClassName());
        assertTrue(counters.getBooleanExtra(NavigationHelper.EXTRA_SHOW_ACCOUNTS, false));
        // The reporter for this key records user info; its user id must be the new uid as a
        // string.
        RecordingReporter analytics = (RecordingReporter) YandexMetricaInternal.getReporter(app.context, "YOUR_API_KEY");
        assertEquals(String.valueOf(other.getValue()), analytics.userInfo.userId);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void logoutForgetsTheAccountAndRestarts() {
        activity.findViewById(R.id.layout_logout).performClick();
        settle(() -> activity.isFinishing());

        assertFalse(resolver().hasUid());
        // The default -1 comes back, so no counter id is saved any more.
        assertEquals(-1, PrefsStore.getCounterIdStatic(app.context, -1));
        Intent launcher = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreloaderActivity.class.getName(), launcher.getComponent().getClassName());
        // The default passed is true, so reading false proves the restart intent carries
        // EXTRA_RELOGIN set to false.
        assertFalse(launcher.getBooleanExtra(MetricaBaseActivity.EXTRA_RELOGIN, true));
    }

    @Test
    public void accountGoneWhileSigningInEndsTheSession() {
        activity.findViewById(R.id.layout_account).performClick();
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        // The account is dropped while the sign-in screen is open, then the result comes back
        // cancelled, so the screen must end the session.
        resolver().logout(app.context);
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null);
        settle(() -> activity.isFinishing());

        assertEquals(-1, PrefsStore.getCounterIdStatic(app.context, -1));
        assertEquals(PreloaderActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
