/*
 * Runs a sign-in step that lets the user pick a saved account or hands off to DomikActivity.
 * onCreate reads login properties, the account list and frozen experiments back from the intent
 * extras that createIntent packed. It then either shows the selector dialog or, when the list is
 * empty, launches DomikActivity at once. Picks and login results from the dialog arrive through
 * the AccountSelectorInteraction callbacks. Depending on the login properties, these either
 * relaunch DomikActivity or finish with RESULT_OK. Any non-cancel result from DomikActivity is
 * passed straight back to the caller, and AccountSelectorContract wraps both launching and result
 * parsing for ActivityResult callers.
 */
package com.yandex.passport.internal.ui.domik.selector;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.yandex.passport.R;
import com.yandex.passport.account.LoginProperties;
import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.accountselector.AccountSelectorDialog;
import com.yandex.passport.accountselector.AccountSelectorFragment;
import com.yandex.passport.accountselector.AccountSelectorInteraction;
import com.yandex.passport.internal.di.DaggerWrapper;
import com.yandex.passport.authbytrack.observe.ThemeResolverKt;
import com.yandex.passport.di.component.PassportProcessGlobalComponent;
import com.yandex.passport.experiments.ExperimentsSchema;
import com.yandex.passport.experiments.FrozenExperiments;
import com.yandex.passport.core.ui.BaseActivity;
import com.yandex.passport.flow.DomikResult;
import com.yandex.passport.ui.domik.routing.AuthByTrackChecker;
import com.yandex.passport.support.misc.Preconditions;
import com.yandex.passport.api.PassportTheme;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.internal.analytics.LifecycleObserverEventReporter;
import com.yandex.passport.internal.ui.domik.DomikActivity;

import java.util.List;

public class AccountSelectorActivity extends BaseActivity implements AccountSelectorInteraction {
    /**
     * Request code for every DomikActivity launch; onActivityResult never compares it, so any
     * child result goes down the same path.
     */
    private static final int APP_REQUEST = 1;

    /**
     * This field and the four below are assigned in onCreate, from the intent extras or the
     * process-wide component, and hold nothing before onCreate runs.
     */
    @NonNull
    public LoginProperties loginProperties;

    @NonNull
    public List<MasterAccount> accounts;

    @NonNull
    public DomikStatefulReporter reporter;

    @NonNull
    public ExperimentsSchema accountsRetriever;

    @NonNull
    public FrozenExperiments experiments;

    @CheckResult
    @NonNull
    public static Intent createIntent(@NonNull Context context,
                              @NonNull LoginProperties loginProperties,
                              @NonNull List<MasterAccount> accounts,
                              @NonNull FrozenExperiments frozenExperiments) {
        // The three bundles are merged into one extras set, so their keys must not overlap;
        // onCreate reads all three back from the same extras.
        final Intent intent = new Intent(context, AccountSelectorActivity.class);
        intent.putExtras(loginProperties.toBundle());
        intent.putExtras(MasterAccount.MasterAccountBundles.toBundle(accounts));
        intent.putExtras(frozenExperiments.toBundle());
        return intent;
    }

