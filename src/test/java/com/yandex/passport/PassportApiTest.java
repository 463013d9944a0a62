/*
 * Tests PassportApi's token, account, logout and login-intent calls. The SDK is initialised with
 * production credentials and an OkHttp client whose interceptor records each request path and then
 * throws. signIn() stores an account the way a finished login leaves it: it adds a ModernAccount,
 * saves a client token for it and feeds a successful result through RouterActivity. The tests then
 * call the API and use the recorded paths to tell answers served from the store from ones that
 * needed the backend.
 */
package com.yandex.passport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.yandex.passport.account.Environment;
import com.yandex.passport.account.LoginProperties;
import com.yandex.passport.account.ModernAccount;
import com.yandex.passport.account.TokenResult;
import com.yandex.passport.account.UserInfo;
import com.yandex.passport.accounts.util.LoginController;
import com.yandex.passport.api.Passport;
import com.yandex.passport.api.PassportApi;
import com.yandex.passport.api.PassportLoginAction;
import com.yandex.passport.api.PassportProperties;
import com.yandex.passport.api.PassportUid;
import com.yandex.passport.api.exception.PassportAccountNotFoundException;
import com.yandex.passport.api.exception.PassportIOException;
import com.yandex.passport.core.analytics.AnalyticsEvents;
import com.yandex.passport.flow.DomikResult;
import com.yandex.passport.internal.MasterToken;
import com.yandex.passport.internal.di.DaggerWrapper;
import com.yandex.passport.internal.ui.router2.RouterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

/**
 * The token and account API as the app uses it: PassportApi -> provider call -> account store,
 * with the library set up the way App.initPassport does it. The backend is replaced by an HTTP
 * client that records each request and fails it, so the network path shows without a network.
 */
@RunWith(RobolectricTestRunner.class)
public class PassportApiTest {

    /**
     * Used both as the SDK credentials and as the client id of the saved tokens, so a saved token
     * matches the client the SDK asks for.
     */
    private static final String CLIENT_ID = "jhG3GIfDspyHD5a7h3nbrMkKcowTcCPAIsekd+zNKRBpjHR5+Dm/ltvMmWeW+GyK";
    private static final String CLIENT_SECRET = "0BmdAsGX21ICNvmwqcjmlD74uhaAe7ARRnGk1ctzgQ6b4N88MAohmVq7TBnBN1pB";

