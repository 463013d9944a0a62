/*
 * Drives social sign-in along the web path. open() starts the SDK against a local SigninServer,
 * runs RouterActivity and DomikActivity for a social configuration, and waits until the host
 * starts the browser step. follow() plays the provider's page over OkHttp against the same server
 * and returns its redirect. browserLogin() delivers that redirect to BrowserResultActivity and
 * feeds its result back to the host. finish() passes the host's result to the router and reads the
 * uid it reports; the router and its request intent stay in fields for that last hand-back.
 */
package com.yandex.passport;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.yandex.passport.account.Environment;
import com.yandex.passport.account.LoginProperties;
import com.yandex.passport.analytics.ErrorCode;
import com.yandex.passport.api.Passport;
import com.yandex.passport.api.PassportSocialConfiguration;
import com.yandex.passport.api.UserCredentials;
import com.yandex.passport.core.ui.browser.BrowserResultActivity;
import com.yandex.passport.experiments.ExperimentsOverrides;
import com.yandex.passport.experiments.ExperimentsSchema;
import com.yandex.passport.internal.di.DaggerWrapper;
import com.yandex.passport.internal.ui.domik.DomikActivity;
import com.yandex.passport.internal.ui.router2.RouterActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import ru.yandex.metrica.ui.SignedIn;
import ru.yandex.mobile.appmetrica.R;
import stubserver.signin.SigninServer;

/** Social sign-in asked for by a caller's login properties: no network app is installed, so the web method runs. */
@RunWith(RobolectricTestRunner.class)
public class SocialLoginTest {

    /**
     * The phone number used when the social account completes its registration.
     */
    private static final String PHONE = "+79005550021";
    private final Context context = RuntimeEnvironment.getApplication();
    private SigninServer signin;

    @After
    public void tearDown() {
        signin.stop();
    }

    private RouterActivity router;
    private Intent domikIntent;

    /** The login intent run to the login host; returns it once it has opened the provider's page. */
    private DomikActivity open(PassportSocialConfiguration social) throws Exception {
        // Started per test inside open(); tearDown assumes this ran.
        signin = SigninBackend.start(context);
        LoginProperties.Builder login = (LoginProperties.Builder) Passport.createPassportLoginPropertiesBuilder()
                .setFilter(Passport.createPassportFilterBuilder().setPrimaryEnvironment(Passport.PASSPORT_ENVIRONMENT_PRODUCTION).build());
        login.setSocialConfiguration(social);
        router = Robolectric.buildActivity(RouterActivity.class,
                Passport.createPassportApi(context).createLoginIntent(context, login.build())).setup().get();
        domikIntent = SigninBackend.nextStarted(router);
        DomikActivity domik = Robolectric.buildActivity(DomikActivity.class, domikIntent).setup().get();
        // The host is returned only once it has started an activity for a result, the browser step
        // the tests then take over.
        SignedIn.settle(() -> shadowOf(domik).peekNextStartedActivityForResult() != null);
        return domik;
    }

    /** Plays the page the SDK opened: the stand-in's answer is a redirect to the return address. */
    private Uri follow(String page) throws Exception {
        // Redirects are not followed, so the first response and its Location header can be read as
        // they are.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(signin.interceptor()).followRedirects(false).build();
        try (Response response = client.newCall(new Request.Builder().url(page).build()).execute()) {
            return Uri.parse(response.header("Location"));
        }
    }

