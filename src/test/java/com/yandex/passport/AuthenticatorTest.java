/*
 * Checks that the app's account authenticator, reached the way AccountManager reaches it, answers
 * an add-account request with an intent into the sign-in screens. The test grants the account
 * manager permission and initialises the SDK with production credentials. It then resolves the
 * authenticator action to AuthenticationService, binds that service through Robolectric and wraps
 * the returned binder as an IAccountAuthenticator. The answer to addAccount is caught by a
 * response stub. Its KEY_INTENT must target RouterActivity, which, with no account stored, starts
 * DomikActivity.
 */
package com.yandex.passport;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.accounts.IAccountAuthenticator;
import android.accounts.IAccountAuthenticatorResponse;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.yandex.passport.api.Passport;
import com.yandex.passport.api.PassportProperties;
import com.yandex.passport.internal.core.auth.AuthenticationService;
import com.yandex.passport.internal.ui.domik.DomikActivity;
import com.yandex.passport.internal.ui.router2.RouterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

/** The system authenticator, bound as AccountManager binds it, answers add-account with the sign-in screens. */
@RunWith(RobolectricTestRunner.class)
public class AuthenticatorTest {

    @Test
    public void addAccountOpensTheRouter() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.ACCOUNT_MANAGER");
        // the :passport process initialises the SDK in App.onCreate; under Robolectric that is the test's part
        PassportProperties.Builder properties = Passport.createPassportPropertiesBuilder();
        properties.addCredentials(Passport.PASSPORT_ENVIRONMENT_PRODUCTION, Passport.createPassportCredentials("client-id", "client-secret"));
        Passport.initializePassport(app, properties.build());
        Intent bind = new Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT).setPackage(app.getPackageName());
        // setPackage limits the match to this package, so the resolved name proves the manifest
        // routes the authenticator action to AuthenticationService.
        assertEquals(AuthenticationService.class.getName(),
                app.getPackageManager().resolveService(bind, 0).serviceInfo.name);
        // The service is created before onBind, and the same bind intent is used, so the binder is
        // the one AccountManager would get.
        IAccountAuthenticator authenticator = IAccountAuthenticator.Stub.asInterface(
                Robolectric.buildService(AuthenticationService.class, bind).create().get().onBind(bind));
        // Gives the anonymous stub a holder it can write to. It is read straight after addAccount
        // returns, so an answer delivered later leaves it empty and the read below throws.
        AtomicReference<Bundle> answer = new AtomicReference<>();
        // Asks for the account type com.yandex.passport with no auth token type, no required
        // features and empty options.
        authenticator.addAccount(new IAccountAuthenticatorResponse.Stub() {
            @Override public void onResult(Bundle value) { answer.set(value); }
            @Override public void onRequestContinued() { }
            // An error fails the test with the authenticator's own message instead of leaving the
            // answer empty.
            @Override public void onError(int errorCode, String errorMessage) { throw new AssertionError(errorMessage); }
        }, "com.yandex.passport", null, null, new Bundle());

        Intent intent = answer.get().getParcelable(AccountManager.KEY_INTENT);
        assertEquals(RouterActivity.class.getName(), intent.getComponent().getClassName());
        // no account is stored: the router opens the login host
        RouterActivity router = Robolectric.buildActivity(RouterActivity.class, intent).setup().get();
        assertEquals(DomikActivity.class.getName(), SigninBackend.nextStarted(router).getComponent().getClassName());
    }
}
