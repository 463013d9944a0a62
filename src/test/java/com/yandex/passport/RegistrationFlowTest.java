/*
 * Drives phone and login registration, and login recovery, through the login host's screens
 * against a local SigninServer. openDomik() opens the app's launcher and follows what it starts:
 * RouterActivity, then DomikActivity. From there, helpers go screen by screen with
 * SigninBackend.enter. Along the way they read SMS codes from the server and check each refusal
 * message. Tests end by reading the DomikResult the host finishes with, and by checking the
 * account and the client tokens the server issued.
 */
package com.yandex.passport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yandex.passport.api.PassportLoginAction;
import com.yandex.passport.flow.DomikResult;
import com.yandex.passport.internal.ui.domik.DomikActivity;
import com.yandex.passport.internal.ui.router2.RouterActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.yandex.metrica.ui.PreloaderActivity;
import ru.yandex.metrica.ui.SignedIn;
import ru.yandex.mobile.appmetrica.R;
import stubserver.signin.SigninServer;

/** Registration of an unknown phone number entered on the login host's identifier screen. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationFlowTest {

    private static final String PHONE = "+79005550011";
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Set in openDomik(), which every test calls first, because tearDown stops it.
     */
    private SigninServer signin;

    @After
    public void tearDown() {
        signin.stop();
    }

    /** The login host as the app's launcher opens it, its backend the sign-in stand-in. */
    private DomikActivity openDomik() throws Exception {
        // Gives the SDK the same client id and secret as PassportApiTest's constants, not the
        // defaults of the one-argument start.
        signin = SigninBackend.start(context,
                "jhG3GIfDspyHD5a7h3nbrMkKcowTcCPAIsekd+zNKRBpjHR5+Dm/ltvMmWeW+GyK", "0BmxEdGR55XRXcbuhyzaqR26qdlBg3NHDjLn1edyxI8s7D39NKrvvUl7UHvCH5jU");
        // The package's launch intent opens PreloaderActivity, and the intent it starts for a
        // result opens the router.
        PreloaderActivity launcher = Robolectric.buildActivity(PreloaderActivity.class,
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup().get();
        RouterActivity router = Robolectric.buildActivity(RouterActivity.class,
                shadowOf(launcher).getNextStartedActivityForResult().intent).setup().get();
        // The router's next started intent opens the login host, built by hand because Robolectric
        // does not launch started activities.
        Intent domikIntent = SigninBackend.nextStarted(router);
        DomikActivity domik = Robolectric.buildActivity(DomikActivity.class, domikIntent).setup().get();
        // Runs pending main-looper tasks so the host's first screen is in place before the tests
        // look for its fields.
        shadowOf(Looper.getMainLooper()).idle();
        return domik;
    }

    /** The registration phone screen's number, its SMS code, then the name screen, its names empty first. */
    private void enterPhoneCodeAndName(DomikActivity domik, String phone, String firstName, String lastName) {
        SigninBackend.enter(domik, R.id.edit_phone_number, phone);
        // Waits until the server has recorded a code for this number and the code field exists;
        // lastSmsCode stays null until then.
        SignedIn.settle(() -> signin.lastSmsCode(phone) != null && domik.findViewById(R.id.edit_code) != null);
        SigninBackend.enter(domik, R.id.edit_code, "000000");
        assertEquals(context.getString(R.string.passport_error_code_invalid), SigninBackend.errorText(domik));
        SigninBackend.enter(domik, R.id.edit_code, signin.lastSmsCode(phone));
        // a name left empty is refused beside the fields
        SigninBackend.enter(domik, R.id.edit_first_name, null);
        assertEquals(context.getString(R.string.passport_error_first_name_empty), SigninBackend.errorText(domik));
        SigninBackend.enter(domik, R.id.edit_first_name, firstName);
        String lastNameEmpty = context.getString(R.string.passport_error_last_name_empty);
        // errorText would return at once, because text_error is still shown with the first-name
        // message, so the wait is on the last-name message itself.
        SignedIn.settle(() -> lastNameEmpty.equals(((TextView) domik.findViewById(R.id.text_error)).getText().toString()));
        SigninBackend.enter(domik, R.id.edit_last_name, lastName);
    }

    /** From the registration phone screen to the terms screen, which registers the phone-only account. */
    private DomikResult registerPhone(DomikActivity domik, String phone) {
        enterPhoneCodeAndName(domik, phone, "New", "Comer");
        // The unsubscribe checkbox marks the terms screen, and pressing next there registers the
        // account.
        SignedIn.settle(() -> domik.findViewById(R.id.checkbox_unsubscribe_mailing) != null);
        domik.findViewById(R.id.button_next).performClick();
        // The host finishing with RESULT_OK and a DomikResult in its extras signals success.
        SignedIn.settle(domik::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(domik).getResultCode());
        return DomikResult.Companion.fromBundle(shadowOf(domik).getResultIntent().getExtras());
    }

    @Test
    public void newPhoneRegistersThroughSmsNameAndTermsAndFinishesWithTheNewAccount() throws Exception {
        DomikActivity domik = openDomik();
        // the stand-in can register the number: the registration phone screen, then the SMS code
        SigninBackend.enter(domik, R.id.edit_login, PHONE);
        // A truncated number is refused on the registration phone screen before the full one is
        // entered.
        SigninBackend.enter(domik, R.id.edit_phone_number, "+7900");
        assertEquals(context.getString(R.string.passport_error_phone_invalid), SigninBackend.errorText(domik));
        DomikResult result = registerPhone(domik, PHONE);
        // The server records the new account's client token as phne- followed by its uid, so uid
        // 123 would appear as phne-123.
        assertTrue(signin.clientTokens().containsValue("phne-" + result.getMasterAccount().getUid().getValue()));
        // The first and last names are joined with a space to form the display name.
        assertEquals("New Comer", result.getMasterAccount().getPrimaryDisplayName());
    }

    @Test
    public void createAccountStartsARegistrationTrackAndRegistersThePhone() throws Exception {
        DomikActivity domik = openDomik();
        // The registration action opens the phone screen directly, without the identifier screen.
        domik.findViewById(R.id.action_registration).performClick();
        assertEquals("New Comer", registerPhone(domik, "+79005550014").getMasterAccount().getPrimaryDisplayName());
    }

    @Test
    public void forgotLoginFindsTheAccountByPhoneAndNameAndSignsIn() throws Exception {
        DomikActivity domik = openDomik();
        // Login recovery goes through the same phone, code and name screens as registration.
        domik.findViewById(R.id.button_forgot_login).performClick();
        enterPhoneCodeAndName(domik, "+79001234567", "Demo", "User");
        // Exactly one matching account is expected in the list, and clicking its row leads to the
        // password screen.
        SignedIn.settle(() -> domik.findViewById(R.id.recycler) != null && ((RecyclerView) domik.findViewById(R.id.recycler)).getChildCount() == 1);
        ((RecyclerView) domik.findViewById(R.id.recycler)).getChildAt(0).performClick();
        // demo-pass is the demo account's password, and that account's names match Demo User.
        SigninBackend.enter(domik, R.id.edit_password, "demo-pass");
        SignedIn.settle(domik::isFinishing);
        assertEquals("Demo User", DomikResult.Companion.fromBundle(shadowOf(domik).getResultIntent().getExtras())
                .getMasterAccount().getPrimaryDisplayName());
    }

    /** An unknown login on the identifier screen: phone, SMS code and name lead to the login choice. */
    private DomikActivity openLoginChoice(String phone) throws Exception {
        DomikActivity domik = openDomik();
        // An unknown login leads to phone registration instead of a password step.
        SigninBackend.enter(domik, R.id.edit_login, "newcomer");
        enterPhoneCodeAndName(domik, phone, "New", "Comer");
        return domik;
    }

    @Test
    public void newLoginRegistersWithLoginAndPasswordAndFinishesWithTheNewAccount() throws Exception {
        DomikActivity domik = openLoginChoice("+79005550012");
        // The login choice screen asks for the login again; next moves on to the password, and
        // next there registers the account.
        SigninBackend.enter(domik, R.id.edit_login, "newcomer");
        SigninBackend.enter(domik, R.id.edit_password, "strong-pass");
        SignedIn.settle(domik::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(domik).getResultCode());
        DomikResult result = DomikResult.Companion.fromBundle(shadowOf(domik).getResultIntent().getExtras());
        // REGISTRATION tells a newly created account apart from a sign-in to an existing one.
        assertEquals(PassportLoginAction.REGISTRATION, result.getLoginAction());
        assertEquals("newcomer", result.getMasterAccount().getAccountName());
        // The server issued a client token for the new login.
        assertTrue(signin.clientTokens().containsValue("newcomer"));
    }

    @Test
    public void takenLoginAndWeakPasswordAreRefusedOnTheirScreens() throws Exception {
        DomikActivity domik = openLoginChoice("+79005550013");
        // demo already exists, so the login is refused and the password field never appears.
        SigninBackend.enter(domik, R.id.edit_login, "demo");
        SignedIn.settle(() -> domik.findViewById(R.id.text_error).isShown());
        assertEquals(context.getString(R.string.passport_error_login_taken), ((TextView) domik.findViewById(R.id.text_error)).getText().toString());
        assertNull(domik.findViewById(R.id.edit_password));

        SigninBackend.enter(domik, R.id.edit_login, "newcomer");
        // A three-character password is refused as weak, and no token is issued for newcomer.
        SigninBackend.enter(domik, R.id.edit_password, "123");
        SignedIn.settle(() -> domik.findViewById(R.id.text_error).isShown());
        assertEquals(context.getString(R.string.passport_error_password_weak), ((TextView) domik.findViewById(R.id.text_error)).getText().toString());
        assertFalse(signin.clientTokens().containsValue("newcomer"));
    }
}
