/*
 * Drives a full sign-in from the app's launcher through the sign-in SDK's router and account
 * selector with one stored account. The activities are built one by one, and each result is handed
 * back to the caller by hand, from the selector to the router and from the router to the launcher.
 * The test ends by checking that the chosen account is the current one again.
 */
package com.yandex.passport;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yandex.passport.accountselector.AccountSelectorFragment;
import com.yandex.passport.api.PassportUid;
import com.yandex.passport.internal.ui.domik.DomikActivity;
import com.yandex.passport.internal.ui.router2.RouterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import ru.yandex.metrica.App;
import ru.yandex.metrica.auth.AccountResolver;
import ru.yandex.metrica.ui.PreloaderActivity;
import ru.yandex.metrica.ui.SignedIn;

/** The launcher's sign-in with an account stored in the SDK lists it to pick from. */
@RunWith(RobolectricTestRunner.class)
public class AccountSelectorTest {

    @Test
    public void storedAccountIsPickedFromTheSelector() throws Exception {
        // Sets up a stored, signed-in "demo" account and undoes it when the block closes.
        try (SignedIn signedIn = new SignedIn("demo", 1001, "own")) {
            AccountResolver resolver = App.getComponent(signedIn.context).getAccountResolver();
            // The uid is read before the account is cleared so that it can be compared at the end.
            PassportUid uid = resolver.getUid();
            // With no current account, the launcher starts the login.
            resolver.setAccount(signedIn.context, null);
            PreloaderActivity launcher = Robolectric.buildActivity(PreloaderActivity.class).setup().get();
            // The launcher's login request is started for a result, and its intent builds the
            // router below.
            ShadowActivity.IntentForResult login = shadowOf(launcher).getNextStartedActivityForResult();

            RouterActivity router = Robolectric.buildActivity(RouterActivity.class, login.intent).setup().get();
            // the app hides the back button, so the login host shows the selector as its first screen
            Intent toSelector = SigninBackend.nextStarted(router);
            assertEquals(DomikActivity.class.getName(), toSelector.getComponent().getClassName());

            DomikActivity selector = Robolectric.buildActivity(DomikActivity.class, toSelector).setup().get();
            // The fragment is added later, so settle waits until it is there before its view is
            // read.
            SignedIn.settle(() -> selector.getSupportFragmentManager().findFragmentByTag(AccountSelectorFragment.TAG) != null);
            RecyclerView list = selector.getSupportFragmentManager().findFragmentByTag(AccountSelectorFragment.TAG)
                    .requireView().findViewById(R.id.recycler);
            // The list holds exactly the one stored account.
            SignedIn.settle(() -> list.getChildCount() == 1);
            assertEquals("demo", ((TextView) list.getChildAt(0).findViewById(R.id.text_primary_display_name)).getText().toString());
            // Picking the row makes the selector finish with its result.
            list.getChildAt(0).performClick();
            SignedIn.settle(selector::isFinishing);

            // Built activities do not pass results to each other, so the selector's result is
            // given to the router here.
            shadowOf(router).receiveResult(toSelector, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
            assertEquals(Activity.RESULT_OK, shadowOf(router).getResultCode());
            // Once the router's result is given to the launcher, the resolver again holds the
            // original uid.
            shadowOf(launcher).receiveResult(login.intent, Activity.RESULT_OK, shadowOf(router).getResultIntent());
            assertEquals(uid, resolver.getUid());
        }
    }
}
