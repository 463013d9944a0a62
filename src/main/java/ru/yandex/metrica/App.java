/*
 * Application class that sets up process-wide services at startup and keeps the locale and the
 * counter time zone in static fields for the rest of the app. onCreate does the full setup only in
 * the main process. In the Passport process it only initialises the Passport library, so the
 * statics and the dependency cache stay null there. The static helpers reach the dependency cache
 * through the application context. logout and clearData tear down account state and then refresh
 * widgets. Locale-dependent formatting is refreshed on configuration changes.
 */
package ru.yandex.metrica;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.multidex.MultiDexApplication;

import com.github.mikephil.charting.utils.Utils;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import com.yandex.passport.api.Passport;
import com.yandex.passport.api.PassportCredentials;
import com.yandex.passport.api.PassportProperties;

import app.logging.Logger;
import app.net.client.HttpClientConfigurer;
import app.reactive.ReactivePlugins;

import java.util.Locale;
import java.util.TimeZone;

import okhttp3.OkHttpClient;

import ru.yandex.metrica.di.MainComponent;
import ru.yandex.metrica.di.ReportComponentCache;
import ru.yandex.metrica.format.DateFormatter;
import ru.yandex.metrica.format.ValueFormatter;
import ru.yandex.metrica.model.LocalRepository;
import ru.yandex.metrica.network.MetricaApiClient;
import ru.yandex.metrica.realm.RealmUtils;
import ru.yandex.metrica.timing.ElapsedTimer;
import ru.yandex.metrica.timing.TimingPoint;
import ru.yandex.metrica.tracking.BuildFlags;
import ru.yandex.metrica.tracking.PrefsStore;
import ru.yandex.metrica.tracking.ProcessUtils;
import ru.yandex.metrica.actions.ReportDispatcher;
import ru.yandex.metrica.actions.ScopeProvider;
import ru.yandex.mobile.appmetrica.R;

public class App extends MultiDexApplication {

    /**
     * These statics are null until onCreate has run in the main process.
     */
    private static Locale locale;
    private static String timeZoneName;
    private static TimeZone timeZone;
    private ReportComponentCache dependencies;

    /**
     * A null name falls back to the device's default zone. TimeZone.getTimeZone returns GMT for an
     * ID it does not recognise.
     */
    private static TimeZone timeZoneFor(@Nullable String name) {
        if (name != null) {
            return TimeZone.getTimeZone(name);
        }
        return TimeZone.getDefault();
    }

    @NonNull
    public static MainComponent getComponent(@NonNull Context context) {
        return getDependencies(context).getComponent();
    }

    @NonNull
    public static ReportComponentCache getDependencies(@NonNull Context context) {
        // Requires the application object to be an App. Returns null before onCreate and outside
        // the main process, since dependencies is assigned only there.
        return ((App) (context.getApplicationContext())).dependencies;
    }

    @NonNull
    private Locale readLocale() {
        // The language code comes from a string resource, and the Locale is built with no country
        // part.
        String lang = getString(R.string.lang);
        return new Locale(lang);
    }

    private void initPassport() {
        PassportCredentials credentials = Passport.createPassportCredentials(
                "jhG3GIfDspyHD5a7h3nbrMkKcowTcCPAIsekd+zNKRBpjHR5+Dm/ltvMmWeW+GyK",
                "0BmxEdGR55XRXcbuhyzaqR26qdlBg3NHDjLn1edyxI8s7D39NKrvvUl7UHvCH5jU"
        );
        // Only the production environment gets credentials. In debug builds the library's HTTP
        // client is additionally configured through HttpClientConfigurer with the package name.
        PassportProperties.Builder propertiesBuilder = Passport.createPassportPropertiesBuilder();
        propertiesBuilder.addCredentials(Passport.PASSPORT_ENVIRONMENT_PRODUCTION, credentials);
        if (BuildFlags.isDebugEnabled()) {
            HttpClientConfigurer httpClientConfigurer = new HttpClientConfigurer(
                    getApplicationContext().getPackageName());
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            httpClientConfigurer.configure(builder);
            propertiesBuilder.setOkHttpClientBuilder(builder);
        }
        Passport.initializePassport(
                this,
                propertiesBuilder.build()
        );
    }

