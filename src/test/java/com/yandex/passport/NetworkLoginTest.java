/*
 * Checks the password login path through LoginController and PassportApi against a local
 * SigninServer, with no activity involved. setUp starts the server and the SDK. Each test logs in
 * through login() and then checks the master token, the client token the server issued, or the
 * refusal message.
 */
package com.yandex.passport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import com.yandex.passport.account.Environment;
import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.analytics.ErrorCode;
import com.yandex.passport.api.Passport;
import com.yandex.passport.api.PassportApi;
import com.yandex.passport.api.UserCredentials;
import com.yandex.passport.accounts.util.LoginController;
import com.yandex.passport.internal.di.DaggerWrapper;
import com.yandex.passport.internal.network.exceptions.MessageException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.signin.SigninServer;

/** A password login through the SDK's requests and parsers against the sign-in stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NetworkLoginTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private SigninServer server;
    /**
     * Fetched only after SigninBackend.start has initialised the SDK in the same setUp.
     */
    private LoginController controller;

    @Before
    public void setUp() throws Exception {
        server = SigninBackend.start(context);
        controller = DaggerWrapper.getPassportProcessGlobalComponent().getLoginController();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private MasterAccount login(String password) throws Exception {
        // Logs in the user demo in production; every other argument is null.
        return controller.loginWithCredentials(new UserCredentials(Environment.PRODUCTION, "demo", password, null),
                null, ErrorCode.LOGIN_BY_CREDENTIALS, null, null);
    }

    @Test
    public void passwordLoginGivesAMasterTokenAndThenAClientToken() throws Exception {
        MasterAccount account = login("demo-pass");
        // A successful password login must leave a master token with a value.
        assertTrue(account.getMasterToken().getValue() != null);

        PassportApi api = Passport.createPassportApi(context);
        String token = api.getToken(account.getUid()).getValue();
        // clientTokens() maps each token the server issued to its login, so this shows the token
        // came from the server for demo.
        assertEquals("demo", server.clientTokens().get(token));
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        try {
            login("wrong");
            fail("a wrong password must not sign in");
        } catch (MessageException expected) {
            // The server's refusal arrives as a MessageException whose message is the backend
            // error code.
            assertEquals("password.not_matched", expected.getMessage());
        }
    }
}
