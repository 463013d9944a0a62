/*
 * Backs the account picker: it loads accounts into observable data, removes an account and
 * reloads, and turns a chosen account into a login result. Results reach the screen as values
 * posted to LiveData objects, including progress on and off, error codes, login results and
 * accounts whose credentials failed. The load action and the token work are both passed through
 * addCanceller. Removal finishes in RemoveAccountCallback, which calls loadAccounts again on
 * success.
 */
package com.yandex.passport.accountselector;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.yandex.passport.api.PassportLoginAction;
import com.yandex.passport.account.AccountList;
import com.yandex.passport.account.AccountsProperties;
import com.yandex.passport.account.AuthRequest;
import com.yandex.passport.account.LoginProperties;
import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.account.TokenResult;
import com.yandex.passport.internal.token.management.AccountsRemover;
import com.yandex.passport.accounts.update.AccountStorage;
import com.yandex.passport.accounts.update.AccountsProvider;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.asynctask.AsyncTaskFactory;
import com.yandex.passport.internal.network.exceptions.InvalidTokenException;
import com.yandex.passport.internal.network.exceptions.MessageException;
import com.yandex.passport.internal.network.exceptions.PaymentAuthRequiredException;
import com.yandex.passport.flow.DomikErrors;
import com.yandex.passport.flow.DomikResult;
import com.yandex.passport.ui.domik.base.BaseDomikViewModel;
import com.yandex.passport.authbytrack.observe.EventLiveData;
import com.yandex.passport.a.validation.AccountsLoadAction;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;

@SuppressWarnings("WeakerAccess")
public class AccountSelectorViewModel extends BaseDomikViewModel {

    @NonNull
    public final AccountsProperties accountsProperties;

    @NonNull
    public final LoginProperties loginProperties;

    @NonNull
    public final AccountStorage accountStorage;

    @NonNull
    public final AccountsRemover accountsRemover;

    @NonNull
    public final EventReporter eventReporter;

    @NonNull
    public final AccountsLoadAction accountsLoadAction;

    /**
     * Filled only by handleAccountsLoaded via postValue, so updates can be posted from any thread.
     */
    public final MutableLiveData<List<MasterAccount>> accountsLiveData = new MutableLiveData<>();
    /**
     * One-shot event with the login outcome, posted by loginAccount on success or when payment
     * auth is required.
     */
    public final EventLiveData<DomikResult> loginResultLiveData = new EventLiveData<>();
    /**
     * One-shot event posted when the account's environment has no AuthRequest or the token call
     * throws InvalidTokenException.
     */
    public final EventLiveData<MasterAccount> credentialsNotFoundLiveData = new EventLiveData<>();

    public AccountSelectorViewModel(
            @NonNull AccountsProperties accountsProperties,
            @NonNull LoginProperties loginProperties,
            @NonNull AccountsProvider accountsProvider,
            @NonNull AccountStorage accountStorage,
            @NonNull AccountsRemover accountsRemover,
            @NonNull EventReporter eventReporter) {
        this.accountsProperties = accountsProperties;
        this.loginProperties = loginProperties;
        this.accountStorage = accountStorage;
        this.accountsRemover = accountsRemover;
        this.eventReporter = eventReporter;
        // Passed through addCanceller, whose return value is stored in the final field; the
        // listener routes each account snapshot to handleAccountsLoaded.
        accountsLoadAction = addCanceller(new AccountsLoadAction(accountsProvider, new AccountsLoadAction.Listener() {
            @Override
            public void onAccountsSnapshotReady(AccountList accountList, List<MasterAccount> accounts, LoginProperties loginProperties) {
                handleAccountsLoaded(accountList, accounts, loginProperties);
            }
        }));
    }

    /**
     * Static accessor that lets RemoveAccountCallback reach the inherited errorMapper.
     */
    public static DomikErrors getErrors(AccountSelectorViewModel viewModel) {
        return viewModel.errorMapper;
    }

    @NonNull
    public LiveData<List<MasterAccount>> getAccountsLiveData() {
        return accountsLiveData;
    }

    /**
     * Shows progress, then asks the load action for accounts matching loginProperties;
     * handleAccountsLoaded turns progress off again.
     */
    public void loadAccounts() {
        getShowProgressData().postValue(true);
        accountsLoadAction.load(loginProperties);
    }

    /**
     * Only the account list is published; the AccountList and login properties handed back with
     * the snapshot are not used here.
     */
    private void handleAccountsLoaded(AccountList accountList, List list, final LoginProperties loginProperties) {
        accountsLiveData.postValue(list);
        getShowProgressData().postValue(false);
    }

    public void removeAccount(@NonNull MasterAccount account) {
        eventReporter.reportAccountRemoval(account);
        getShowProgressData().postValue(true);
        // The final true goes straight to the storage; RemoveAccountCallback later turns progress
        // off and reloads the list.
        accountStorage.removeAccount(account, new RemoveAccountCallback(this), true);
    }

    /**
     * Progress goes on before the lookup. When the account's environment has no AuthRequest, the
     * credentials-not-found event is posted, progress goes off and the token work is never started.
     */
    public void selectAccount(@NonNull MasterAccount account) {
        getShowProgressData().postValue(true);
        final AuthRequest request = accountsProperties.getAuthRequest(account.getUid().getEnvironment());
        if (request == null) {
            credentialsNotFoundLiveData.postValue(account);
            getShowProgressData().postValue(false);
            return;
        }
        // The token work runs in an async task built from a runnable and registered with
        // addCanceller; progress stays on until loginAccount ends.
        addCanceller(AsyncTaskFactory.fromRunnable(() -> loginAccount(account, request)));
    }

    private void loginAccount(@NonNull MasterAccount account, @NonNull AuthRequest request) {
        try {
            // Each catch below handles its case without rethrowing, so control reaches the
            // progress-off line after any of them.
            TokenResult tokenResult = accountsRemover.getOrFetchToken(account, request, accountsProperties, null);
            loginResultLiveData.postValue(DomikResult.DomikResultFactory.createDomikResult(account, tokenResult, PassportLoginAction.CAROUSEL));
        } catch (InvalidTokenException e) {
            credentialsNotFoundLiveData.postValue(account);
        } catch (PaymentAuthRequiredException e) {
            // A payment-auth case still yields a login result, with no token and the exception's
            // arguments attached.
            loginResultLiveData.postValue(DomikResult.DomikResultFactory.createDomikResultWithPaymentArguments(account, null, PassportLoginAction.CAROUSEL, e.getArguments()));
        } catch (IOException | JSONException | MessageException e) {
            // Network, parse and message failures become an error code through the inherited
            // errorMapper.
            getErrorCodeEvent().postValue(errorMapper.exceptionToErrorCode(e));
        }
        // Runs after success and after each caught exception, so progress ends in all of those
        // cases.
        getShowProgressData().postValue(false);
    }

}
