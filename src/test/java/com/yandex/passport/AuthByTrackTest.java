/*
 * Runs two sign-in flows of the SDK against a stub SigninServer. In the first, a TV activity shows
 * a QR page, a second client signs in over HTTP and approves the page's track, and the TV's
 * WebView callbacks then start AuthByTrackActivity, which signs in and returns OK; reusing the
 * same track ends in a retry dialog. In the second, a link opens a code card that first loads the
 * account's session page, which redirects to the link page, and the card closes only on the link
 * page's own redirect. browser never follows redirects, so each step reads its Location header by
 * hand.
 */
package com.yandex.passport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.yandex.passport.account.AccountResult;
import com.yandex.passport.account.Environment;
import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.account.Uid;
import com.yandex.passport.api.PassportTheme;
import com.yandex.passport.auth.model.AuthByQrProperties;
import com.yandex.passport.internal.di.DaggerWrapper;
import com.yandex.passport.internal.links.LinksHandlingActivity;
import com.yandex.passport.internal.ui.authbytrack.AuthByTrackActivity;
import com.yandex.passport.internal.ui.domik.DomikActivity;
import com.yandex.passport.internal.ui.tv.AuthInWebViewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import ru.yandex.metrica.ui.SignedIn;
import stubserver.signin.SigninServer;

