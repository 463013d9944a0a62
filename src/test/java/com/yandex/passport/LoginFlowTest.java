/*
 * Robolectric tests drive sign-in end to end: the app's PreloaderActivity starts a login activity
 * for result, that intent is built into RouterActivity, the router starts DomikActivity, and the
 * tests type into its login, password, one-time code or captcha fields and press next. Results are
 * then handed back up the same chain by hand, child to parent. Each test gets fresh sign-in and
 * stats servers from setUp, and tearDown stops both. The enterLogin helper stores the launcher,
 * its login request, the router and the Domik intent in fields, because receiveResult later needs
 * those exact intents.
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
import android.view.Menu;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.yandex.passport.flow.DomikResult;
import com.yandex.passport.internal.di.DaggerWrapper;
import com.yandex.passport.internal.ui.domik.DomikActivity;
import com.yandex.passport.internal.ui.router2.RouterActivity;
import com.yandex.passport.internal.ui.webview.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import ru.yandex.metrica.App;
import ru.yandex.metrica.network.MetricaApiClient;
import ru.yandex.metrica.ui.PreloaderActivity;
import ru.yandex.metrica.ui.SignedIn;
import ru.yandex.metrica.ui.counters.CounterListActivity;
import ru.yandex.mobile.appmetrica.R;
import stubserver.signin.SigninServer;
import stubserver.stats.StatsServer;

/** Sign-in by login and password from the app's launcher, through the SDK's router and login screens. */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {

    /**
     * The Robolectric application, used for package manager lookups, the launch intent and the App
     * component.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Fields set by setUp; the token listener ties them together.
     */
    private SigninServer signin;
    private StatsServer stats;
    /**
     * These four fields are only set once enterLogin has run, so tests that deliver results back
     * must go through it first.
     */
    private PreloaderActivity launcher;
    private ShadowActivity.IntentForResult login;
    private RouterActivity router;
    private Intent domikIntent;

    @Before
    public void setUp() throws Exception {
        // The two string arguments are passed to SigninBackend.start exactly as written.
        signin = SigninBackend.start(context,
                "jhG3GIfDspyHD5a7h3nbrMkKcowTcCPAIsekd+zNKRBpjHR5+Dm/ltvMmWeW+GyK", "0BmxEdGR55XRXcbuhyzaqR26qdlBg3NHDjLn1edyxI8s7D39NKrvvUl7UHvCH5jU");
        stats = StatsServer.start(0);
        // Each token the sign-in server hands out goes to the stats server's acceptToken, and the
        // counter list step later loads counters with such a token.
        signin.addTokenListener(stats::acceptToken);
        // Makes the app's statistics client send its requests to this test's stats server.
        MetricaApiClient.getInstance().initWithBaseUrl(stats.getBaseUrl());
    }

    @After
    public void tearDown() {
        // Both servers are stopped after every test, including the one that already stopped signin
        // itself.
        signin.stop();
        stats.stop();
    }

    /** The launcher's login intent run through the login and password screens; returns the login host. */
    private DomikActivity enterPassword(String password) {
        // The default account "demo" is the one whose password is "demo-pass".
        return enterPassword("demo", password);
    }

    private DomikActivity enterPassword(String loginName, String password) {
        DomikActivity domik = enterLogin(loginName);
        // The password screen appears only after the login step's answer arrives, so the test
        // waits for its field before typing.
        SignedIn.settle(() -> domik.findViewById(R.id.edit_password) != null);
        ((EditText) domik.findViewById(R.id.edit_password)).setText(password);
        domik.findViewById(R.id.button_next).performClick();
        return domik;
    }

    /** The launcher's login intent run up to the login screen's next. */
    private DomikActivity enterLogin(String loginName) {
        // Built from the package's launch intent, as the home screen would start it; setup() takes
        // it through create, start and resume.
        launcher = Robolectric.buildActivity(PreloaderActivity.class,
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup().get();
        // The launcher's login request, kept so its result can be delivered back to the launcher
        // later.
        login = shadowOf(launcher).getNextStartedActivityForResult();
        router = Robolectric.buildActivity(RouterActivity.class, login.intent).setup().get();
        // nextStarted returns the intent the router started, which must point at the login host.
        domikIntent = SigninBackend.nextStarted(router);
        assertEquals(DomikActivity.class.getName(), domikIntent.getComponent().getClassName());
        DomikActivity domik = Robolectric.buildActivity(DomikActivity.class, domikIntent).setup().get();
        // the smart lock answers at once that it holds no saved credentials, so the login form shows
        shadowOf(Looper.getMainLooper()).idle();
        // Only a visible login field shows the form is ready, so typing before this would hit a
        // hidden view.
        assertTrue(domik.findViewById(R.id.edit_login).isShown());
        ((EditText) domik.findViewById(R.id.edit_login)).setText(loginName);
        domik.findViewById(R.id.button_next).performClick();
        return domik;
    }

    @Test
    public void thePasswordScreenStaysOutOfScreenshotsWhilePaused() throws Exception {
        DomikActivity domik = enterLogin("demo");
        SignedIn.settle(() -> domik.findViewById(R.id.edit_password) != null);
        // FLAG_SECURE must be set in the window flags once the password screen shows, and the same
        // check is repeated after onPause so it is not cleared when paused.
        assertTrue((domik.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(domik);
        assertTrue((domik.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
    }

    @Test
    public void passwordLoginFromTheLauncherSelectsTheAccountAndGoesOn() throws Exception {
        DomikActivity domik = enterPassword("demo-pass");
        // A correct password finishes the login host with RESULT_OK.
        SignedIn.settle(domik::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(domik).getResultCode());

        // Results climb back in order: Domik's result goes to the router, keyed by domikIntent,
        // then the router's to the launcher, keyed by login.intent; each parent finishes only
        // after receiving its child's result.
        shadowOf(router).receiveResult(domikIntent, Activity.RESULT_OK, shadowOf(domik).getResultIntent());
        SignedIn.settle(router::isFinishing);
        shadowOf(launcher).receiveResult(login.intent, shadowOf(router).getResultCode(), shadowOf(router).getResultIntent());
        SignedIn.settle(launcher::isFinishing);

        // the config loaded with the new account's token; no counter is chosen yet, so the counter list follows
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(CounterListActivity.class.getName(), next.getComponent().getClassName());
        // clientTokens maps each issued token to its login, so the token the app's account
        // resolver now holds must belong to "demo".
        assertEquals("demo", signin.clientTokens().get(App.getComponent(context).getAccountResolver().getToken()));
        // which lists the account's counters from the statistics stand-in
        RecyclerView list = Robolectric.buildActivity(CounterListActivity.class, next).setup().get().findViewById(R.id.recycler_view);
        SignedIn.settle(() -> {
            // A RecyclerView adds its child rows only during layout, so it is measured and laid
            // out at 480 by 1600 before its children are read; otherwise getChildCount stays 0.
            list.measure(0, 0);
            list.layout(0, 0, 480, 1600);
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView name = list.getChildAt(i).findViewById(R.id.counter_name);
                if (name != null && name.getText().toString().equals("Space Runner")) {
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void appReloginAsksTheStoredAccountsPasswordAndReturnsIt() throws Exception {
        // Signing in "analyst" first, with its current one-time code, leaves a second stored
        // account for the chooser.
        DomikActivity other = enterPassword("analyst", "analyst-pass");
        SigninBackend.enter(other, R.id.edit_totp, signin.currentTotp("analyst"));
        SignedIn.settle(other::isFinishing);
        // Makes "demo" the current account again, so the relogin asks for its password.
        App.getComponent(context).getAccountResolver().setAccount(context, SigninBackend.signInDemo().getUid());
        // Started with EXTRA_RELOGIN set instead of the launch intent.
        launcher = Robolectric.buildActivity(PreloaderActivity.class, new Intent().putExtra(PreloaderActivity.EXTRA_RELOGIN, true)).setup().get();
        login = shadowOf(launcher).getNextStartedActivityForResult();
        router = Robolectric.buildActivity(RouterActivity.class, login.intent).setup().get();
        DomikActivity domik = Robolectric.buildActivity(DomikActivity.class, SigninBackend.nextStarted(router)).setup().get();
        // the host's action bar offers the other stored account
        Menu bar = ((Toolbar) domik.findViewById(R.id.toolbar)).getMenu();
        // The toolbar menu item appears only after the screen loads, so the test waits before
        // checking that it is visible.
        SignedIn.settle(() -> bar.findItem(R.id.action_choose_account) != null);
        assertTrue(bar.findItem(R.id.action_choose_account).isVisible());
        bar.performIdentifierAction(R.id.action_choose_account, 0);
        // The chooser must list exactly the two stored accounts, "Demo User" first and "Anna
        // Lytic" second.
        SignedIn.settle(() -> domik.findViewById(R.id.recycler) != null && ((RecyclerView) domik.findViewById(R.id.recycler)).getChildCount() == 2);
        RecyclerView accounts = domik.findViewById(R.id.recycler);
        assertEquals("Demo User, Anna Lytic", ((TextView) accounts.getChildAt(0).findViewById(R.id.text_primary_display_name)).getText()
                + ", " + ((TextView) accounts.getChildAt(1).findViewById(R.id.text_primary_display_name)).getText());
        // Back leaves the chooser and returns to the stored account's password screen.
        domik.getOnBackPressedDispatcher().onBackPressed();
        SigninBackend.enter(domik, R.id.edit_password, "demo-pass");
        SignedIn.settle(domik::isFinishing);
        // The login result carries "Demo User" as its master account.
        assertEquals("Demo User", DomikResult.Companion.fromBundle(shadowOf(domik).getResultIntent().getExtras())
                .getMasterAccount().getPrimaryDisplayName());
    }

    @Test
    public void signInRequestsNameTheAppByItsOwnVersion() {
        // The shadow package info's versionName is changed to "3.2"; the analytical data built by
        // the global component's client storage must then report it as app_version_name.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionName = "3.2";
        assertEquals("3.2", DaggerWrapper.getPassportProcessGlobalComponent().getClientStorage()
                .getAnalyticalData(null, null).get("app_version_name"));
    }

    @Test
    public void lostConnectionShowsTheNetworkMessageOverTheScreen() {
        // With the sign-in server stopped, the login step's request fails: a network toast appears
        // and the login host stays open.
        signin.stop();
        DomikActivity domik = enterLogin("demo");
        SignedIn.settle(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(domik.getString(R.string.passport_error_network), ShadowToast.getTextOfLatestToast());
        assertFalse(domik.isFinishing());
    }

    @Test
    public void emptyLoginStaysOnTheIdentifierWithItsMessage() {
        // An empty login is rejected with no wait for the server: the error text shows and the
        // login field stays visible.
        DomikActivity domik = enterLogin("");
        assertEquals(domik.getString(R.string.passport_error_login_empty), SigninBackend.errorText(domik));
        assertTrue(domik.findViewById(R.id.edit_login).isShown());
    }

    @Test
    public void wrongPasswordStaysOnThePasswordScreenWithTheError() {
        DomikActivity domik = enterPassword("wrong");
        // The error view may not exist until the server answers, so both its presence and its
        // visibility are checked.
        SignedIn.settle(() -> domik.findViewById(R.id.text_error) != null
                && domik.findViewById(R.id.text_error).isShown());
        assertEquals(domik.getString(R.string.passport_error_password_incorrect),
                ((TextView) domik.findViewById(R.id.text_error)).getText().toString());
        assertTrue(domik.findViewById(R.id.edit_password).isShown());
        assertFalse(domik.isFinishing());
    }

    @Test
    public void oneTimeCodeStepFinishesTheLogin() {
        DomikActivity domik = enterPassword("analyst", "analyst-pass");
        // "000000" is rejected with the invalid-code error; the server's current code for
        // "analyst" is then accepted.
        SigninBackend.enter(domik, R.id.edit_totp, "000000");
        assertEquals(domik.getString(R.string.passport_error_otp_invalid), SigninBackend.errorText(domik));
        ((EditText) domik.findViewById(R.id.edit_totp)).setText(signin.currentTotp("analyst"));
        domik.findViewById(R.id.button_next).performClick();
        SignedIn.settle(domik::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(domik).getResultCode());
    }

    @Test
    public void forgotPasswordRestoresOnThePageAndSignsInWithItsSession() throws Exception {
        DomikActivity domik = enterPassword("wrong");
        SignedIn.settle(() -> domik.findViewById(R.id.text_error) != null && domik.findViewById(R.id.text_error).isShown());
        domik.findViewById(R.id.button_forgot_password).performClick();
        // Forgot password starts a web view activity for result; its intent is kept for
        // receiveResult.
        ShadowActivity.IntentForResult restore = shadowOf(domik).getNextStartedActivityForResult();
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, restore.intent).setup().get();
        WebView webView = WebViewActivity.getWebView(web);
        // the page, as the web view loads it: the session cookie, then the return address
        String page = shadowOf(webView).getLastLoadedUrl();
        // The page is fetched through the sign-in server's interceptor with redirects off, so the
        // first response's Set-Cookie and Location headers can be read.
        try (Response response = new OkHttpClient.Builder().addInterceptor(signin.interceptor()).followRedirects(false).build()
                .newCall(new Request.Builder().url(page).build()).execute()) {
            // The session cookie goes into the shared CookieManager, where the login flow can find
            // it.
            CookieManager.getInstance().setCookie(page, response.header("Set-Cookie"));
            // Reporting the Location address as a page start lets WebViewActivity see the return
            // address and finish with its result.
            shadowOf(webView).getWebViewClient().onPageStarted(webView, response.header("Location"), null);
        }
        // The web view's result is handed to the login host, which then signs in with that
        // session.
        shadowOf(domik).receiveResult(restore.intent, shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());
        SignedIn.settle(domik::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(domik).getResultCode());
        assertEquals("Demo User", DomikResult.Companion.fromBundle(shadowOf(domik).getResultIntent().getExtras())
                .getMasterAccount().getPrimaryDisplayName());
    }

    @Test
    public void captchaStepSendsTheAnswerWithThePassword() {
        DomikActivity domik = enterPassword("shop-owner", "owner-pass");
        // Submitting with no answer gives the empty captcha error.
        SigninBackend.enter(domik, R.id.edit_captcha, null);
        assertEquals(domik.getString(R.string.passport_error_captcha_empty), SigninBackend.errorText(domik));
        ((EditText) domik.findViewById(R.id.edit_captcha)).setText("0000");
        domik.findViewById(R.id.button_next).performClick();
        // a wrong answer brings a new captcha, the right one finishes the login
        SignedIn.settle(() -> ((EditText) domik.findViewById(R.id.edit_captcha)).length() == 0);
        ((EditText) domik.findViewById(R.id.edit_captcha)).setText(signin.lastCaptchaAnswer());
        domik.findViewById(R.id.button_next).performClick();
        SignedIn.settle(domik::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(domik).getResultCode());
    }
}
