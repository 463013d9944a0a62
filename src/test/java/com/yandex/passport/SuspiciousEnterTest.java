/*
 * Drives the SDK from a delivered push or link to its end result, using Robolectric and a stub
 * sign-in backend. Each test first calls signIn, which starts the backend and stores it in server
 * for tearDown to stop. The push tests hand a bundle to the SDK's internal provider and then
 * launch whatever the first notification would open. The track test starts the approval activity
 * directly. Where the SDK's work finishes on other threads, the tests poll the main looper with
 * short sleeps, and they play the browser themselves with an OkHttp client that goes through the
 * backend's interceptor.
 */
package com.yandex.passport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.yandex.passport.account.Environment;
import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.feedback.AcceptAuthDialog;
import com.yandex.passport.internal.di.DaggerWrapper;
import com.yandex.passport.internal.provider.InternalProvider;
import com.yandex.passport.internal.ui.authwithtrack.SendAuthToTrackActivity;
import com.yandex.passport.internal.ui.domik.DomikActivity;
import com.yandex.passport.internal.ui.suspicious.SuspiciousEnterActivity;
import com.yandex.passport.internal.ui.webview.WebViewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import ru.yandex.metrica.ui.SignedIn;
import stubserver.signin.SigninServer;

/** Pushes and links about sign-ins elsewhere: the suspicious sign-in warning, and approving a track for another device. */
@RunWith(RobolectricTestRunner.class)
public class SuspiciousEnterTest {

    /**
     * Set only by signIn. Every test calls signIn before any other use of server, and tearDown
     * relies on that, since calling stop on a null server would throw.
     */
    private SigninServer server;
    /** The time every push of a test is sent at: its pushes arrive in the same second. */
    private final long pushedAt = System.currentTimeMillis();

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Starts the stub backend before signing in the demo account, because the sign-in needs a
     * backend to answer. The returned account supplies the uid that the pushes carry.
     */
    private MasterAccount signIn() throws Exception {
        server = SigninBackend.start(RuntimeEnvironment.getApplication());
        return SigninBackend.signInDemo();
    }

