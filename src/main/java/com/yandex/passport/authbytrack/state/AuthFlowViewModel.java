/*
 * Drives the account-and-permissions authorization flow as a chain of AuthState objects.
 * processStates, run off the UI thread by updateState, calls the current state's process with this
 * view model and moves to whatever state it returns, stopping on null. View updates go out through
 * stateLiveData as State objects that apply themselves to a LoginView. Requests to open other
 * screens go out through resultLiveData as ActivityRequest events with code 400 or 401.
 * onActivityResult, onContinue and requestAccountSelection replace currentState from outside and
 * call updateState to resume the chain. currentState is saved under the key "state" and restored
 * from it by the constructor.
 */
package com.yandex.passport.authbytrack.state;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;

import com.yandex.passport.account.AccountResult;
import com.yandex.passport.account.Logger;
import com.yandex.passport.account.LoginProperties;
import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.account.Uid;
import com.yandex.passport.accounts.util.PassportAccountActions;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.asynctask.AsyncTaskFactory;
import com.yandex.passport.internal.network.parsers.ApiBackend;
import com.yandex.passport.internal.network.parsers.EnvironmentUrlProviders;
import com.yandex.passport.internal.network.parsers.WebUrlBuilder;
import com.yandex.passport.internal.parcelable.PermissionsResult;
import com.yandex.passport.accounts.update.AccountStorage;
import com.yandex.passport.accounts.update.AccountsProvider;
import com.yandex.passport.internal.ui.AuthError;
import com.yandex.passport.internal.ui.BaseErrorMap;
import com.yandex.passport.ui.sheet.ActivityRequest;
import com.yandex.passport.ui.sheet.BaseViewModel;
import com.yandex.passport.authbytrack.observe.EventLiveData;
import com.yandex.passport.authbytrack.observe.LiveDataHolder;
import com.yandex.passport.webcase.ClientReturnWebCase;
import com.yandex.passport.webcase.PaymentAuthType;
import com.yandex.passport.support.misc.Preconditions;
import com.yandex.passport.internal.ui.router2.RouterActivity;
import com.yandex.passport.internal.ui.webview.WebViewActivity;

public class AuthFlowViewModel extends BaseViewModel {
    @NonNull
    public final AccountsProvider accountsProvider;
    @NonNull
    public final Application application;
    /**
     * Analytics sink for the flow's events: start, continue, cancel, errors, permission requests,
     * account selection and payment completion.
     */
    @NonNull
    public EventReporter authRouter;
    @NonNull
    public final EnvironmentUrlProviders environmentFactory;
    /**
     * Turns exceptions passed to onError into the AuthError values the view receives.
     */
    public final BaseErrorMap errorMapper = new BaseErrorMap();
    @NonNull
    public final AuthSdkProperties flowProperties;
    @NonNull
    public final EventLiveData<ActivityRequest> resultLiveData = new EventLiveData<>();
    @NonNull
    public final AccountStorage settingsProvider;
    @NonNull
    public final LiveDataHolder<State> stateLiveData = LiveDataHolder.Companion.create(new AccountState(null));
    @NonNull
    public final PassportAccountActions uiConfig;
    @NonNull
    public AuthState currentState;

    /**
     * Tells the view which account the flow works with; processStates posts it before each step,
     * and it starts with a null account.
     */
    static class AccountState implements State {
        @Nullable
        public final MasterAccount account;

        @Override
        public void apply(@NonNull LoginView loginView) {
            loginView.onAccountSelected(this.account);
        }

        public AccountState(@Nullable MasterAccount masterAccount) {
            this.account = masterAccount;
        }
    }

    /**
     * Resets the view through onAuthStarted; it is posted on cancel, and when account selection is
     * abandoned with no earlier account to return to.
     */
    private static class ClearState implements State {
        private ClearState() {
        }

        @Override
        public void apply(@NonNull LoginView loginView) {
            loginView.onAuthStarted();
        }
    }

    /**
     * Pairs the mapped error with the account it occurred for, so the view gets both through
     * showError.
     */
    static class ErrorState implements State {
        @NonNull
        public final AuthError error;
        @NonNull
        public final MasterAccount masterAccount;

        public ErrorState(@NonNull AuthError authError, @NonNull MasterAccount masterAccount) {
            this.error = authError;
            this.masterAccount = masterAccount;
        }

        @Override
        public void apply(@NonNull LoginView loginView) {
            loginView.showError(this.error, this.masterAccount);
        }
    }

    /**
     * Asks the view to show the permissions requested for the account; processing has stopped at
     * this point, and onContinue or onCancel decides what happens next.
     */
    static class PermissionsRequestState implements State {
        @NonNull
        public final MasterAccount masterAccount;
        @NonNull
        public final PermissionsResult permissionsResult;

        public PermissionsRequestState(@NonNull PermissionsResult permissionsResult, @NonNull MasterAccount masterAccount) {
            this.permissionsResult = permissionsResult;
            this.masterAccount = masterAccount;
        }

        @Override
        public void apply(@NonNull LoginView loginView) {
            loginView.showPermissionsRequest(this.permissionsResult, this.masterAccount);
        }
    }

