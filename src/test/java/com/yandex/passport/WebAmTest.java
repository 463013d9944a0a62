package com.yandex.passport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.yandex.passport.R;
import com.yandex.passport.account.LoginProperties;
import com.yandex.passport.account.Uid;
import com.yandex.passport.api.Passport;
import com.yandex.passport.internal.di.DaggerWrapper;
import com.yandex.passport.internal.ui.domik.DomikActivity;
import com.yandex.passport.internal.ui.domik.webam.webview.WebAmJsApi;
import com.yandex.passport.internal.ui.router2.RouterActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import ru.yandex.metrica.ui.SignedIn;
import stubserver.signin.SigninServer;

/**
 * The SDK's default login intent opens the web account manager page. Robolectric's web view runs no
 * script, so the test plays the page: its bridge call, its sign-in form and its finish navigation.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WebAmTest.ShadowHandlerWebView.class)
public class WebAmTest {

    /** Robolectric's web view has no handler; an attached one posts to the main thread. */
    @Implements(WebView.class)
    public static class ShadowHandlerWebView extends ShadowWebView {
        @Implementation
        protected Handler getHandler() {
            // Posts through the view's handler land on the main looper, which the test drains.
            return new Handler(Looper.getMainLooper());
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();
    private SigninServer signin;

    @After
    public void tearDown() {
        signin.stop();
    }

    @Test
    public void defaultLoginIntentSignsInThroughTheWebPage() throws Exception {
        signin = SigninBackend.start(context);
        LoginProperties login = (LoginProperties) Passport.createPassportLoginPropertiesBuilder()
                .setFilter(Passport.createPassportFilterBuilder().setPrimaryEnvironment(Passport.PASSPORT_ENVIRONMENT_PRODUCTION).build()).build();
        Intent intent = Passport.createPassportApi(context).createLoginIntent(context, login);
        RouterActivity router = Robolectric.buildActivity(RouterActivity.class, intent).setup().get();
        Intent domikIntent = SigninBackend.nextStarted(router);
        assertEquals(DomikActivity.class.getName(), domikIntent.getComponent().getClassName());
        DomikActivity domik = Robolectric.buildActivity(DomikActivity.class, domikIntent).setup().get();
        // the page of the environment's web account manager, asked to sign in
        SignedIn.settle(() -> domik.findViewById(R.id.webview) != null);
        WebView webView = domik.findViewById(R.id.webview);
        Uri page = Uri.parse(shadowOf(webView).getLastLoadedUrl());
        // The host opens the web account manager at /am in auth mode.
        assertEquals("/am", page.getPath());
        assertEquals("auth", page.getQueryParameter("mode"));

        // the page's script tells the bridge it is ready: the web view shows, and the page gets its answer
        ((WebAmJsApi.WebAmJsInterface) shadowOf(webView).getJavascriptInterface("nativeAMAndroid"))
                .send("{\"requestId\":\"1\",\"message\":\"ready\",\"data\":{\"status\":\"ok\"}}");
        SignedIn.settle(webView::isShown);
        // The answer goes back to the page by evaluating window.nativeAMResponse.receive with the
        // same request id.
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().startsWith("window.nativeAMResponse.receive(\"1\""));
        // its sign-in form posts the password; the web view keeps the session cookie and follows to the finish page
        HttpUrl form = HttpUrl.get(page.toString()).resolve("am/login");
        Response answer = new OkHttpClient.Builder().addInterceptor(signin.interceptor()).followRedirects(false).build()
                .newCall(new Request.Builder().url(form).post(new FormBody.Builder().add("login", "demo").add("password", "demo-pass").build()).build()).execute();
        // The cookie is stored under the form's URL, where the SDK reads the session from the web
        // view's cookie store.
        CookieManager.getInstance().setCookie(form.toString(), answer.header("Set-Cookie"));
        // true means the SDK takes the finish page itself instead of letting the web view load it.
        // Location is resolved against the form, so a relative one also works.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, form.resolve(answer.header("Location")).toString()));
        // the SDK exchanges the session for the account's master token and finishes with the account stored
        SignedIn.settle(domik::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(domik).getResultCode());
        shadowOf(router).receiveResult(domikIntent, Activity.RESULT_OK, shadowOf(domik).getResultIntent());
        SignedIn.settle(router::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(router).getResultCode());
        // The login result's uid is converted to the internal Uid that the accounts lookup takes.
        Uid uid = Uid.Companion.from(Passport.createPassportLoginResult(shadowOf(router).getResultIntent()).getUid());
        // The account is stored under the login name used in the form.
        assertEquals("demo", DaggerWrapper.getPassportProcessGlobalComponent().getAccountsProvider().getAccounts().findUserByUid(uid).getAccountName());
    }
}
