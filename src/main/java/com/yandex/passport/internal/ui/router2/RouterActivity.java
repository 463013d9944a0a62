/*
 * Starts a Passport sign-in and returns its outcome to the caller. onCreate rebuilds
 * LoginProperties from the intent, applies the theme and asks the AccountsRouter view model to
 * load accounts. Each loaded state starts one child activity with request code 1, and
 * onActivityResult decides what happens next: finish with a result, or change the properties and
 * reload. A reload sends a new state to the same observer, which starts another child. Changed
 * properties are written back into the activity's own intent so that a recreated activity reads
 * them again in onCreate.
 */
package com.yandex.passport.internal.ui.router2;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.R;
import com.yandex.passport.account.AccountConstants.AccountTypes;
import com.yandex.passport.account.AccountResult;
import com.yandex.passport.account.Environment;
import com.yandex.passport.account.AppContextHelper;
import com.yandex.passport.account.Logger;
import com.yandex.passport.account.LoginProperties;
import com.yandex.passport.account.LoginPropertiesFactory;
import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.account.PassportViewModelFactory;
import com.yandex.passport.account.TokenResult;
import com.yandex.passport.account.Uid;
import com.yandex.passport.internal.di.DaggerWrapper;
import com.yandex.passport.di.component.PassportProcessGlobalComponent;
import com.yandex.passport.experiments.ExperimentsSchema;
import com.yandex.passport.experiments.FrozenExperiments;
import com.yandex.passport.core.ui.BaseActivity;
import com.yandex.passport.flow.DomikResult;
import com.yandex.passport.flow.PhoneDomikResult;
import com.yandex.passport.internal.ui.domik.webam.WebAmUtils;
import com.yandex.passport.net.request.AuthErrorReason;
import com.yandex.passport.internal.ui.router.AccountsRouter;
import com.yandex.passport.authbytrack.observe.ThemeResolverKt;
import com.yandex.passport.support.misc.Preconditions;
import com.yandex.passport.support.misc.StringEncoder;
import com.yandex.passport.support.misc.ViewUtils;
import com.yandex.passport.api.PassportLoginAction;
import com.yandex.passport.api.PassportSocialConfiguration;
import com.yandex.passport.api.PassportTheme;
import com.yandex.passport.api.PassportWebAmProperties;
import com.yandex.passport.api.exception.PassportAccountNotFoundException;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;

import java.util.List;

/**
 * Activity for starting authorization to Passport and completing and returning the auth token.
 */
public class RouterActivity extends BaseActivity {

    /**
     * ViewModel for {@link RouterActivity}.
     */
    @NonNull
    public AccountsRouter mViewModel;

    /**
     * Domik Stateful-methods reporter.
     */
    public DomikStatefulReporter mStatefulReporter;

    /**
     * Properties of this activity.
     */
    @NonNull
    public LoginProperties mProperties;

    /**
     * Simple ProgressBar until ViewModel will determine, what do we actually need, whether we should relogin or not.
     */
    @NonNull
    public ProgressBar mProgressBar;


    /**
     * Helper used to detect experiments
     */
    @NonNull
    public ExperimentsSchema mDependencies;

    /**
     * Passed to FrozenExperiments.create together with mDependencies when the child intent is
     * built.
     */
    @NonNull
    public AppContextHelper mAnalyticsHelper;

    /**
     * Decides the "conditions met" flag given to the stateful reporter before each child activity
     * starts.
     */
    @NonNull
    public WebAmUtils mWebAmUtils;

    /**
     * Returns an intent with no extras, so onCreate parses properties from an empty intent with
     * Environment.DEFAULT.
     */
    @NonNull
    public static Intent createIntent(@NonNull Context context) {
        return new Intent(context, RouterActivity.class);
    }

    @CheckResult
    @NonNull
    public static Intent createIntentWithProperties(@NonNull Context context, @NonNull LoginProperties loginProperties) {
        // The properties travel as intent extras, and onCreate reads them back through
        // LoginPropertiesFactory.fromIntent.
        final Intent intent = createIntent(context);
        intent.putExtras(loginProperties.toBundle());
        return intent;
    }

