/*
 * Loads accounts for a link-handling flow and publishes the outcome as an event. load hands the
 * login properties to an AccountsLoadAction built in the constructor. When that loader reports a
 * snapshot, the listener and the function reference route it back into onAccountsLoaded. That
 * method finds the current account in the snapshot and posts a LinkHandlingResult to the event
 * live data for the activity to observe. The loader is also registered through addCanceller.
 */
package com.yandex.passport.linkhandling;

import android.net.Uri;

import com.yandex.passport.account.AccountList;
import com.yandex.passport.account.LoginProperties;
import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.account.Uid;
import com.yandex.passport.accounts.update.AccountsProvider;
import com.yandex.passport.accounts.AccountFacade;
import com.yandex.passport.internal.account.AccountState;
import com.yandex.passport.authbytrack.observe.EventLiveData;
import com.yandex.passport.ui.sheet.BaseViewModel;
import com.yandex.passport.a.validation.AccountsLoadAction;


import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PassportViewModel extends BaseViewModel {
    public final Uri cardUri;
    public final AccountFacade internalProviderHelper;
    public final AccountsLoadAction accountsLoader;
    public final EventLiveData<LinkHandlingResult> resultLiveData2;

    public final EventLiveData<LinkHandlingResult> getResultLiveData2() {
        return this.resultLiveData2;
    }

    /**
     * Each call starts a load for the given properties. Each report that comes back posts one new
     * result.
     */
    public final void load(LoginProperties props) {
        Intrinsics.checkNotNullParameter(props, "loginProperties");
        this.accountsLoader.load(props);
    }

    private final void onAccountsLoaded(AccountList accountsSnapshot, List<? extends MasterAccount> relevantAccounts, LoginProperties loginProperties) {
        MasterAccount currentAccount = null;
        // The current account is found in two steps: the facade's state gives a uid, and the uid
        // is looked up in the freshly loaded snapshot. If the state or its uid is null,
        // currentAccount stays null.
        AccountState state = this.internalProviderHelper.getCurrentAccount();
        if (state != null) {
            Uid uid = state.getUid();
            if (uid != null) {
                currentAccount = accountsSnapshot.findUserByUid(uid);
            }
        }

        // The card URI fixed at construction goes into every result, together with the relevant
        // accounts exactly as the loader reported them.
        this.resultLiveData2.postValue(new LinkHandlingResult(this.cardUri, currentAccount, relevantAccounts));
    }

    public PassportViewModel(AccountFacade internalProviderHelper, AccountsProvider accountsRetriever, Uri cardUri) {
        super();

        // All three dependencies must be non-null, or construction fails here.
        Intrinsics.checkNotNullParameter(internalProviderHelper, "internalProviderHelper");
        Intrinsics.checkNotNullParameter(accountsRetriever, "accountsRetriever");
        Intrinsics.checkNotNullParameter(cardUri, "cardUri");

        this.internalProviderHelper = internalProviderHelper;
        this.cardUri = cardUri;
        // Callback path: loader, then AccountsLoadedListener, then AccountsLoadedFunction, then
        // callOnAccountsLoaded, then onAccountsLoaded on this instance.
        AccountsLoadedFunction callback = new AccountsLoadedFunction(this);
        AccountsLoadAction loader = new AccountsLoadAction(accountsRetriever,
                new AccountsLoadedListener(callback));
        this.addCanceller(loader);
        this.accountsLoader = loader;
        // Assigned last, and onAccountsLoaded posts to it, so results can only arrive safely once
        // construction has finished.
        this.resultLiveData2 = new EventLiveData<>();
    }

    // Entry point for the function reference, which cannot call the private method directly.
    public static final void callOnAccountsLoaded(PassportViewModel viewModel, AccountList accountsSnapshot, List list, LoginProperties loginProperties) {
        viewModel.onAccountsLoaded(accountsSnapshot, list, loginProperties);
    }
}
