/*
 * Checks the password restoration web flow in WebViewActivity against the stub backend, which
 * setUp starts and tearDown stops for each test. Robolectric's web view does not load pages, so
 * the test plays the browser: it follows the backend's redirect with OkHttp and reports the target
 * to the web view client. Reaching the return address finishes the activity with the session,
 * while other pages leave it open and back cancels it.
 */
package com.yandex.passport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.yandex.passport.account.CookieCredentials;
import com.yandex.passport.account.Environment;
import com.yandex.passport.api.PassportTheme;
import com.yandex.passport.internal.ui.webview.WebViewActivity;
import com.yandex.passport.webcase.PaymentAuthType;
import com.yandex.passport.webcase.RestorePasswordWebCase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubserver.signin.SigninServer;

/**
 * Forgot password: the web case opens the backend's restoration page in WebViewActivity and hands
 * the session back when the page reaches the return address.
 */
@RunWith(RobolectricTestRunner.class)
public class WebCaseTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * A fresh server is started in setUp for every test.
     */
    private SigninServer server;

    @Before
    public void setUp() throws Exception {
        server = SigninBackend.start(context);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private WebViewActivity open() {
        // Builds the web case intent for production, the light theme and the restore-password case
        // for the login demo; that login is what the first test finds in the loaded URL.
        Intent intent = WebViewActivity.Companion.createIntent$default(WebViewActivity.Companion, Environment.PRODUCTION, context,
                PassportTheme.LIGHT, PaymentAuthType.WEB_RESTORE_PASSWORD, RestorePasswordWebCase.createArguments("demo"), false, 32, null);
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    @Test
    public void restorePasswordReturnsTheSession() throws Exception {
        WebViewActivity activity = open();
        WebView webView = WebViewActivity.getWebView(activity);
        String page = shadowOf(webView).getLastLoadedUrl();
        assertTrue(page, page.contains("restoration") && page.contains("login=demo"));

        // Redirects are turned off so the Location header, which holds the return address, can be
        // read directly.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(server.interceptor()).followRedirects(false).build();
        String next;
        try (Response response = client.newCall(new Request.Builder().url(page).build()).execute()) {
            next = response.header("Location");
        }
        // Reports navigation to the return address, after which the activity finishes with the
        // session.
        shadowOf(webView).getWebViewClient().onPageStarted(webView, next, null);

        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The cookie credentials in the result must carry the very address that ended the flow.
        assertEquals(next, CookieCredentials.Companion.fromIntent(shadow.getResultIntent()).getReturnUrl());
    }

    @Test
    public void otherPagesKeepTheWebViewAndBackCancels() {
        WebViewActivity activity = open();
        WebView webView = WebViewActivity.getWebView(activity);
        // An address other than the backend's return address must not end the flow.
        shadowOf(webView).getWebViewClient().onPageStarted(webView, "https://example.com/restoration/step2", null);
        assertFalse(activity.isFinishing());

        // Pressing back before the return address is reached gives RESULT_CANCELED.
        activity.onBackPressed();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