    @NonNull
    public static LoginProperties.Builder createLoginPropertiesBuilder() {
        return LoginPropertiesFactory.createBuilder();
    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The properties must be parsed and the theme set before super.onCreate, because the theme
        // is derived from the properties.
        final PassportProcessGlobalComponent component = DaggerWrapper.getComponent();
        mProperties = LoginPropertiesFactory.fromIntent(getIntent(), Environment.DEFAULT);
        LoginPropertiesFactory.validate(this, mProperties);

        final int themeToUse = ThemeResolverKt.toParanjaStyle(mProperties.getTheme(), this);
        setTheme(themeToUse);

        super.onCreate(savedInstanceState);
        mStatefulReporter = component.getDomikStatefulReporter();
        mDependencies = component.getExperimentsSchema();
        mAnalyticsHelper = component.getAppContextHelper();
        mWebAmUtils = component.getWebAmUtils();
        // The factory lambda builds the router only when the factory needs a new instance, using
        // the accounts provider from the global component.
        mViewModel = PassportViewModelFactory.from(this, AccountsRouter.class, () -> new AccountsRouter(component.getAccountsProvider()));

        setContentView(R.layout.passport_activity_router);

        // The progress bar must exist before showProgress runs and before the observer can hide
        // it.
        mProgressBar = findViewById(android.R.id.progress);
        ViewUtils.setProgressBarColor(this, mProgressBar, R.color.passport_progress_bar);

        // Accounts are loaded only on first creation; on recreation the observer registered below
        // receives whatever state the view model already holds.
        if (savedInstanceState == null) {
            mViewModel.loadAccounts(mProperties);
            showProgress();
        }

        mViewModel.getAccountsLiveData().observe(this, this::handleRouterState);
    }

    private void handleRouterState(AccountsRouter.LoadedAccounts state) {
        // Each emitted state hides the progress bar and starts a new child activity, including the
        // states produced by relogin or retry reloads.
        mProgressBar.setVisibility(View.GONE);
        startAuthorization(state.getAccount(), state.getMasterAccounts());
    }

    private void applySocialConfiguration(@NonNull String masterAccountName,
                                          @Nullable PassportSocialConfiguration configuration) {
        // Copies the current properties and overrides only the login hint and the social
        // configuration.
        LoginProperties.Builder propertiesBuilder = new LoginProperties.Builder(mProperties);


        propertiesBuilder.setLoginHint(masterAccountName);
        propertiesBuilder.setSocialConfiguration(configuration);
        mProperties = propertiesBuilder.build();
        // Writing the rebuilt properties back into getIntent lets a recreated activity keep the
        // relogin settings instead of the original ones.
        getIntent().putExtras(mProperties.toBundle());
        // Reloading ends in handleRouterState, which starts the child activity again with the new
        // properties.
        mViewModel.loadAccounts(mProperties);
    }

    private void showProgress() {
        mProgressBar.setVisibility(View.VISIBLE);
        // Fades from transparent to opaque over 300 ms after a 100 ms delay, so a load that
        // finishes within 100 ms hides the bar before it shows.
        mProgressBar.setAlpha(0.0f);
        mProgressBar.animate()
                .alpha(1.0f)
                .setDuration(300)
                .setStartDelay(100)
                .setInterpolator(new DecelerateInterpolator())
                .start();
    }

