/*
 * Binds a phone to an already signed-in demo account through the SDK's login intent. The intent
 * carries BindPhoneProperties and goes to RouterActivity, which starts DomikActivity, where a
 * number and then SMS codes are typed. A wrong code must show the error view, and editing the code
 * alone must hide it again. The code the sign-in server recorded for the number must finish the
 * host with RESULT_OK. The server is then asked directly whether the bound number now leads to an
 * account.
 */
package com.yandex.passport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.yandex.passport.account.BindPhoneProperties;
import com.yandex.passport.account.LoginProperties;
import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.api.Passport;
import com.yandex.passport.internal.ui.domik.DomikActivity;
import com.yandex.passport.internal.ui.router2.RouterActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import ru.yandex.metrica.ui.SignedIn;
import ru.yandex.mobile.appmetrica.R;
import stubserver.signin.SigninServer;

/** Binding a phone to a signed-in account through the SDK's login intent, its number and SMS screens. */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Started inside the test rather than in a setup method, and stopped in tearDown.
     */
    private SigninServer signin;

    @After
    public void tearDown() {
        signin.stop();
    }

    @Test
    public void theRightSmsCodeBindsThePhone() throws Exception {
        signin = SigninBackend.start(context);
        // The account must exist before the properties are built, because its uid is what the
        // binding targets.
        MasterAccount account = SigninBackend.signInDemo();

        LoginProperties.Builder login = (LoginProperties.Builder) Passport.createPassportLoginPropertiesBuilder()
                .setFilter(Passport.createPassportFilterBuilder().setPrimaryEnvironment(Passport.PASSPORT_ENVIRONMENT_PRODUCTION).build());
        // The binding is tied to the uid of the account signed in just above; the other
        // constructor arguments are passed as they stand.
        login.setBindPhoneProperties(new BindPhoneProperties(account.getUid(), null, true)).setIsWebAmForbidden(true);
        Intent intent = Passport.createPassportApi(context).createLoginIntent(context, login.build());
        RouterActivity router = Robolectric.buildActivity(RouterActivity.class, intent).setup().get();
        Intent domikIntent = SigninBackend.nextStarted(router);
        assertEquals(DomikActivity.class.getName(), domikIntent.getComponent().getClassName());
        DomikActivity domik = Robolectric.buildActivity(DomikActivity.class, domikIntent).setup().get();
        // The field is looked up only once the condition handed to settle holds, since the host
        // fills its screen after setup returns.
        SignedIn.settle(() -> domik.findViewById(R.id.edit_phone_number) != null);
        ((TextView) domik.findViewById(R.id.edit_phone_number)).setText("+7 900 111-22-33");
        domik.findViewById(R.id.button_next).performClick();
        SignedIn.settle(() -> domik.findViewById(R.id.edit_code) != null);
        // a wrong code shows the error, which goes once the code is edited
        ((TextView) domik.findViewById(R.id.edit_code)).setText("0000");
        domik.findViewById(R.id.button_next).performClick();
        // The error must be visible before the right code is typed, or the assertion after the
        // edit would pass trivially.
        SignedIn.settle(() -> domik.findViewById(R.id.text_error).isShown());
        ((TextView) domik.findViewById(R.id.edit_code)).setText(signin.lastSmsCode("+79001112233"));
        // Checked before the click, so only the text change can have hidden the error.
        assertFalse(domik.findViewById(R.id.text_error).isShown());
        domik.findViewById(R.id.button_next).performClick();
        SignedIn.settle(domik::isFinishing);
        // RESULT_OK on the login host is the signal that the binding succeeded.
        assertEquals(Activity.RESULT_OK, shadowOf(domik).getResultCode());
        // the stand-in now finds the account by the bound number
        String start = new OkHttpClient().newCall(new Request.Builder().url(signin.getBaseUrl() + "1/bundle/mobile/start/")
                .post(new FormBody.Builder().add("login", "+79001112233").build()).build()).execute().body().string();
        // The raw response body is the assertion message, so a failure shows exactly what the
        // server answered.
        assertTrue(start, start.contains("\"can_authorize\":true"));
    }
}