    /** A push of the given kind about the account; returns the intent its notification opens. */
    private Intent openedPush(MasterAccount account, String kindKey, String kind, String key, String value) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Bundle push = new Bundle();
        // The kind goes under a key the caller chooses (event_name or push_service in these
        // tests), and key/value adds the one field that kind reads, such as location or
        // webview_url.
        push.putString(kindKey, kind);
        // The uid travels as its decimal string, like every other value in the bundle.
        push.putString("uid", String.valueOf(account.getUid().getValue()));
        push.putString("timestamp", String.valueOf(pushedAt));
        push.putString(key, value);
        // Delivers the push through the provider's call method OnPushMessageReceived rather than
        // through a messaging service, and the SDK posts a notification in response.
        context.getContentResolver().call(InternalProvider.getProviderUri(context), "OnPushMessageReceived", null, push);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Reads the intent saved in the first posted notification's PendingIntent, which is what
        // tapping the notification would launch. With no notification, get(0) throws and the test
        // fails.
        return shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();
    }

    @Test
    public void pushOpensTheWarningWhichLeadsToThePasswordChange() throws Exception {
        Intent opened = openedPush(signIn(), "event_name", "account_modification", "location", "Nowhere");

        SuspiciousEnterActivity activity = Robolectric.buildActivity(SuspiciousEnterActivity.class, opened).setup().get();
        // The location sent in the push is what the warning screen must show.
        assertEquals("Nowhere", ((TextView) activity.findViewById(R.id.text_place_value)).getText().toString());
        activity.findViewById(R.id.button_change_password).performClick();
        // The button's work finishes off the main thread. Each round therefore runs the main
        // looper's pending tasks, checks for a started activity and sleeps 20 ms. If next is still
        // null after 200 rounds, about 4 s, the assertion below throws.
        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
            Thread.sleep(20);
        }
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        // The extras string is also the failure message, so a miss shows what was actually sent.
        assertTrue(next.getExtras().toString(), next.getExtras().toString().contains("track_id"));

        // the session page goes on to the password page, and that to the return address: the cookie login ends the warning
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
        // The first URL the web view loaded is the session page.
        String session = shadowOf(WebViewActivity.getWebView(web)).getLastLoadedUrl();
        // Redirects are turned off so that each hop's Location and Set-Cookie headers can be read
        // and replayed one by one.
        OkHttpClient browser = new OkHttpClient.Builder().addInterceptor(server.interceptor()).followRedirects(false).build();
        String password;
        try (Response response = browser.newCall(new Request.Builder().url(session).build()).execute()) {
            password = response.header("Location");
            // Stores the session cookie where the web view would keep it, before the return
            // address is reached.
            CookieManager.getInstance().setCookie(session, response.header("Set-Cookie"));
        }
        String back = browser.newCall(new Request.Builder().url(password).build()).execute().header("Location");
        // Robolectric's web view does not navigate, so the client is told directly that the return
        // address started loading, and that makes the activity set its result.
        shadowOf(WebViewActivity.getWebView(web)).getWebViewClient().onPageStarted(WebViewActivity.getWebView(web), back, null);
        assertEquals(Activity.RESULT_OK, shadowOf(web).getResultCode());
        // Hands the web result to the warning activity as if its startActivityForResult call had
        // come back, which lets it close.
        shadowOf(activity).receiveResult(next, Activity.RESULT_OK, shadowOf(web).getResultIntent());
        SignedIn.settle(activity::isFinishing);
    }

    @Test
    public void webScenarioPushOpensItsPageWithTheAccountsSession() throws Exception {
        MasterAccount account = signIn();
        // The first push only has to exist; its intent is not used.
        openedPush(account, "push_service", "web_scenario",
                "webview_url", "https://passport.yandex.ru/am/push/webcard?track_id=" + server.createTrack());
        // a second push of the same second: its notification opens its own page
        String page = "https://passport.yandex.ru/am/push/webcard?track_id=" + server.createTrack();
        Intent opened = openedPush(account, "push_service", "web_scenario", "webview_url", page);

        DomikActivity domik = Robolectric.buildActivity(DomikActivity.class, opened).setup().get();
        // The web view is created after setup and loads its URL later, so the condition checks for
        // both the view and a loaded URL.
        SignedIn.settle(() -> domik.findViewById(R.id.webview) != null && shadowOf((WebView) domik.findViewById(R.id.webview)).getLastLoadedUrl() != null);
        String session = shadowOf((WebView) domik.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(session, session.startsWith("https://passport.yandex.ru/auth/session?track_id="));
        OkHttpClient browser = new OkHttpClient.Builder().addInterceptor(server.interceptor()).followRedirects(false).build();
        // Following the session URL by one hop must land on the second push's page. This shows
        // that the notification opened its own track and not the first one.
        try (Response response = browser.newCall(new Request.Builder().url(session).build()).execute()) {
            assertEquals(page, response.header("Location"));
        }
    }

    @Test
    public void trackLinkIsApprovedForTheAccountOnAccept() throws Exception {
        MasterAccount account = signIn();
        String track = server.createTrack();
        // The uid extra is put as a long, the value of the account's Uid.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SendAuthToTrackActivity.class)
                .putExtra("uri", "https://passport.yandex.ru/am/push/qrsecure?track_id=" + track).putExtra("uid", account.getUid().getValue());
        SendAuthToTrackActivity activity = Robolectric.buildActivity(SendAuthToTrackActivity.class, intent).setup().get();
        // The dialog appears only after asynchronous work. Until the fragment is added under its
        // tag and has built its dialog, dialog stays null, and the click below would then throw.
        AlertDialog dialog = null;
        for (int i = 0; i < 200 && dialog == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Fragment shown = activity.getSupportFragmentManager().findFragmentByTag(AcceptAuthDialog.getFragmentTag());
            dialog = shown == null ? null : (AlertDialog) ((DialogFragment) shown).getDialog();
            Thread.sleep(20);
        }
        // Accepting approves the track for the account named in the intent.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Same polling as above, this time until the activity closes itself.
        for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Asks the production backend config for a master token by the approved track. The value
        // is discarded, so the test relies on the call returning without throwing.
        DaggerWrapper.getPassportProcessGlobalComponent().getEnvironmentUrlProviders().requireBackendConfig(Environment.PRODUCTION).getMasterTokenByTrack(track);
    }
}