    /**
     * A view update that knows which LoginView callback to call, so observers only need to call
     * apply.
     */
    interface State {
        void apply(@NonNull LoginView loginView);
    }

    /**
     * Carries the issued AuthResult to the view through onResultReceived.
     */
    static class TokenState implements State {
        @NonNull
        public final AuthResult token;

        @Override
        public void apply(@NonNull LoginView loginView) {
            loginView.onResultReceived(this.token);
        }

        public TokenState(@NonNull AuthResult authResult) {
            this.token = authResult;
        }
    }

    /**
     * Registers processStates as an async task under index 1 of the base view model's cancellers,
     * so the loop runs off the UI thread.
     */
    @UiThread
    public void updateState() {
        addIndexedCanceller(1, AsyncTaskFactory.fromRunnable(() -> processStates()));
    }

    /**
     * A null bundle means a fresh start: the flow begins from the client's preselected uid and
     * reports the start. Otherwise the state saved under "state" is restored without reporting a
     * start again, and a missing entry fails checkNotNull. Processing resumes in both cases.
     */
    public AuthFlowViewModel(@NonNull EventReporter eventReporter, @NonNull AccountsProvider accountsProvider, @NonNull AccountStorage accountStorage, @NonNull EnvironmentUrlProviders environmentUrlProviders, @NonNull Application application, @NonNull AuthSdkProperties authSdkProperties, @NonNull PassportAccountActions passportAccountActions, @Nullable Bundle bundle) {
        this.authRouter = eventReporter;
        this.accountsProvider = accountsProvider;
        this.settingsProvider = accountStorage;
        this.environmentFactory = environmentUrlProviders;
        this.application = application;
        this.flowProperties = authSdkProperties;
        this.uiConfig = passportAccountActions;
        if (bundle == null) {
            this.currentState = new UidAuthState(authSdkProperties.getSelectedUid());
            this.authRouter.reportStart(this.flowProperties.getClientId());
        } else {
            Parcelable parcelable = bundle.getParcelable("state");
            Preconditions.checkNotNull(parcelable);
            this.currentState = (AuthState) parcelable;
        }
        updateState();
    }

    // Advances through the states until one of them returns null and waits for outside input.
    @WorkerThread
    private void processStates() {
        // Each pass first publishes the current state's account, so the view shows the account of
        // every step, even one that posts nothing else before the loop stops.
        while (true) {
            this.stateLiveData.postValue(new AccountState(this.currentState.getMasterAccount()));
            // A state may post view states itself before returning null, as PermissionsState does
            // through onPermissionsRequired.
            AuthState process = this.currentState.process(this);
            if (process != null) {
                this.currentState = process;
            } else {
                return;
            }
        }
    }

