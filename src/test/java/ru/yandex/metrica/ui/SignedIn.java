package ru.yandex.metrica.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.yandex.passport.account.Environment;
import com.yandex.passport.account.ModernAccount;
import com.yandex.passport.account.TokenResult;
import com.yandex.passport.account.UserInfo;
import com.yandex.passport.accounts.util.LoginController;
import com.yandex.passport.api.Passport;
import com.yandex.passport.api.PassportProperties;
import com.yandex.passport.api.PassportUid;
import com.yandex.passport.core.analytics.AnalyticsEvents;
import com.yandex.passport.internal.MasterToken;
import com.yandex.passport.internal.di.DaggerWrapper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import ru.yandex.metrica.App;
import ru.yandex.metrica.model.LocalRepository;
import ru.yandex.metrica.model.counter.Counter;
import ru.yandex.metrica.network.GsonHolder;
import ru.yandex.metrica.network.MetricaApiClient;
import stubserver.stats.StatsServer;

/**
 * The app as a signed-in user finds it: the statistics stand-in on loopback, which accepts the
 * client token of an account stored in the sign-in SDK, that account selected, and a counter
 * chosen. The SDK's backend is offline: the stored token is all the screens need.
 */
public final class SignedIn implements AutoCloseable {

    /**
     * The credentials the sign-in SDK is set up with; CLIENT_ID is also stored with every client
     * token in addAccount.
     */
    private static final String CLIENT_ID = "jhG3GIfDspyHD5a7h3nbrMkKcowTcCPAIsekd+zNKRBpjHR5+Dm/ltvMmWeW+GyK";
    private static final String CLIENT_SECRET = "0BmdAsGX21ICNvmwqcjmlD74uhaAe7ARRnGk1ctzgQ6b4N88MAohmVq7TBnBN1pB";
    /**
     * Every account takes the next value, so accounts created in one run never share a uid.
     */
    private static final AtomicLong UIDS = new AtomicLong(1130000000100000L);

    public final Context context = RuntimeEnvironment.getApplication();
    public final StatsServer server;
    public final PassportUid uid;

    /** permission: the user's access to the counter, as the counter list gives it. */
    public SignedIn(String login, int counterId, String permission) throws Exception {
        // The base URL is read from the running server, so the client uses whatever port it took.
        server = StatsServer.start(0);
        MetricaApiClient.getInstance().initWithBaseUrl(server.getBaseUrl());
        PassportProperties.Builder properties = Passport.createPassportPropertiesBuilder();
        properties.addCredentials(Passport.PASSPORT_ENVIRONMENT_PRODUCTION, Passport.createPassportCredentials(CLIENT_ID, CLIENT_SECRET));
        // Every SDK request fails at once with IOException, so nothing goes out; the stored client
        // token is all the screens use.
        properties.setOkHttpClientBuilder(new OkHttpClient.Builder().addInterceptor(chain -> {
            throw new IOException("offline");
        }));
        // The SDK must be initialized before addAccount fetches its login controller.
        Passport.initializePassport(context, properties.build());
        uid = addAccount(login);
        // Selecting the account makes the app send that account's client token to the test server.
        App.getComponent(context).getAccountResolver().setAccount(context, uid);
        // Parsed through the app's Gson so the fields map as they do for a counter from the API.
        Counter counter = GsonHolder.getInstance().getGson().fromJson("{\"id\":" + counterId + ",\"name\":\"App " + counterId
                + "\",\"permission\":\"" + permission + "\",\"time_zone_name\":\"Europe/Moscow\",\"create_date\":\"2023-01-10\"}", Counter.class);
        LocalRepository.getInstance().setCurrentCounter(context, counter, null);
    }

    /** Stores an account the way a finished sign-in leaves it; the stand-in accepts its token. */
    public PassportUid addAccount(String login) throws Exception {
        LoginController controller = DaggerWrapper.getPassportProcessGlobalComponent().getLoginController();
        // Display name and login both take the given login; the avatar is requested from the test
        // server.
        UserInfo info = UserInfo.parser.fromBody("{\"uid\":" + UIDS.incrementAndGet() + ",\"display_name\":\"" + login
                + "\",\"normalized_display_login\":\"" + login + "\",\"primary_alias_type\":1,\"avatar_url\":\"" + server.getBaseUrl() + "avatar\"}", 0);
        // Added through the result processor, the account is stored as a finished sign-in would
        // leave it.
        ModernAccount account = controller.resultProcessor.addAccount(
                ModernAccount.factory.create(Environment.PRODUCTION, MasterToken.Factory.from("x-" + login), info, (String) null),
                AnalyticsEvents.CoreEvent.activation);
        // The token carries the uid, so every account's token differs; the server maps it to the
        // login.
        String token = "token-" + account.getUid().getValue();
        controller.uidStorage.save(account.getUid(), TokenResult.ClientTokenFactory.create(token, CLIENT_ID));
        server.acceptToken(token, login);
        return account.getUid();
    }

    /** The main screen showing a drawer section. */
    public MainActivity open(int section) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("ru.yandex.metrica.EXTRA_SECTION", section)).setup().get();
        // One idle pass: a supplier that is always true returns right after the first run of the
        // looper.
        settle(() -> true);
        return activity;
    }

    /** The app from its launcher: the config loaded, the main screen, then a drawer section picked. */
    public MainActivity start(int section) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        PreloaderActivity launcher = Robolectric.buildActivity(PreloaderActivity.class, launch).setup().get();
        settle(launcher::isFinishing);
        // The main screen is built from the intent the launcher started, so it gets what the
        // launcher passes.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        activity.findViewById(ru.yandex.mobile.appmetrica.R.id.navigation_view).findViewWithTag(section).performClick();
        settle(() -> true);
        return activity;
    }

    public static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(ru.yandex.mobile.appmetrica.R.id.container);
    }

    /** Runs the main looper while requests finish on their threads, until done holds. */
    public static void settle(BooleanSupplier done) {
        // Five-second deadline; past it, one last check fails the test with a message.
        long end = System.currentTimeMillis() + 5000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                // The pause gives request threads time to post their results before the next idle.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        } while (System.currentTimeMillis() < end);
        assertTrue("screen did not settle", done.getAsBoolean());
    }

    @Override
    public void close() {
        // runs what the screen left queued, such as the end of a debounced click
        shadowOf(Looper.getMainLooper()).idle();
        // Stopped only after the queue has run, so queued work that still reaches the server finds
        // it running.
        server.stop();
    }
}