    private void initTracker() {
        ScopeProvider scopeProvider = new ScopeProvider();
        ReportDispatcher.getInstance().start(this, scopeProvider);
    }

    private void initImageLoader() {
        final OkHttpClient okHttpClient = new OkHttpClient();
        Picasso.Builder builder = new Picasso.Builder(getApplicationContext());
        builder.downloader(new OkHttp3Downloader(okHttpClient));
        Picasso picasso = builder.build();

        // Picasso throws IllegalStateException if a singleton is already set. The exception is
        // logged so startup continues with the existing instance.
        try {
            Picasso.setSingletonInstance(picasso);
        } catch (IllegalStateException exc) {
            Logger.error(exc);
        }
    }

    private void initRealm() {
        RealmUtils.init(this);
    }

    private void initLogging() {
        if (BuildFlags.isTestMode()) {
            Logger.addOutput(new Logger.DebugOutput());
        }
    }

    /**
     * Pushes the static locale into both formatters, so locale must be assigned before this call.
     * It also initialises the charting library's utilities with the application context.
     */
    private void initLocaleAndTime() {
        DateFormatter.setLocale(locale);
        ValueFormatter.setLocale(locale);
        Utils.init(getApplicationContext());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Only the main process reinitialises, matching onCreate, where the locale and formatters
        // are set up only there.
        if (ProcessUtils.isMainProcess(this)) {
            locale = readLocale();
            initLocaleAndTime();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        String processName = ProcessUtils.getCurrentProcessName(this);
        Log.d("App", "onCreate, process = " + processName);

        if (ProcessUtils.isMainProcess(this)) {
            // The startup mark comes first so the measured interval covers everything after it.
            // The error handler is installed before Realm and the dependency cache are created.
            ElapsedTimer.getInstance().markStart(TimingPoint.APP_STARTUP);
            initLogging();
            initTracker();
            ReactivePlugins.setErrorHandler(Logger::error);
            initRealm();
            dependencies = new ReportComponentCache(this);
            initImageLoader();
            MetricaApiClient.getInstance().init(getApplicationContext());

            locale = readLocale();
            // The stored counter time zone name may be null, in which case timeZoneFor falls back
            // to the device default.
            timeZoneName = LocalRepository.getInstance().getCurrentCounterTimeZoneName(getApplicationContext());
            timeZone = timeZoneFor(getCounterTimeZoneName());
            initLocaleAndTime();
        } else if (Passport.isInPassportProcess()) {
            initPassport();
        }
    }

    /**
     * Shared by logout and clearData. It needs the main component, so it works only where onCreate
     * created the dependency cache.
     */
    private static void logoutCleanup(@NonNull Context context) {
        MainComponent component = getComponent(context);
        component.getAccountResolver().logout(context);
        ReportDispatcher.getInstance().dispatchUserReset();
    }

    /**
     * Keeps the name and the derived TimeZone in step. A null name switches to the device default
     * zone.
     */
    public static void setCounterTimeZoneName(@Nullable String counterTimeZoneName) {
        timeZoneName = counterTimeZoneName;
        timeZone = timeZoneFor(counterTimeZoneName);
    }

    public static String getCounterTimeZoneName() {
        return timeZoneName;
    }

    /**
     * Unlike clearData, this removes only the counter id and representative account preferences
     * and calls RealmUtils.logout instead of RealmUtils.clear. Both end by refreshing widgets with
     * the current widget list.
     */
    public static void logout(@NonNull Context context) {
        logoutCleanup(context);
        RealmUtils.logout();

        PrefsStore.removePref(context, "prefs_counter_id");
        PrefsStore.removePref(context, "prefs_representative_account");

        TrackerNavigationHelper.onUpdate(context, LocalRepository.getInstance().getWidgets());
    }

    public static Locale getLocale() {
        return locale;
    }

    public static TimeZone getTimeZone() {
        return timeZone;
    }

    public static void clearData(@NonNull Context context) {
        logoutCleanup(context);
        RealmUtils.clear();
        PrefsStore.clearAll(context);
        TrackerNavigationHelper.onUpdate(context, LocalRepository.getInstance().getWidgets());
    }
}
