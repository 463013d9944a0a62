package com.yandex.passport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.yandex.passport.account.Environment;
import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.api.Passport;
import com.yandex.passport.api.PassportProperties;
import com.yandex.passport.api.UserCredentials;
import com.yandex.passport.internal.di.DaggerWrapper;
import com.yandex.passport.analytics.ErrorCode;

import okhttp3.OkHttpClient;
import ru.yandex.metrica.ui.SignedIn;
import stubserver.signin.SigninServer;

/** The SDK initialised as its host process does it, its backend the sign-in stand-in on loopback. */
final class SigninBackend {

    /**
     * Fixed client id and secret, for tests that do not check which credentials the SDK sends.
     */
    static SigninServer start(Context context) throws Exception {
        return start(context, "client-id", "client-secret");
    }

    static SigninServer start(Context context, String clientId, String clientSecret) throws Exception {
        SigninServer server = SigninServer.start(0);
        PassportProperties.Builder properties = Passport.createPassportPropertiesBuilder();
        // Only the production environment gets credentials; the login filters in these tests ask
        // for production as well.
        properties.addCredentials(Passport.PASSPORT_ENVIRONMENT_PRODUCTION, Passport.createPassportCredentials(clientId, clientSecret));
        // The SDK's HTTP client carries the server's interceptor. It has to be on the builder
        // before initializePassport, which takes the built properties.
        properties.setOkHttpClientBuilder(new OkHttpClient.Builder().addInterceptor(server.interceptor()));
        Passport.initializePassport(context, properties.build());
        return server;
    }

    /** Signs the seeded demo account in through the login controller, as a finished password login does. */
    static MasterAccount signInDemo() throws Exception {
        return DaggerWrapper.getPassportProcessGlobalComponent().getLoginController().loginWithCredentials(
                new UserCredentials(Environment.PRODUCTION, "demo", "demo-pass", null), null, ErrorCode.LOGIN_BY_CREDENTIALS, null, null);
    }

    /** The intent the activity starts for a result next, once it has started it. */
    static Intent nextStarted(Activity activity) {
        // The activity starts asynchronously. Peeking waits without consuming the queued intent,
        // so the get below can still take it.
        SignedIn.settle(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    /** The error text the screen shows beside its field, once it shows. */
    static String errorText(Activity host) {
        // Waits until the error view is also shown, since a view can exist in the layout while it
        // is still hidden.
        SignedIn.settle(() -> host.findViewById(R.id.text_error) != null && host.findViewById(R.id.text_error).isShown());
        return ((TextView) host.findViewById(R.id.text_error)).getText().toString();
    }

    /** Fills the screen's field once it shows (text null leaves it as it is) and presses next. */
    static void enter(Activity host, int field, String text) {
        // The field must be shown before it is filled, or the text would go to a screen that is
        // not yet current.
        SignedIn.settle(() -> host.findViewById(field) != null && host.findViewById(field).isShown());
        if (text != null) {
            ((EditText) host.findViewById(field)).setText(text);
        }
        // Next is pressed even when text is null, so a field can keep the value it already holds.
        host.findViewById(R.id.button_next).performClick();
    }
}
