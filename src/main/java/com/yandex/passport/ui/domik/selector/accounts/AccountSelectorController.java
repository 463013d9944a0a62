/*
 * Loads the accounts that fit a set of login properties, opens an account selector activity for
 * them, and restores URLs for a chosen account. requestLogin hands the properties to an
 * AccountsLoadAction, whose listener forwards the loaded data through loadedReference and
 * dispatchAccountsLoaded to showAccountSelector. showAccountSelector then launches the selector
 * with the relevant accounts. openUrlWithAccount goes through a UrlRestoreHandler whose callback
 * posts the resulting Uri to uriLiveData for the UI to observe. Both actions are registered with
 * addCanceller on the base view model.
 */
package com.yandex.passport.ui.domik.selector.accounts;

import android.net.Uri;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.yandex.passport.account.AccountList;
import com.yandex.passport.account.LoginProperties;
import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.accounts.update.AccountsProvider;
import com.yandex.passport.experiments.FrozenExperiments;
import com.yandex.passport.accounts.util.PassportAccountActions;
import com.yandex.passport.network.CookieStore;
import com.yandex.passport.ui.domik.base.BaseDomikViewModel;
import com.yandex.passport.internal.ui.domik.selector.AccountSelectorActivity;
import com.yandex.passport.authbytrack.observe.LiveDataHolder;
import com.yandex.passport.a.validation.AccountsLoadAction;
import com.yandex.passport.a.validation.UrlRestoreHandler;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class AccountSelectorController extends BaseDomikViewModel {

    /**
     * Fed with postValue, so it may be set from a background thread; values posted before the main
     * thread delivers them collapse into the last one.
     */
    public final MutableLiveData<Uri> uriLiveData;

    public final UrlRestoreHandler loginHelper;
    public final AccountsLoadAction accountsSubscriber;

    public final FrozenExperiments frozenExperiments;
    /**
     * Supplied by the caller and used only in showAccountSelector to start the selector activity.
     */
    public final ActivityResultLauncher<AccountSelectorActivity.SelectorParams> accountSelectorLauncher;

    public AccountSelectorController(
            FrozenExperiments frozenExperiments,
            ActivityResultLauncher<AccountSelectorActivity.SelectorParams> accountSelectorLauncher,
            CookieStore urlRestorer,
            PassportAccountActions personProfileHelper,
            AccountsProvider accountsRetriever
    ) {
        this.frozenExperiments = frozenExperiments;
        this.accountSelectorLauncher = accountSelectorLauncher;

        // Assigned before the handler is built, because the handler's callback posts into this
        // field.
        uriLiveData = LiveDataHolder.Companion.create();
        UrlRestoreHandler restoreHandler = new UrlRestoreHandler(urlRestorer, personProfileHelper, new Function1<Uri, Unit>() {
            @Override
            public Unit invoke(Uri uri) {
                Intrinsics.checkNotNullParameter(uri, "it");
                uriLiveData.postValue(uri);
                return Unit.INSTANCE;
            }
        });
        // Registered with the base class before being stored; the load action below is handled the
        // same way.
        addCanceller(restoreHandler);
        loginHelper = restoreHandler;


        // Reference to the accounts-loaded handler, wrapped into the load listener below
        final Function3<AccountList, List<? extends MasterAccount>, LoginProperties, Unit> loadedReference =
                new Function3<AccountList, List<? extends MasterAccount>, LoginProperties, Unit>() {
                    @Override
                    public Unit invoke(AccountList accountsSnapshot, List<? extends MasterAccount> relevantAccounts, LoginProperties loginProperties) {
                        Intrinsics.checkNotNullParameter(accountsSnapshot, "p1");
                        Intrinsics.checkNotNullParameter(relevantAccounts, "p2");
                        Intrinsics.checkNotNullParameter(loginProperties, "p3");
                        AccountSelectorController.this.dispatchAccountsLoaded(AccountSelectorController.this, accountsSnapshot, relevantAccounts, loginProperties);
                        return Unit.INSTANCE;
                    }
                };
        // Adapts the load action's listener to the Kotlin function above; the parameter checks
        // throw on any null argument.
        AccountsLoadAction.Listener listener = new AccountsLoadAction.Listener() {
            @Override
            public final void onAccountsSnapshotReady(@NonNull AccountList accountsSnapshot,
                                                      @NonNull List relevantAccounts, @NonNull LoginProperties loginProperties) {
                Intrinsics.checkNotNullParameter(accountsSnapshot, "accountsSnapshot");
                Intrinsics.checkNotNullParameter(relevantAccounts, "relevantAccounts");
                Intrinsics.checkNotNullParameter(loginProperties, "loginProperties");
                Intrinsics.checkNotNullExpressionValue(loadedReference.invoke(accountsSnapshot, relevantAccounts, loginProperties), "invoke(...)");
            }
        };
        final AccountsLoadAction loadAction = new AccountsLoadAction(accountsRetriever, listener);
        addCanceller(loadAction);
        accountsSubscriber = loadAction;
    }

    /**
     * Static bridge from the inner callback to the private showAccountSelector.
     */
    public static final void dispatchAccountsLoaded(AccountSelectorController controller, AccountList accountsSnapshot, List list, LoginProperties loginProperties) {
        controller.showAccountSelector(accountsSnapshot, list, loginProperties);
    }

    public final MutableLiveData<Uri> getUriLiveData() {
        return uriLiveData;
    }

    /**
     * Starts an account load; the selector opens from the load action's listener once the accounts
     * are ready.
     */
    public final void requestLogin(LoginProperties loginProperties) {
        Intrinsics.checkNotNullParameter(loginProperties, "loginProperties");
        accountsSubscriber.load(loginProperties);
    }

    /**
     * The Uri is passed on as its string form, and the restored Uri comes back through
     * uriLiveData.
     */
    public final void openUrlWithAccount(Uri uri, MasterAccount account) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intrinsics.checkNotNullParameter(account, "account");
        UrlRestoreHandler restoreHandler = this.loginHelper;
        String url = uri.toString();
        Intrinsics.checkNotNullExpressionValue(url, "uri.toString()");
        restoreHandler.restoreUrl(url, account);
    }

    /**
     * Only the relevant accounts, the login properties and the frozen experiments go into the
     * launch params.
     */
    private void showAccountSelector(AccountList accountsSnapshot,
                                     List<? extends MasterAccount> list,
                                     LoginProperties loginProperties) {
        List accounts = list;
        AccountSelectorActivity.SelectorParams selectorParams = new AccountSelectorActivity.SelectorParams(loginProperties, accounts, frozenExperiments);
        accountSelectorLauncher.launch(selectorParams);
    }
}