    private void startAuthorization(@Nullable MasterAccount masterAccount,
                                    @NonNull List<MasterAccount> masterAccounts) {
        // The reporter is reset and filled again on every launch, so a relogin or retry reports
        // with the current properties rather than stale ones.
        mStatefulReporter.reset();
        mStatefulReporter.setFromAuthSdk(mProperties.isFromAuthSdk());
        mStatefulReporter.setPreferPhonishAuth(mProperties.getVisualProperties().isPreferPhonishAuth());
        mStatefulReporter.setSource(mProperties.getSource());
        mStatefulReporter.setConditionsMet(mWebAmUtils.isWebAmSupported(mProperties));

        final PassportTheme theme = mProperties.getTheme();
        Intent intent = mViewModel.createIntent(this, masterAccount, masterAccounts, mProperties,
                FrozenExperiments.create(mDependencies, mAnalyticsHelper, this, theme));
        // Request code 1 is the only code onActivityResult accepts; any other code throws
        // IllegalStateException.
        startActivityForResult(intent, 1);
        onChildActivityStarted();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 1: {
                // Read before the result check, because a skipped auth changes how the non-OK
                // branch finishes.
                final boolean authSkipped = (data != null && data.getBooleanExtra("com.yandex.passport.AUTH_SKIPPED", false));

                // An OK result carrying extras is handled in one of four ways: relogin with a
                // social configuration, return an AccountResult, retry without web AM, or build a
                // DomikResult.
                if (RESULT_OK == resultCode && data != null && data.getExtras() != null) {
                    final Bundle authorizeResult = data.getExtras();
                    if (authorizeResult.containsKey("configuration_to_relogin_with")) {

                        // The account name is required here; the checkNotNull call below fails
                        // fast when it is missing.
                        final String masterAccountName =
                                authorizeResult.getString("authAccount");
                        final AuthErrorReason socialConfigurationType = (AuthErrorReason)
                                authorizeResult.getSerializable("configuration_to_relogin_with");

                        Preconditions.checkNotNull(masterAccountName);
                        applySocialConfiguration(masterAccountName, socialConfigurationType.toSocialConfiguration());
                    } else {
                        // If the extras already form an AccountResult, the child's data is passed
                        // to the caller unchanged after that account is made current.
                        final AccountResult result = AccountResult.AuthResultExtras.fromBundle(data.getExtras());

                        if (result != null) {
                            setCurrentAccount(result.getUid());
                            setResult(Activity.RESULT_OK, data);
                            finish();
                        } else {
                            // This flag is checked only when no AccountResult could be parsed, and
                            // it leads to another launch rather than to finishing.
                            if (authorizeResult.getBoolean("forbidden_web_am_for_this_auth", false)) {
                                retryWithoutWebAm();
                            } else {
                                final DomikResult domikResult = DomikResult.DomikResultFactory.fromBundle(data.getExtras());
                                finishWithAuthResult(domikResult);
                            }
                        }
                    }
                } else {
                    // A cancelled result, or an OK result without extras, passes the child's code
                    // and data straight to the caller; a skipped auth ends with finishFlow instead
                    // of finish.
                    setResult(resultCode, data);
                    if (authSkipped) {
                        finishFlow();
                    } else {
                        finish();
                    }
                }
                break;
            }
            default: {
                throw new IllegalStateException("Unknown requestCode");
            }
        }
    }

    private void retryWithoutWebAm() {
        PassportWebAmProperties webAmProperties = mProperties.getWebAmProperties();

        LoginProperties.Builder builder = new LoginProperties.Builder(mProperties);
        // The flag becomes true when there are no web AM properties or when
        // ignoreWebViewCrashFallback is false. Example: properties with ignoreWebViewCrashFallback
        // true give false, so web AM stays allowed on the retry.
        builder.setIsWebAmForbidden(webAmProperties == null || !webAmProperties.ignoreWebViewCrashFallback());
        mProperties = builder.build();

        // Stored in the intent for the same reason as in applySocialConfiguration, and then
        // reloaded to trigger a new launch.
        getIntent().putExtras(mProperties.toBundle());

        mViewModel.loadAccounts(mProperties);
    }

    /** The account returned to the caller becomes the current one (PassportApi.getCurrentAccount). */
    private static void setCurrentAccount(@NonNull Uid uid) {
        // A missing account is only logged, so callers still set their result and finish.
        try {
            DaggerWrapper.getComponent().getAccountFacade().setCurrentAccount(uid);
        } catch (PassportAccountNotFoundException e) {
            Logger.error("setCurrentAccount", e);
        }
    }

    private void finishWithAuthResult(@NonNull DomikResult result) {
        final MasterAccount account = result.getMasterAccount();
        // The token comes from the result's getUid method and may be null; in that case no auth
        // token is put into the answer.
        final TokenResult tokenResult = result.getUid();
        final Uid uid = account.getUid();
        final PassportLoginAction action = result.getLoginAction();

        // The answer carries both the AccountResult extras and an AccountManager-style bundle with
        // the account type, name and optional token.
        final AccountResult authResultExtras = AccountResult.AuthResultExtras.create(uid, action);

        DaggerWrapper.getComponent()
                .getAccountsUpdater()
                .update(account.getUid(), false);
        // The account is updated through the accounts updater before it is made current.
        setCurrentAccount(uid);

        final Intent answer = new Intent();
        answer.putExtras(authResultExtras.toBundle());

        final Bundle accountBundle = new Bundle();
        accountBundle.putString(AccountManager.KEY_ACCOUNT_TYPE, AccountTypes.ACCOUNT_TYPE);
        accountBundle.putString(AccountManager.KEY_ACCOUNT_NAME, account.getAccountName());
        if (tokenResult != null) {
            accountBundle.putString(AccountManager.KEY_AUTHTOKEN, tokenResult.getValue());
        }

        // A phone number is added only for PhoneDomikResult; a payment-arguments entry is added
        // only when the auth track is non-null.
        if (result instanceof PhoneDomikResult) {
            accountBundle.putString("phone-number", ((PhoneDomikResult) result).getPhoneNumber());
        }
        final boolean hasPaymentArguments = result.getAuthTrack() != null;

        if (hasPaymentArguments) {
            accountBundle.putParcelable("payment-arguments", result.getAuthTrack());
        }
        answer.putExtras(accountBundle);

        // True only when a token exists and StringEncoder.decode returns non-null for its value.
        final boolean hasPlusToken = tokenResult != null && StringEncoder.decode(tokenResult.getValue()) != null;
        eventReporter.reportAuthSuccess(account.getUid().getValue(), hasPlusToken,
                hasPaymentArguments, account.getUserInfo().isYandexoid());

        setResult(Activity.RESULT_OK, answer);
        finishFlow();
    }
}
