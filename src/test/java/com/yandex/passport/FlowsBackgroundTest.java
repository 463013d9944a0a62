/*
 * Runs the SDK's background paths against a SigninServer that is started before and stopped after
 * every test. The process-wide component from DaggerWrapper is the shared state the tests read.
 * Experiments are fetched through FetchExperimentsService and read back from the experiments
 * schema. A sync pass is run on the sync adapter directly. SsoHelper answers an account request
 * made from another uid. A push bundle goes through InternalProvider's call method. Finally, a
 * lifecycle observer adds a screen's parameters to the analytics events reported while that screen
 * lives.
 */
package com.yandex.passport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.ComponentName;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Bundle;
import android.content.SyncResult;

import androidx.activity.ComponentActivity;

import com.yandex.metrica.RecordingReporter;
import com.yandex.passport.account.Environment;
import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.analytics.ErrorCode;
import com.yandex.passport.api.Passport;
import com.yandex.passport.api.PassportProperties;
import com.yandex.passport.api.UserCredentials;
import com.yandex.passport.di.component.PassportProcessGlobalComponent;
import com.yandex.passport.account.client.PassportApiClient;
import com.yandex.passport.analytics.AnalyticsTrackerWrapper;
import com.yandex.passport.experiments.FrozenExperiments;
import com.yandex.passport.internal.analytics.LifecycleObserverEventReporter;
import com.yandex.passport.account.ModernAccount;
import com.yandex.passport.account.UserInfo;
import com.yandex.passport.core.analytics.AnalyticsEvents;
import com.yandex.passport.internal.MasterToken;
import com.yandex.passport.internal.core.sync.SyncService;
import com.yandex.passport.internal.di.DaggerWrapper;
import com.yandex.passport.internal.experiments.FetchExperimentsService;
import com.yandex.passport.internal.provider.InternalProvider;
import com.yandex.passport.internal.ui.suspicious.SuspiciousEnterActivity;
import com.yandex.passport.push.SuspiciousEnterPush;
import com.yandex.passport.sso.accounts.SsoAccount;
import com.yandex.passport.sso.accounts.SsoApplicationsResolver;
import com.yandex.passport.sso.accounts.SsoHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBinder;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import stubserver.signin.SigninServer;

/**
 * The sign-in SDK's background jobs against the sign-in stand-in: experiments fetched by their job service,
 * a sync pass over a stored account, accounts shared with another application through the app's
 * account sharing provider, and a
 * suspicious sign-in push handed to the library's provider; a screen's analytics on its events.
 */