/**
 * Sign-in on a TV by QR code: another device approves the track of the TV's page, and the TV signs
 * in by that track; and a sign-in link's code card, which opens the link with the account's session.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthByTrackTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Plays the other device: it calls the server's base URL directly, without the server's
     * interceptor.
     */
    private final OkHttpClient other = new OkHttpClient();
    private SigninServer server;
    /**
     * Goes through the server's interceptor and does not follow redirects, so redirect can read
     * the Location header.
     */
    private OkHttpClient browser;

    @After
    public void tearDown() {
        server.stop();
    }

    /** A request of the other, already signed-in device. */
    private JsonObject post(String path, String... form) throws Exception {
        FormBody.Builder body = new FormBody.Builder();
        // The form is given as name and value pairs, so its length must be even.
        for (int i = 0; i < form.length; i += 2) {
            body.add(form[i], form[i + 1]);
        }
        try (Response response = other.newCall(new Request.Builder().url(server.getBaseUrl() + path).post(body.build()).build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    private String redirect(String url) throws Exception {
        try (Response response = browser.newCall(new Request.Builder().url(url).build()).execute()) {
            // The redirect target, or null when the reply has no Location header.
            return response.header("Location");
        }
    }

    @Test
    public void trackApprovedOnAnotherDeviceSignsTheTvIn() throws Exception {
        server = SigninBackend.start(context);
        AuthInWebViewActivity tv = Robolectric.buildActivity(AuthInWebViewActivity.class, AuthInWebViewActivity.Companion.createIntent(context,
                new AuthByQrProperties(PassportTheme.LIGHT, Environment.PRODUCTION, false))).setup().get();
        // The WebView is the first child of the activity's content view.
        WebView webView = (WebView) ((ViewGroup) tv.findViewById(android.R.id.content)).getChildAt(0);
        String page = shadowOf(webView).getLastLoadedUrl();
        browser = new OkHttpClient.Builder().addInterceptor(server.interceptor()).followRedirects(false).build();
        // The TV page's HTML links to qrsecure with the track id that the other device must
        // approve.
        Matcher qr = Pattern.compile("qrsecure\\?track_id=([^\"&]+)").matcher(browser.newCall(new Request.Builder().url(page).build()).execute().body().string());
        assertTrue(page, qr.find());

        // The order matters: start the login, get an x_token with the password, then approve the
        // TV's track with it.
        String login = post("1/bundle/mobile/start", "login", "demo").get("track_id").getAsString();
        String xToken = post("1/bundle/mobile/auth/password", "track_id", login, "password", "demo-pass").get("x_token").getAsString();
        post("1/bundle/auth/forward_by_track/approve", "track_id", qr.group(1), "x_token", xToken);
        // a page without a path, such as a blank one, is passed by
        shadowOf(webView).getWebViewClient().onPageStarted(webView, "about:blank", null);
        // The page URL with the track id redirects, and starting that page is what makes the TV
        // launch sign-in by track.
        shadowOf(webView).getWebViewClient().onPageStarted(webView, redirect(page + "&track_id=" + qr.group(1)), null);

        Intent byTrackIntent = shadowOf(tv).getNextStartedActivityForResult().intent;
        AuthByTrackActivity byTrack = Robolectric.buildActivity(AuthByTrackActivity.class, byTrackIntent).setup().get();
        SignedIn.settle(byTrack::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(byTrack).getResultCode());
        // The signed-in account must now be stored under the uid from the result.
        Uid uid = AccountResult.Companion.fromBundle(shadowOf(byTrack).getResultIntent().getExtras()).getUid();
        assertNotNull(DaggerWrapper.getPassportProcessGlobalComponent().getAccountsProvider().getAccounts().findUserByUid(uid));
        // Built activities do not pass results to each other, so the TV gets its child's result by
        // hand and then finishes with OK.
        shadowOf(tv).receiveResult(byTrackIntent, Activity.RESULT_OK, shadowOf(byTrack).getResultIntent());
        assertTrue(tv.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(tv).getResultCode());

        // the track is used up: signing in by it again shows the error with a retry
        AuthByTrackActivity again = Robolectric.buildActivity(AuthByTrackActivity.class, byTrackIntent).setup().get();
        // The dialog appears later, so settle waits for it.
        SignedIn.settle(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button offers a retry instead of closing.
        assertEquals(context.getString(R.string.passport_reg_try_again), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertFalse(again.isFinishing());
    }

    @Test
    public void linkOpensTheCodeCardWithTheAccountsSession() throws Exception {
        server = SigninBackend.start(context);
        browser = new OkHttpClient.Builder().addInterceptor(server.interceptor()).followRedirects(false).build();
        // The demo account is signed in and made current so that the card opens with its session.
        MasterAccount account = SigninBackend.signInDemo();
        DaggerWrapper.getPassportProcessGlobalComponent().getAccountFacade().setCurrentAccount(account.getUid());
        // The server creates a new track for the link page's query.
        String linkPage = "https://passport.yandex.ru/auth/code?track_id=" + server.createTrack();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(linkPage))
                .setClass(context, LinksHandlingActivity.class);
        LinksHandlingActivity links = Robolectric.buildActivity(LinksHandlingActivity.class, link).setup().get();
        // The links activity starts the card later, so settle waits for it.
        SignedIn.settle(() -> shadowOf(links).peekNextStartedActivity() != null);
        DomikActivity domik = Robolectric.buildActivity(DomikActivity.class, shadowOf(links).getNextStartedActivity()).setup().get();
        // Waits until the WebView exists and has loaded a URL.
        SignedIn.settle(() -> domik.findViewById(R.id.webview) != null && shadowOf((WebView) domik.findViewById(R.id.webview)).getLastLoadedUrl() != null);
        WebView webView = domik.findViewById(R.id.webview);
        String session = shadowOf(webView).getLastLoadedUrl();
        assertTrue(session, session.startsWith("https://passport.yandex.ru/auth/session?track_id="));
        // the session page goes on to the link's page, whose outcome (status) closes the card
        assertEquals(linkPage, redirect(session));
        // Starting the link page itself leaves the card open.
        shadowOf(webView).getWebViewClient().onPageStarted(webView, linkPage, null);
        assertFalse(domik.isFinishing());
        // The link page's redirect carries the outcome, and starting it closes the card.
        shadowOf(webView).getWebViewClient().onPageStarted(webView, redirect(linkPage), null);
        assertTrue(domik.isFinishing());
    }
}
