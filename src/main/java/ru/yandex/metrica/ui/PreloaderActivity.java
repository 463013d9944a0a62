/*
 * Runs app start as a chain of steps. onCreate injects dependencies and either shows the consent
 * dialog or calls onAccept at once; onAccept either starts sign-in or loads the config; a
 * successful sign-in stores the account and then loads the config. The loaded config is saved,
 * then a feature check decides whether to reset the dashboard promo state before the next screen
 * opens and this activity finishes. Both asynchronous steps add their subscriptions to one
 * composite that is cleared on destroy, so their callbacks stop after teardown. Load errors either
 * restart sign-in or show the error screen, whose repeat button runs loadConfig again.
 */
package ru.yandex.metrica.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.yandex.passport.api.Passport;

import java.math.BigInteger;

import rx.subscriptions.CompositeSubscription;

import ru.yandex.metrica.App;
import ru.yandex.metrica.NavigationHelper;
import ru.yandex.metrica.activation.ActivationState;
import ru.yandex.metrica.auth.AccountResolver;
import ru.yandex.metrica.data.ConfigRepository;
import ru.yandex.metrica.data.dashboard.DashboardRepository;
import ru.yandex.metrica.di.MainComponent;
import ru.yandex.metrica.experiments.FeatureToggle;
import ru.yandex.metrica.model.LocalRepository;
import ru.yandex.metrica.model.counter.Counter;
import ru.yandex.metrica.model.error.Error;
import ru.yandex.metrica.timing.ElapsedTimer;
import ru.yandex.metrica.timing.TimingPoint;
import ru.yandex.metrica.tracking.GdprDialogController;
import ru.yandex.metrica.views.ErrorScreen;
import ru.yandex.metrica.visibility.LifecycleAdapter;
import ru.yandex.mobile.appmetrica.R;

/**
 * The launcher. After the consent dialog (where it applies) it makes sure an account is signed
 * in, loads and stores the app's config for the current counter, then opens the main screen, or
 * the counter list when no counter is chosen yet. A failed load is shown with a repeat button.
 */
public class PreloaderActivity extends MetricaBaseActivity implements GdprDialogController.GdprCallback {

    /**
     * Both places that start sign-in use this code, and onActivityResult ignores results with any
     * other code.
     */
    static final int REQUEST_LOGIN = 1;

    /**
     * Assigned only from outside, through PreloaderActivityAccessor; openNextScreen dereferences
     * it, so it has to be set before a config load succeeds.
     */
    FeatureToggle featureToggle;

    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private LifecycleAdapter statsTracker;
    private ConfigRepository configRepository;
    private AccountResolver accountResolver;
    private ActivationState activationState;
    private DashboardRepository dashboardRepository;
    private View progressView;
    private ErrorScreen errorScreen;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preloader_app);
        progressView = findViewById(R.id.preloader_progress);
        errorScreen = findViewById(R.id.preloader_error);
        // Repeat reruns the whole load, which hides the error screen and shows the progress again.
        errorScreen.setOnRepeatBtnClickListener(this::loadConfig);

        // Injection and every field below are set before the consent check, because onAccept may
        // run synchronously from onCreate and uses accountResolver.
        MainComponent component = App.getComponent(this);
        component.injectPreloader(this);
        statsTracker = component.getStatsTracker();
        configRepository = component.getPreloadStore();
        activationState = component.getAccountStore();
        dashboardRepository = component.getReportsStore();
        accountResolver = component.getAccountResolver();

        // A false result means no dialog was shown, so the flow continues at once; when a dialog
        // is shown, onAccept arrives later through the GdprCallback this activity passes in.
        if (!new GdprDialogController(this).showGdprIfNeeded(this)) {
            onAccept();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        statsTracker.onStart(this);
    }

    @Override
    protected void onStop() {
        // The tracker is told about the stop before super.onStop, mirroring onStart, where it is
        // told after super.onStart.
        statsTracker.onStop(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        subscriptions.clear();
        super.onDestroy();
    }

    /**
     * Consent given, or not needed here.
     */
    @Override
    public void onAccept() {
        // Sign-in is forced when no uid is stored or the intent asks for a relogin; the stored
        // uid, if there is one, is handed to the login intent.
        if (!accountResolver.hasUid() || getIntent().getBooleanExtra(EXTRA_RELOGIN, false)) {
            startActivityForResult(accountResolver.createLoginIntent(this, accountResolver.getUid()), REQUEST_LOGIN);
        } else {
            loadConfig();
        }
    }

    /**
     * Sign-in cancelled closes the app.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_LOGIN) {
            return;
        }
        if (resultCode == RESULT_OK && data != null) {
            // The uid from the login result becomes the account, and the relogin extra is removed
            // so that a later onAccept on this same intent does not force sign-in again.
            accountResolver.setAccount(this, Passport.createPassportLoginResult(data).getUid());
            getIntent().removeExtra(EXTRA_RELOGIN);
            loadConfig();
        } else {
            finish();
        }
    }

    private void loadConfig() {
        errorScreen.hide();
        progressView.setVisibility(View.VISIBLE);
        // The counter may be null when none is chosen yet; it goes to getConfig as is and later
        // decides which screen opens.
        Counter counter = LocalRepository.getInstance().getCurrentCounter(this);
        subscriptions.add(configRepository.getConfig(counter)
                .subscribe(config -> {
                    // The config is saved before navigating, so it is already stored when the next
                    // screen starts.
                    configRepository.saveConfig(config);
                    openNextScreen(counter);
                }, this::showError));
    }

    /**
     * A rejected account asks for sign-in again; any other error stays on screen until repeated.
     */
    private void showError(Throwable throwable) {
        Error error = Error.convert(throwable);
        // Progress is hidden in both branches; an auth error goes straight back to sign-in, whose
        // result calls loadConfig again on success or finishes the activity otherwise.
        progressView.setVisibility(View.GONE);
        if (error.isAnyAuthError()) {
            startActivityForResult(accountResolver.createLoginIntent(this, accountResolver.getUid()), REQUEST_LOGIN);
        } else {
            errorScreen.showError(error);
        }
    }

    /**
     * The dashboard's promo card is an experiment: outside it, the promo is marked as seen.
     */
    private void openNextScreen(@Nullable Counter counter) {
        // The experiment is checked per account, with the numeric uid converted to a BigInteger.
        subscriptions.add(featureToggle.isEnabled(BigInteger.valueOf(accountResolver.getUidValue()), null)
                .subscribe(enabled -> {
                    // The reset happens only when the experiment is off and the account is not
                    // activated; activated accounts keep their dashboard state in both cases.
                    if (!enabled && !activationState.isActivated()) {
                        dashboardRepository.reset();
                    }
                    // Startup timing stops here, after the config and the experiment check and
                    // just before the next activity starts.
                    ElapsedTimer.getInstance().finishAndReport(TimingPoint.APP_STARTUP);
                    if (counter == null) {
                        NavigationHelper.openCounterListWithAcctsFlag(this, false);
                    } else {
                        NavigationHelper.startMainActivity(this, 0);
                    }
                    // Finishing removes the preloader from the task, so going back from the next
                    // screen does not return here.
                    finish();
                }));
    }
}