@RunWith(RobolectricTestRunner.class)
public class FlowsBackgroundTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private SigninServer server;

    @Before
    public void setUp() throws Exception {
        // Each test gets a freshly started server, which tearDown stops again.
        server = SigninBackend.start(context);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void fetchedExperimentsChangeTheFlags() {
        // Before any fetch, web AM reads as on. After the fetch it is off and SMS-code auth is on,
        // so these are the flags the server's experiments carry.
        assertTrue(DaggerWrapper.getPassportProcessGlobalComponent().getExperimentsSchema().isWebAmOn());

        FetchExperimentsService.fetchExperiments();

        assertFalse(DaggerWrapper.getPassportProcessGlobalComponent().getExperimentsSchema().isWebAmOn());
        assertTrue(DaggerWrapper.getPassportProcessGlobalComponent().getExperimentsSchema().isTurnAuthBySmsCodeOn());
    }

    @Test
    public void failedFetchKeepsTheFlags() {
        // The first fetch goes to the working server and sets the flags. The failing client is
        // installed only after it, so the final assertions check that a failure leaves fetched
        // values untouched.
        FetchExperimentsService.fetchExperiments();
        // the backend answers with an error (HTTP 500, status error)
        PassportProperties.Builder properties = Passport.createPassportPropertiesBuilder();
        properties.addCredentials(Passport.PASSPORT_ENVIRONMENT_PRODUCTION, Passport.createPassportCredentials("client-id", "client-secret"));
        // The interceptor answers every request itself with HTTP 500 and an error status body, so
        // none of the following fetch's requests reaches the server.
        properties.setOkHttpClientBuilder(new OkHttpClient.Builder().addInterceptor(chain -> new Response.Builder().request(chain.request())
                .protocol(Protocol.HTTP_1_1).code(500).message("Internal Server Error")
                .body(ResponseBody.create(MediaType.get("application/json"), "{\"status\":\"error\",\"errors\":[\"backend.failed\"]}")).build()));
        // Re-initialising with this builder is what puts the failing client under the fetch below.
        Passport.initializePassport(context, properties.build());

        FetchExperimentsService.fetchExperiments();

        // The same values the successful fetch produced: web AM off, SMS-code auth on.
        assertFalse(DaggerWrapper.getPassportProcessGlobalComponent().getExperimentsSchema().isWebAmOn());
        assertTrue(DaggerWrapper.getPassportProcessGlobalComponent().getExperimentsSchema().isTurnAuthBySmsCodeOn());
    }

    @Test
    public void syncServiceHandsOutTheSyncAdapter() {
        // setupService runs the service's creation. Binding with the SyncAdapter action must then
        // return the binder exposed by the global component's sync adapter.
        SyncService service = Robolectric.setupService(SyncService.class);
        assertEquals(DaggerWrapper.getPassportProcessGlobalComponent().getSyncAdapter().getSyncAdapterBinder(),
                service.onBind(new Intent("android.content.SyncAdapter")));
    }

    @Test
    public void syncPassDropsAMasterTokenTheBackendRevoked() throws Exception {
        PassportProcessGlobalComponent component = DaggerWrapper.getPassportProcessGlobalComponent();
        // Logs the demo account in with credentials, so it holds a master token the server issued
        // and can revoke.
        MasterAccount account = component.getLoginController().loginWithCredentials(
                new UserCredentials(Environment.PRODUCTION, "demo", "demo-pass", null), null, ErrorCode.LOGIN_BY_CREDENTIALS, null, null);
        // Asserted on its own so that a token the server does not know fails here, not in the sync
        // check.
        assertTrue(server.revokeToken(account.getMasterToken().getValue()));

        // The adapter is called directly with empty extras, a null provider client and a fresh
        // SyncResult.
        component.getSyncAdapter().onPerformSync(account.getAccount(), new Bundle(), "com.yandex.passport.sync", null, new SyncResult());

        // The account is looked up again by uid; a null token value is how the dropped master
        // token shows.
        assertNull(component.getAccountsProvider().getAccounts().findUserByUid(account.getUid()).getMasterToken().getValue());
    }

    @Test
    public void sharedAccountsGoOnlyToApplicationsSignedAlike() throws Exception {
        // other applications find this one by the sharing action; its first read of the accounts syncs them on bootstrap
        assertTrue(context.getPackageManager().queryIntentActivities(new Intent(SsoApplicationsResolver.ACTION_SSO), 0).stream()
                .anyMatch(found -> found.activityInfo.packageName.equals(context.getPackageName())));
        // The returned accounts are discarded; this read exists only for its bootstrap side
        // effect, which the version check then confirms.
        DaggerWrapper.getPassportProcessGlobalComponent().getAccountsProvider().getAccounts();
        assertTrue(DaggerWrapper.getPassportProcessGlobalComponent().getPreferencesHelper().getVersion() >= 70000);
        // Builds a user from a JSON body and stores it with master token x-shared through the
        // login result processor. One shared account thus exists without a server round trip.
        UserInfo info = UserInfo.parser.fromBody("{\"uid\":1130000000200001,\"display_name\":\"shared\","
                + "\"normalized_display_login\":\"shared\",\"primary_alias_type\":1,\"avatar_url\":\"\"}", 0);
        DaggerWrapper.getPassportProcessGlobalComponent().getLoginController().resultProcessor.addAccount(
                ModernAccount.factory.create(Environment.PRODUCTION, MasterToken.Factory.from("x-shared"), info, (String) null),
                AnalyticsEvents.CoreEvent.activation);
        SsoHelper helper = new SsoHelper(context, DaggerWrapper.getPassportProcessGlobalComponent().getEventReporter());
        // From here on, binder calls report uid 10123, which the package manager names other.app;
        // the refusal below must mention that name.
        int otherUid = 10123;
        shadowOf(context.getPackageManager()).setNameForUid(otherUid, "other.app");
        ShadowBinder.setCallingUid(otherUid);

        try {
            // other.app is not installed yet, so this call must throw; the line after it runs only
            // if the call returns.
            helper.fetchAccounts(context.getPackageName());
            throw new AssertionError("an unknown application must be refused");
        } catch (RuntimeException expected) {
            assertTrue(expected.getMessage(), expected.getMessage().contains("other.app"));
        }

        // Installs other.app with one signature and gives this package the same signature array.
        // It also adds an activity for other.app that answers the sharing action, so the second
        // request is accepted.
        Signature signature = new Signature("3082");
        PackageInfo other = new PackageInfo();
        other.packageName = "other.app";
        other.signatures = new Signature[]{signature};
        shadowOf(context.getPackageManager()).installPackage(other);
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).signatures = new Signature[]{signature};
        ComponentName component = new ComponentName("other.app", "other.app.SsoActivity");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(component);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(component, new IntentFilter(SsoApplicationsResolver.ACTION_SSO));

        List<SsoAccount> accounts = helper.fetchAccounts(context.getPackageName());

        // Exactly one account comes back, and its last action carries the uid stored above.
        assertEquals(1, accounts.size());
        assertEquals(1130000000200001L, accounts.get(0).getLastAction().getUid().getValue());
    }

    @Test
    public void suspiciousSignInPushShowsTheWarningForAKnownAccountOnly() throws Exception {
        // Stores an account with uid 1130000000200002, so the second push names a known account
        // and the first does not.
        UserInfo info = UserInfo.parser.fromBody("{\"uid\":1130000000200002,\"display_name\":\"pushed\","
                + "\"normalized_display_login\":\"pushed\",\"primary_alias_type\":1,\"avatar_url\":\"\"}", 0);
        DaggerWrapper.getPassportProcessGlobalComponent().getLoginController().resultProcessor.addAccount(
                ModernAccount.factory.create(Environment.PRODUCTION, MasterToken.Factory.from("x-pushed"), info, (String) null),
                AnalyticsEvents.CoreEvent.activation);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Every value in the push bundle is a string, the uid and the timestamp included.
        Bundle push = new Bundle();
        push.putString("event_name", "account_modification");
        push.putString("uid", "1130000000200099");
        push.putString("timestamp", "1700000000000");
        push.putString("location", "Nowhere");

        // This uid matches no stored account, so no notification may be posted.
        context.getContentResolver().call(InternalProvider.getProviderUri(context), "OnPushMessageReceived", null, push);
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());

        // The same bundle is reused with only the uid changed, so the uid alone explains the
        // different outcome.
        push.putString("uid", "1130000000200002");
        context.getContentResolver().call(InternalProvider.getProviderUri(context), "OnPushMessageReceived", null, push);

        // The first posted notification must carry the warning title and open
        // SuspiciousEnterActivity. The push payload it passes must keep the bundle's location.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(context.getString(R.string.passport_push_warn_push_title), shadowOf(notification).getContentTitle().toString());
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SuspiciousEnterActivity.class.getName(), opened.getComponent().getClassName());
        SuspiciousEnterPush payload = opened.getParcelableExtra(SuspiciousEnterActivity.KEY_PUSH_PAYLOAD);
        assertEquals("Nowhere", payload.getLocation());
    }

    @Test
    public void screenEventsCarryItsAnalyticsAndFrozenExperimentsWhileItLives() {
        AnalyticsTrackerWrapper tracker = DaggerWrapper.getPassportProcessGlobalComponent().getAnalyticsTrackerWrapper();
        // The cast assumes this test setup's reporter records events. The last two entries of its
        // list are read below as the two reports made here.
        RecordingReporter reporter = (RecordingReporter) PassportApiClient.createReporter(context);
        ActivityController<ComponentActivity> screen = Robolectric.buildActivity(ComponentActivity.class);
        // Attached before create, with source=link as the screen parameter and a frozen
        // experiments map of web_am_on=false.
        screen.get().getLifecycle().addObserver(new LifecycleObserverEventReporter(tracker,
                Collections.singletonMap("source", "link"), new FrozenExperiments(Collections.singletonMap("web_am_on", "false"), false, false)));

        // Reports between create and destroy get the screen's parameters; a report after destroy
        // must not.
        screen.create();
        tracker.reportEvent("while.shown", new HashMap<>());
        screen.destroy();
        tracker.reportEvent("after.closed", new HashMap<>());

        // The report made while the screen lived carries both source and web_am_on. The one after
        // destroy has no source key.
        Map<String, Object> shown = reporter.events.get(reporter.events.size() - 2).getValue();
        assertEquals("link", shown.get("source"));
        assertEquals("false", shown.get("web_am_on"));
        assertFalse(reporter.events.get(reporter.events.size() - 1).getValue().containsKey("source"));
    }
}