    @Override
    public void onNoAccounts() {
        // The selector is removed so that a later cancel from DomikActivity finishes this
        // activity, because onActivityResult stays open only while the selector fragment exists.
        // commitAllowingStateLoss lets this run even after the state has been saved.
        final Fragment f = getSupportFragmentManager().findFragmentByTag(AccountSelectorFragment.TAG);
        if (f != null) {
            getSupportFragmentManager().beginTransaction()
                    .remove(f)
                    .commitAllowingStateLoss();
        }
        openDomik(null, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel keeps the activity alive only while the selector is still shown, so the user
        // can pick again. Without the selector, finish() runs without setResult, and the caller
        // sees the default cancel.
        if (resultCode == RESULT_CANCELED) {
            //noinspection ConstantConditions
            if (getSupportFragmentManager().findFragmentByTag(AccountSelectorFragment.TAG) == null) {
                finish();
            }
        } else {
            // Every other result code, together with its data, is forwarded unchanged.
            setResult(resultCode, data);
            finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The extras must be present; checkNotNull fails here when the intent carries none.
        loginProperties = LoginProperties.Companion.from(Preconditions.checkNotNull(getIntent().getExtras()));
        accounts = MasterAccount.MasterAccountBundles.fromBundle(getIntent().getExtras());
        experiments = FrozenExperiments.companion.fromBundle(getIntent().getExtras());
        boolean enableNewDesign = experiments.isNewDesignEnabled();
        PassportTheme theme = loginProperties.getTheme();
        // The experiment flag picks which style mapping turns the requested PassportTheme into a
        // concrete theme resource.
        int updatedTheme = enableNewDesign ? ThemeResolverKt.toNewParanjaStyle(theme, this) : ThemeResolverKt.toParanjaStyle(theme, this);
        // The theme has to be set before super.onCreate and setContentView, so that the layout
        // inflates with it.
        setTheme(updatedTheme);

        final PassportProcessGlobalComponent component = DaggerWrapper.getPassportProcessGlobalComponent();
        reporter = component.getDomikStatefulReporter();
        accountsRetriever = component.getExperimentsSchema();

        super.onCreate(savedInstanceState);
        setContentView(R.layout.passport_activity_account_selector);
        // A null bundle means first creation. On recreation the dialog is not shown again, because
        // the fragment manager restores it; only the reporter state is reloaded, under the same
        // key that onSaveInstanceState writes.
        if (savedInstanceState == null) {
            if (accounts.isEmpty()) {
                openDomik(null, false);
            } else {
                showAccountSelector(accounts);
            }
        } else {
            reporter.restoreState(savedInstanceState.getBundle("reporter_session_hash"));
        }
        getLifecycle().addObserver(new LifecycleObserverEventReporter(component.getAnalyticsTrackerWrapper(), loginProperties.getAnalyticsParams(), experiments));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBundle("reporter_session_hash", reporter.saveState());
    }

    @Override
    public void onLoginResult(@NonNull DomikResult result) {
        // Bind-phone mode always returns to DomikActivity with the chosen account, because the
        // flow is not done after login. Otherwise AuthByTrackChecker decides whether an extra
        // track-based step is needed.
        boolean isBindPhoneMode = loginProperties.getBindPhoneProperties() != null;
        boolean needAuthByTrack = !isBindPhoneMode
                && AuthByTrackChecker.isRequired(loginProperties, accountsRetriever, result.getMasterAccount());

        if (isBindPhoneMode || needAuthByTrack) {
            openDomik(result.getMasterAccount(), false);
        } else {
            finishWithResult(result);
        }
    }

    private void showAccountSelector(@NonNull List<MasterAccount> accounts) {
        // The tag check avoids stacking a second dialog when this is called while one is already
        // shown.
        if (getSupportFragmentManager().findFragmentByTag(AccountSelectorFragment.TAG) == null) {
            AccountSelectorDialog.Companion.newInstance(loginProperties, accounts, experiments)
                .show(getSupportFragmentManager(), AccountSelectorFragment.TAG);
        }
    }

    @Override
    public void addAccount(@NonNull List<MasterAccount> accounts) {
        openDomik(null, false);
    }

    @Override
    public void onAccountSelected(@NonNull List<MasterAccount> accounts, @NonNull MasterAccount selected) {
        // A picked account skips the password screen, unlike the no-account and add-account paths,
        // which pass false.
        openDomik(selected, true);
    }

    private void openDomik(@Nullable MasterAccount selected, boolean shouldSkipPassword) {
        // The full stored account list is passed along in every case, whichever list the callback
        // received; selected is null when no account was chosen.
        startActivityForResult(DomikActivity.createIntent(this, loginProperties,
                accounts, selected, shouldSkipPassword, false, experiments), APP_REQUEST);
        overridePendingTransition(R.anim.passport_slide_right_in, R.anim.passport_slide_right_out);
    }

    private void finishWithResult(@NonNull DomikResult result) {
        final Intent data = new Intent();
        data.putExtras(result.toBundle());
        setResult(RESULT_OK, data);
        finish();
    }

    public static class SelectorParams {
        @NonNull
        public final LoginProperties loginProperties;

        @NonNull
        public final List<MasterAccount> accounts;

        @NonNull
        public final FrozenExperiments frozenExperiments;

        public SelectorParams(@NonNull LoginProperties loginProperties,
                              @NonNull List<MasterAccount> accounts,
                              @NonNull FrozenExperiments frozenExperiments) {

            this.loginProperties = loginProperties;
            this.accounts = accounts;
            this.frozenExperiments = frozenExperiments;
        }
    }

    public static class AccountSelectorContract extends ActivityResultContract<SelectorParams, DomikResult> {

        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, SelectorParams selectorParams) {
            return AccountSelectorActivity.createIntent(context, selectorParams.loginProperties,
                    selectorParams.accounts, selectorParams.frozenExperiments);
        }

        @Override
        public DomikResult parseResult(int resultCode, @Nullable Intent intent) {
            // Any non-OK code, including cancel, maps to a null result.
            if (resultCode != RESULT_OK) {
                return null;
            }
            Bundle data = intent == null ? null : intent.getExtras();
            // An OK result without extras cannot be parsed, so it fails loudly instead of
            // returning null.
            if (data == null) {
                throw new IllegalStateException("return result is missing");
            }
            return DomikResult.DomikResultFactory.fromBundle(data);
        }
    }
}