    /** The VK account signed in through the provider's page in the browser, whose redirect the app takes. */
    private DomikActivity browserLogin() throws Exception {
        DomikActivity domik = open(PassportSocialConfiguration.SOCIAL_VKONTAKTE);
        // The host's pending request: its intent both starts BrowserResultActivity and serves as
        // the key for receiveResult.
        ShadowActivity.IntentForResult waiting = shadowOf(domik).getNextStartedActivityForResult();
        ActivityController<BrowserResultActivity> controller = Robolectric.buildActivity(BrowserResultActivity.class, waiting.intent);
        Activity browserHost = controller.setup().get();
        // BrowserResultActivity starts a VIEW intent for the provider's page, which the test plays
        // with follow() instead of a browser.
        Intent browser = shadowOf(browserHost).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The redirect is wrapped as a browsable VIEW intent, the way a browser hands a link to an
        // app.
        Intent redirect = new Intent(Intent.ACTION_VIEW, follow(browser.getDataString())).addCategory(Intent.CATEGORY_BROWSABLE);
        // The manifest must route this return address to BrowserResultActivity, or the browser
        // step could not come back to the app.
        assertEquals(BrowserResultActivity.class.getName(), context.getPackageManager().resolveActivity(redirect, 0).activityInfo.name);
        // Delivered to the running activity, which the next assertion expects to have set
        // RESULT_OK.
        controller.newIntent(redirect);
        assertEquals(Activity.RESULT_OK, shadowOf(browserHost).getResultCode());
        shadowOf(domik).receiveResult(waiting.intent, Activity.RESULT_OK, shadowOf(browserHost).getResultIntent());
        return domik;
    }

    /** The login host's result handed back to the router; returns the uid the router reports. */
    private long finish(DomikActivity domik) {
        SignedIn.settle(domik::isFinishing);
        // Results are passed by hand, paired with the intent the router started.
        shadowOf(router).receiveResult(domikIntent, shadowOf(domik).getResultCode(), shadowOf(domik).getResultIntent());
        SignedIn.settle(router::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(router).getResultCode());
        return Passport.createPassportLoginResult(shadowOf(router).getResultIntent()).getUid().getValue();
    }

    @Test
    public void browserSocialLoginReturnsTheLinkedAccount() throws Exception {
        assertEquals(1130000005L, finish(browserLogin()));
    }

    @Test
    public void aCodeTheBackendRefusesShowsTheErrorOnTheSocialScreen() throws Exception {
        DomikActivity domik = open(PassportSocialConfiguration.SOCIAL_VKONTAKTE);
        ShadowActivity.IntentForResult waiting = shadowOf(domik).getNextStartedActivityForResult();
        Intent browser = shadowOf(Robolectric.buildActivity(BrowserResultActivity.class, waiting.intent).setup().get()).getNextStartedActivity();
        Uri back = follow(browser.getDataString());
        // a code the backend no longer knows, as an already used one
        String used = back.toString().replace(back.getQueryParameter("yandex_authorization_code"), "used-code");
        // Handed straight to the host without the browser activity; the result intent carries only
        // the edited URI as its data.
        shadowOf(domik).receiveResult(waiting.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse(used)));
        // The refused code is expected to show the generic unknown error.
        assertEquals(context.getString(R.string.passport_error_unknown), SigninBackend.errorText(domik));
    }

    @Test
    public void socialAccountCompletesItsRegistrationWithPhoneLoginAndPassword() throws Exception {
        // Set before browserLogin so the experiment is already on when the host handles the social
        // result and offers registration completion.
        new ExperimentsOverrides(context).setOverride(ExperimentsSchema.socialRegistration.getKey(), "true");
        DomikActivity domik = browserLogin();
        SigninBackend.enter(domik, R.id.edit_phone_number, PHONE);
        // Waits until the server has recorded an SMS code for the number and the code screen is
        // showing.
        SignedIn.settle(() -> signin.lastSmsCode(PHONE) != null && domik.findViewById(R.id.edit_code) != null);
        SigninBackend.enter(domik, R.id.edit_code, signin.lastSmsCode(PHONE));
        // the login screen: next moves from the login to the password, then sends both
        SigninBackend.enter(domik, R.id.edit_login, "vk-friend");
        SigninBackend.enter(domik, R.id.edit_password, "strong-pass");
        // Same uid as the plain browser login, so completion gives the linked account a login and
        // password rather than creating a new account.
        assertEquals(1130000005L, finish(domik));
        // the account now signs in with the login and password it chose
        assertEquals(1130000005L, DaggerWrapper.getPassportProcessGlobalComponent().getLoginController().loginWithCredentials(
                new UserCredentials(Environment.PRODUCTION, "vk-friend", "strong-pass", null), null, ErrorCode.LOGIN_BY_CREDENTIALS, null, null).getUid().getValue());
    }
}
