/*
 * Drives the sign-in flow for another provider's mail box through Robolectric activities against a
 * local SigninServer. open() starts the SDK and builds a login intent with MAILISH_OTHER and the
 * address as hint. It runs RouterActivity and then builds the MailGIMAPActivity the router starts.
 * fill() types host, login and password into the showing step and presses next. Each test waits on
 * the screen's state, hands the GIMAP result back to the router by hand, and checks what the
 * router returns or starts next.
 */
package com.yandex.passport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.yandex.passport.account.LoginProperties;
import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.account.Uid;
import com.yandex.passport.api.Passport;
import com.yandex.passport.api.PassportSocialConfiguration;
import com.yandex.passport.internal.di.DaggerWrapper;
import com.yandex.passport.internal.ui.router2.RouterActivity;
import com.yandex.passport.internal.ui.social.gimap.MailGIMAPActivity;
import com.yandex.passport.net.request.SmtpServerPrefsFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.yandex.metrica.ui.SignedIn;
import ru.yandex.mobile.appmetrica.R;
import stubserver.signin.SigninServer;

/** Sign-in with a mail box of another provider by its IMAP and SMTP settings, asked for by a caller's login properties. */
@RunWith(RobolectricTestRunner.class)
public class MailServerLoginTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Set by open(), and tearDown stops it, so every test must call open() first.
     */
    private SigninServer signin;

    @After
    public void tearDown() {
        signin.stop();
    }

    /**
     * The IMAP and SMTP steps use the same field ids, so this one helper fills whichever step is
     * showing.
     */
    private static void fill(Activity activity, String host, String login, String password) {
        ((TextView) activity.findViewById(R.id.gimap_edit_host)).setText(host);
        ((TextView) activity.findViewById(R.id.gimap_edit_login)).setText(login);
        ((TextView) activity.findViewById(R.id.gimap_edit_password)).setText(password);
        // Callers wait with SignedIn.settle after this, before asserting on the screen.
        activity.findViewById(R.id.button_next).performClick();
    }

    /**
     * Kept in fields so a test can hand the GIMAP result back to this router, paired with the
     * intent it started.
     */
    private RouterActivity router;
    private Intent gimapIntent;

    /** The login intent for another provider's mail box, run to the IMAP step. */
    private MailGIMAPActivity open(String address) throws Exception {
        // Started here rather than in a @Before method, so only tests that call open() set up the
        // server and the SDK.
        signin = SigninBackend.start(context);
        LoginProperties.Builder login = (LoginProperties.Builder) Passport.createPassportLoginPropertiesBuilder()
                .setFilter(Passport.createPassportFilterBuilder().setPrimaryEnvironment(Passport.PASSPORT_ENVIRONMENT_PRODUCTION).build());
        // MAILISH_OTHER asks for the IMAP settings screen, and the hint carries the address the
        // host field is derived from.
        login.setSocialConfiguration(PassportSocialConfiguration.MAILISH_OTHER).setLoginHint(address);
        router = Robolectric.buildActivity(RouterActivity.class,
                Passport.createPassportApi(context).createLoginIntent(context, login.build())).setup().get();
        // Waits for the activity the router starts for a result and keeps its intent, which later
        // serves as the request in receiveResult.
        gimapIntent = SigninBackend.nextStarted(router);
        assertEquals(MailGIMAPActivity.class.getName(), gimapIntent.getComponent().getClassName());
        // Robolectric does not launch a started activity itself, so it is built here from the
        // captured intent.
        return Robolectric.buildActivity(MailGIMAPActivity.class, gimapIntent).setup().get();
    }

    @Test
    public void rejectedImapSettingsThenAcceptedOnesStoreAndReturnTheAccount() throws Exception {
        MailGIMAPActivity gimap = open("post@mail.example");
        // the servers are guessed from the address's domain
        assertEquals("imap.mail.example", ((TextView) gimap.findViewById(R.id.gimap_edit_host)).getText().toString());

        // A wrong IMAP host with the right credentials: the test expects the IMAP connection error
        // while the activity stays open.
        fill(gimap, "imap.other.example", "post@mail.example", "mail-pass");
        TextView error = gimap.findViewById(R.id.text_error);
        SignedIn.settle(() -> error.isShown());
        assertEquals(gimap.getString(R.string.passport_gimap_err_imap_connection), error.getText().toString());

        // accepted IMAP settings: the backend asks for the outgoing server next
        fill(gimap, "imap.mail.example", "post@mail.example", "mail-pass");
        // Both conditions are needed: the SMTP fragment must be added and its login layout visible
        // before the fields are filled again.
        SignedIn.settle(() -> gimap.getSupportFragmentManager().findFragmentByTag(SmtpServerPrefsFragment.TAG) != null
                && gimap.findViewById(R.id.gimap_login_layout).isShown());
        fill(gimap, "smtp.mail.example", "post@mail.example", "mail-pass");
        // Finishing shows that the SMTP settings were accepted and that the result was set.
        SignedIn.settle(gimap::isFinishing);

        // Robolectric does not route results between activities, so the GIMAP result code and
        // intent are passed to the router by hand.
        shadowOf(router).receiveResult(gimapIntent, shadowOf(gimap).getResultCode(), shadowOf(gimap).getResultIntent());
        SignedIn.settle(router::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(router).getResultCode());
        // The router's result intent is parsed into a login result, and its uid is converted to
        // the Uid type that the account store looks up by.
        Uid uid = Uid.Companion.from(Passport.createPassportLoginResult(shadowOf(router).getResultIntent()).getUid());
        MasterAccount stored = DaggerWrapper.getPassportProcessGlobalComponent().getAccountsProvider().getAccounts().findUserByUid(uid);
        // The display name doubles as the assertion message, so a failure shows what was stored.
        assertTrue(stored.getPrimaryDisplayName(), stored.getPrimaryDisplayName().contains("post@mail.example"));
    }

    @Test
    public void aBoxOfAProviderWithItsOwnSignInRestartsTheLoginWithThatProvider() throws Exception {
        MailGIMAPActivity gimap = open("friend@gmail.example");
        // One IMAP step only: the test expects the activity to finish with no SMTP step.
        fill(gimap, "imap.gmail.example", "friend@gmail.example", "secret");
        SignedIn.settle(gimap::isFinishing);
        shadowOf(router).receiveResult(gimapIntent, shadowOf(gimap).getResultCode(), shadowOf(gimap).getResultIntent());
        // The router starts a new login for a result, and its extras are read back as
        // LoginProperties to check the provider and the hint it carries.
        LoginProperties next = LoginProperties.Companion.from(SigninBackend.nextStarted(router).getExtras());
        assertEquals(PassportSocialConfiguration.MAILISH_GOOGLE, next.getSocialConfiguration());
        assertEquals("friend@gmail.example", next.getLoginHint());
    }
}