    // 400: account selection or change, 401: payment authorization.
    public void onActivityResult(int i, int i2, @Nullable Intent intent) {
        if (i == 400) {
            // -1 is Activity.RESULT_OK; a successful choice restarts the flow from the uid in the
            // returned extras.
            if (i2 == -1 && intent != null) {
                Bundle extras = intent.getExtras();
                AccountResult fromBundle = AccountResult.Companion.fromBundle(extras);
                this.currentState = new UidAuthState(fromBundle.getUid());
                updateState();
            } else {
                // Any other outcome needs currentState to be a ChangeAccountState, as
                // requestAccountSelection sets from a PermissionsState; another state type makes
                // this cast throw ClassCastException.
                ChangeAccountState changeAccountState = (ChangeAccountState) this.currentState;
                Uid uid = changeAccountState.account;
                // An unforced change with a known earlier account goes back to that account. A
                // forced change, or one with no earlier account, clears the view and reports the
                // flow as cancelled.
                if (uid != null && !changeAccountState.forced) {
                    this.currentState = new UidAuthState(uid);
                    updateState();
                    Logger.info("Change account cancelled");
                } else {
                    this.stateLiveData.setValue(new ClearState());
                    this.authRouter.reportCancelled();
                }
            }
        } else if (i == 401) {
            // Payment results need currentState to be a WaitingPaymentState; any other type makes
            // the cast throw.
            WaitingPaymentState waitingPaymentState = (WaitingPaymentState) this.currentState;
            // On success the flow moves to SdkAuthState with the permissions and account kept in
            // the waiting state. Any other result restarts from AccountAuthState for the same
            // account.
            if (i2 == -1) {
                this.authRouter.reportPaymentFinished();
                this.currentState = new SdkAuthState(waitingPaymentState.getPermissionsResult(), waitingPaymentState.getMasterAccount());
            } else {
                this.currentState = new AccountAuthState(waitingPaymentState.getMasterAccount());
            }
            updateState();
        } else {
            // An unknown request code is reported but not thrown, and currentState stays as it
            // was.
            Logger.report(new IllegalStateException("Unknown request or illegal state"));
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle bundle) {
        // Paired with the constructor's restore path, under the same "state" key.
        bundle.putParcelable("state", this.currentState);
    }

    @NonNull
    public ApiBackend getAuthSdkConfig() {
        // getAuthSdkConfig and getProcessEnvironment both resolve the login filter's primary
        // environment, so the backend config and the URL builder refer to the same environment.
        return this.environmentFactory.requireBackendConfig(this.flowProperties.getLoginProperties().getFilter().getPrimaryEnvironment());
    }

    @NonNull
    public WebUrlBuilder getProcessEnvironment() {
        return this.environmentFactory.requireUrlBuilder(this.flowProperties.getLoginProperties().getFilter().getPrimaryEnvironment());
    }

    @NonNull
    public LiveDataHolder<State> getStates() {
        return this.stateLiveData;
    }

    @NonNull
    public EventLiveData<ActivityRequest> getResults() {
        return this.resultLiveData;
    }

    @UiThread
    public void onContinue() {
        // Only a PermissionsState moves on to SdkAuthState; in any other state the click is just
        // reported.
        if (this.currentState instanceof PermissionsState) {
            PermissionsState permissionsState = (PermissionsState) this.currentState;
            this.currentState = new SdkAuthState(permissionsState.permissionsResult, permissionsState.masterAccount);
            updateState();
        }
        this.authRouter.reportContinue(this.flowProperties.getClientId());
    }

    @UiThread
    public void onCancel() {
        this.stateLiveData.setValue(new ClearState());
        this.authRouter.reportCancel(this.flowProperties.getClientId());
    }

    /**
     * With true, the router gets a copy of the login properties with the preselected account and
     * the login hint cleared; with false it gets them unchanged.
     */
    public void requestAccountSelection(boolean z) {
        LoginProperties loginProperties;
        if (z) {
            LoginProperties.Builder builder = new LoginProperties.Builder(this.flowProperties.getLoginProperties());
            builder.selectAccount((Uid) null);
            builder.setLoginHint(null);
            builder.selectAccount((String) null);
            loginProperties = builder.build();
        } else {
            loginProperties = this.flowProperties.getLoginProperties();
        }
        this.resultLiveData.postValue(new ActivityRequest(context -> RouterActivity.createIntentWithProperties(context, loginProperties), 400));
        // Keeping the uid shown on the permissions screen lets onActivityResult return to it if
        // selection is cancelled. The new state is not processed until a result arrives.
        if (this.currentState instanceof PermissionsState) {
            this.currentState = new ChangeAccountState(((PermissionsState) this.currentState).masterAccount.getUid());
        }
    }

    public void requestAccountChange(@NonNull Uid uid) {
        // Uses the same request code as account selection, so onActivityResult treats its result
        // the same way. The intent is built only when the observer supplies a context.
        this.resultLiveData.postValue(new ActivityRequest(context -> createAccountChangeIntent(uid, context), 400));
    }

    private Intent createAccountChangeIntent(Uid uid, Context context) throws Exception {
        LoginProperties.Builder builder = new LoginProperties.Builder(this.flowProperties.getLoginProperties());
        builder.selectAccount(uid);
        // build can throw on invalid properties. That is why the intent factory is declared with throws Exception.
        builder.build();
        return RouterActivity.createIntentWithProperties(context, builder.build());
    }

    public void requestPayment(@NonNull String str) {
        // Request code 401 sends the payment result to the payment branch of onActivityResult.
        this.resultLiveData.postValue(new ActivityRequest(context -> createPaymentIntent(str, context), 401));
    }

    private Intent createPaymentIntent(String str, Context context) throws Exception {
        // The payment URL goes to the web view as its page, which returns to the client.
        return WebViewActivity.createIntent(this.flowProperties.getLoginProperties().getFilter().getPrimaryEnvironment(), context, this.flowProperties.getLoginProperties().getTheme(), PaymentAuthType.PAYMENT_AUTH, ClientReturnWebCase.factory.createArguments(str));
    }

    @AnyThread
    public void onError(@NonNull Exception exception, @NonNull MasterAccount masterAccount) {
        // The mapped error goes out twice: to the base view model's error data, and with the
        // account to the view state.
        ErrorState errorState = new ErrorState(this.errorMapper.mapError(exception), masterAccount);
        getErrorData().postValue(errorState.error);
        this.stateLiveData.postValue(errorState);
        this.authRouter.reportError(exception);
    }

    public void onPermissionsRequired(PermissionsResult permissionsResult, MasterAccount masterAccount) {
        // Uses postValue because it is called from PermissionsState.process, which runs inside
        // processStates on a worker thread.
        this.stateLiveData.postValue(new PermissionsRequestState(permissionsResult, masterAccount));
        this.authRouter.reportPermissionsRequired(this.flowProperties.getClientId());
    }

    public void onTokenReceived(@NonNull AuthResult authResult) {
        // The token's uid must match a stored account; otherwise this throws IllegalStateException
        // and posts no state.
        MasterAccount findByUid = this.accountsProvider.getAccounts().findUserByUid(authResult.getUid());
        if (findByUid != null) {
            this.authRouter.reportAccountSelected(findByUid, true);
            this.stateLiveData.postValue(new TokenState(authResult));
            return;
        }
        throw new IllegalStateException("Token result received, but no account for given uid!");
    }
}
