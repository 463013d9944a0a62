/*
 * Signs in the demo account on a stub SigninServer and opens AuthSdkActivity as another app asking
 * for a login:info token. One test accepts the consent and checks that the returned token is one
 * the server issued for "demo". The other declines and checks for a cancelled result with no new
 * token on the server. Both tests wait by idling the main looper in short sleeps instead of using
 * Robolectric's own waiting.
 */
package com.yandex.passport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.internal.ui.authsdk.AuthSdkActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;

import stubserver.signin.SigninServer;

/** Another app asks for a token of the signed-in account: the consent screen, then the token. */
@RunWith(RobolectricTestRunner.class)
public class AuthSdkTest {

    /**
     * Set only in openConsent, so tearDown relies on every test calling it first.
     */
    private SigninServer server;

    /** Signs in the demo account and opens the consent screen of another app for it. */
    private AuthSdkActivity openConsent() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        server = SigninBackend.start(context);
        MasterAccount account = SigninBackend.signInDemo();
        // The extras give the asking app's client id, its scopes and the uid of the account that
        // should consent.
        Intent intent = new Intent(context, AuthSdkActivity.class)
                .putExtra("com.yandex.auth.CLIENT_ID", "other-app")
                .putStringArrayListExtra("com.yandex.auth.SCOPES", new ArrayList<>(Collections.singletonList("login:info")))
                .putExtra("com.yandex.auth.UID_VALUE", account.getUid().getValue());
        AuthSdkActivity activity = Robolectric.buildActivity(AuthSdkActivity.class, intent).setup().get();
        // Up to 200 rounds of 20 ms, about 4 s, until the app name is filled, which shows the
        // consent screen has loaded; on timeout it returns the activity anyway.
        for (int i = 0; i < 200 && ((TextView) activity.findViewById(R.id.text_app_name)).length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return activity;
    }

    private static void awaitFinish(Activity activity) throws InterruptedException {
        // Same polling; on timeout it just returns, and the assertions that follow fail.
        for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void acceptedConsentReturnsTheAppsToken() throws Exception {
        AuthSdkActivity activity = openConsent();
        // the backend asks the user to confirm: no token is returned before "Allow"
        assertFalse(activity.isFinishing());
        // Accepting lets the activity fetch the token and finish.
        activity.findViewById(R.id.button_accept).performClick();
        awaitFinish(activity);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        // The server maps each token it issued to its login, so the returned token must belong to
        // "demo".
        assertEquals("demo", server.clientTokens().get(result.getStringExtra("com.yandex.auth.ACCESS_TOKEN")));
    }

    @Test
    public void declinedConsentReturnsNoToken() throws Exception {
        AuthSdkActivity activity = openConsent();
        // The server's token count before declining, which must not change.
        int tokens = server.clientTokens().size();
        activity.findViewById(R.id.button_decline).performClick();
        awaitFinish(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertEquals(tokens, server.clientTokens().size());
    }
}
