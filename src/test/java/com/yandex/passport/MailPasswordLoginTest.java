/*
 * Signs a mail box in by its address and password when the caller's login properties carry the
 * social configuration set below. The router starts DomikActivity, which starts
 * MailPasswordLoginActivity for a result. Robolectric delivers no activity results, so each one is
 * passed back by hand with receiveResult: from the mail screen to the host, then from the host to
 * the router. The account stored under the uid in the router's result must show the mail address
 * as its display name.
 */
package com.yandex.passport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.yandex.passport.internal.ui.domik.DomikActivity;
import com.yandex.passport.internal.ui.router2.RouterActivity;
import com.yandex.passport.internal.ui.social.MailPasswordLoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import ru.yandex.metrica.ui.SignedIn;
import ru.yandex.mobile.appmetrica.R;
import stubserver.signin.SigninServer;

/** Sign-in with a mail box by its address and password, asked for by a caller's login properties. */
@RunWith(RobolectricTestRunner.class)
public class MailPasswordLoginTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private SigninServer signin;

    @After
    public void tearDown() {
        signin.stop();
    }

    /**
     * Types both fields and presses next; the wrong and the right attempt both use it.
     */
    private static void fill(Activity activity, String email, String password) {
        ((TextView) activity.findViewById(R.id.edit_email)).setText(email);
        ((TextView) activity.findViewById(R.id.edit_password)).setText(password);
        activity.findViewById(R.id.button_next).performClick();
    }

    @Test
    public void wrongPasswordIsRefusedThenTheRightOneReturnsTheAccount() throws Exception {
        // Started in the test itself and stopped in tearDown.
        signin = SigninBackend.start(context);
        LoginProperties.Builder login = (LoginProperties.Builder) Passport.createPassportLoginPropertiesBuilder()
                .setFilter(Passport.createPassportFilterBuilder().setPrimaryEnvironment(Passport.PASSPORT_ENVIRONMENT_PRODUCTION).build());
        login.setSocialConfiguration(PassportSocialConfiguration.MAILISH_RAMBLER);
        RouterActivity router = Robolectric.buildActivity(RouterActivity.class,
                Passport.createPassportApi(context).createLoginIntent(context, login.build())).setup().get();
        Intent domikIntent = SigninBackend.nextStarted(router);
        DomikActivity domik = Robolectric.buildActivity(DomikActivity.class, domikIntent).setup().get();
        // The host starts the mail screen for a result, so the wait ends once such a start has
        // been recorded.
        SignedIn.settle(() -> shadowOf(domik).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadowOf(domik).getNextStartedActivityForResult();
        assertEquals(MailPasswordLoginActivity.class.getName(), started.intent.getComponent().getClassName());
        MailPasswordLoginActivity mail = Robolectric.buildActivity(MailPasswordLoginActivity.class, started.intent).setup().get();

        fill(mail, "post@mail.example", "wrong-pass");
        TextView error = mail.findViewById(R.id.text_error);
        // A wrong password must show the IMAP credentials error and keep the screen open.
        SignedIn.settle(error::isShown);
        assertEquals(mail.getString(R.string.passport_gimap_err_imap_credentials), error.getText().toString());
        assertFalse(mail.isFinishing());

        fill(mail, "post@mail.example", "mail-pass");
        SignedIn.settle(mail::isFinishing);
        // The mail screen's result code and intent are handed to the host under the intent that
        // started it.
        shadowOf(domik).receiveResult(started.intent, shadowOf(mail).getResultCode(), shadowOf(mail).getResultIntent());
        SignedIn.settle(domik::isFinishing);
        // The host's result is handed on to the router in the same way, keyed by the intent the
        // router started.
        shadowOf(router).receiveResult(domikIntent, shadowOf(domik).getResultCode(), shadowOf(domik).getResultIntent());
        SignedIn.settle(router::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(router).getResultCode());
        // The uid in the router's login result is what finds the stored account.
        Uid uid = Uid.Companion.from(Passport.createPassportLoginResult(shadowOf(router).getResultIntent()).getUid());
        MasterAccount stored = DaggerWrapper.getPassportProcessGlobalComponent().getAccountsProvider().getAccounts().findUserByUid(uid);
        assertEquals("post@mail.example", stored.getPrimaryDisplayName());
    }
}