    /**
     * Filled by the interceptor, so a non-empty list means a call reached the network layer.
     */
    private final List<String> requests = new ArrayList<>();
    private PassportApi api;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        OkHttpClient.Builder offline = new OkHttpClient.Builder().addInterceptor(chain -> {
            requests.add(chain.request().url().encodedPath());
            // Every request fails with an IOException after its path is recorded, so any backend
            // call shows up as an error instead of waiting on a network.
            throw new IOException("offline");
        });
        PassportProperties.Builder properties = Passport.createPassportPropertiesBuilder();
        properties.addCredentials(Passport.PASSPORT_ENVIRONMENT_PRODUCTION, Passport.createPassportCredentials(CLIENT_ID, CLIENT_SECRET));
        properties.setOkHttpClientBuilder(offline);
        // setUp runs before each test, so initializePassport is called again each time with the
        // same properties.
        Passport.initializePassport(context, properties.build());
        api = Passport.createPassportApi(context);
    }

    /** Signs an account in the way a finished login leaves it: stored, with a client token, returned by the router. */
    private PassportUid signIn(long uid, String login, String clientToken) throws Exception {
        LoginController login2 = DaggerWrapper.getPassportProcessGlobalComponent().getLoginController();
        // The body is built by string concatenation, so login must not contain quotes or
        // backslashes; for uid 1130000000000001 and metrica.user it begins
        // {"uid":1130000000000001,"display_name":"metrica.user".
        UserInfo info = UserInfo.parser.fromBody("{\"uid\":" + uid + ",\"display_name\":\"" + login
                + "\",\"normalized_display_login\":\"" + login + "\",\"primary_alias_type\":1,\"avatar_url\":\"\"}", 0);
        // The master token value is x- followed by the login, such as x-metrica.user; the account
        // that addAccount returns supplies the uid used below.
        ModernAccount account = login2.resultProcessor.addAccount(
                ModernAccount.factory.create(Environment.PRODUCTION, MasterToken.Factory.from("x-" + login), info, (String) null),
                AnalyticsEvents.CoreEvent.activation);
        // The client token is saved under the same CLIENT_ID the SDK was given, which lets
        // getToken answer without a request.
        login2.uidStorage.save(account.getUid(), TokenResult.ClientTokenFactory.create(clientToken, CLIENT_ID));
        Context context = RuntimeEnvironment.getApplication();
        RouterActivity router = Robolectric.buildActivity(RouterActivity.class, api.createLoginIntent(context, Passport.createPassportLoginPropertiesBuilder()
                .setFilter(Passport.createPassportFilterBuilder().setPrimaryEnvironment(Passport.PASSPORT_ENVIRONMENT_PRODUCTION).build()).build())).setup().get();
        // Answers the router's request with RESULT_OK and a DomikResult for the account, as the
        // login host would; the first test expects the account to be current afterwards.
        shadowOf(router).receiveResult(SigninBackend.nextStarted(router), Activity.RESULT_OK,
                new Intent().putExtras(DomikResult.Companion.create(account, null, PassportLoginAction.EMPTY).toBundle()));
        // Drops paths recorded during sign-in, so each test sees only the requests its own calls
        // make.
        requests.clear();
        return account.getUid();
    }

    @Test
    public void storedAccountGivesItsTokenAndIsCurrent() throws Exception {
        PassportUid uid = signIn(1130000000000001L, "metrica.user", "client-token-1");

        // Served from the saved token; the last assertion confirms no request was made.
        assertEquals("client-token-1", api.getToken(uid).getValue());
        assertEquals(uid.getValue(), api.getCurrentAccount().getUid().getValue());
        // Lookup by login name must find the same account as lookup by uid.
        assertEquals(uid.getValue(), api.getAccount("metrica.user").getUid().getValue());
        assertEquals(uid.getValue(), api.getAccount(uid).getUid().getValue());
        assertTrue(requests.isEmpty());
    }

    @Test
    public void droppedTokenIsFetchedAgainFromTheBackend() throws Exception {
        PassportUid uid = signIn(1130000000000002L, "second.user", "client-token-2");

        // Dropping the saved token means the next getToken has to ask the backend.
        api.dropToken("client-token-2");
        try {
            api.getToken(uid);
            fail("the token must be asked from the backend");
        } catch (PassportIOException expected) {
            // The interceptor's IOException reaches the caller as PassportIOException, and the
            // recorded path shows a request was made.
            assertFalse(requests.isEmpty());
        }
    }

    @Test
    public void logoutRemovesTheAccount() throws Exception {
        PassportUid uid = signIn(1130000000000003L, "third.user", "client-token-3");

        api.logout(uid);
        try {
            api.getAccount(uid);
            fail("logged out account must be gone");
        } catch (PassportAccountNotFoundException expected) {
            // With the only stored account gone, there is no current account.
            assertNull(api.getCurrentAccount());
        }
    }

    @Test
    public void loginIntentOpensTheRouterWithTheProperties() {
        Context context = RuntimeEnvironment.getApplication();
        // No activity is started here; only the built intent is checked.
        Intent intent = api.createLoginIntent(context, Passport.createPassportLoginPropertiesBuilder()
                .setFilter(Passport.createPassportFilterBuilder().setPrimaryEnvironment(Passport.PASSPORT_ENVIRONMENT_TEAM_PRODUCTION).build())
                .build());

        assertEquals("com.yandex.passport.internal.ui.router2.RouterActivity", intent.getComponent().getClassName());
        // The TEAM_PRODUCTION filter must survive the round trip through the intent extras as
        // Environment.TEAM_PRODUCTION.
        assertEquals(Environment.TEAM_PRODUCTION, LoginProperties.Companion.from(intent.getExtras()).getFilter().getPrimaryEnvironment());
    }

    @Test(expected = PassportAccountNotFoundException.class)
    public void unknownUidIsNotFound() throws Exception {
        // Uid 42 is never stored by this class, so getToken is expected to throw
        // PassportAccountNotFoundException.
        api.getToken(PassportUid.Factory.from(Passport.PASSPORT_ENVIRONMENT_PRODUCTION, 42L));
    }
}
