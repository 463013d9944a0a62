/*
 * Loads the device's accounts on a background task, narrows them with the login filter as adjusted
 * by the visual settings, and hands both the full and the filtered lists to a listener. load
 * queues loadAccounts through AsyncTaskFactory and registers the request with the base class, so
 * onCleared can cancel it. Neither the loading flag nor the error stream is touched here. A
 * SecurityException from the provider becomes empty lists rather than an error for the listener.
 */
package com.yandex.passport.a.validation;

import androidx.annotation.NonNull;

import com.yandex.passport.account.AccountFilter;
import com.yandex.passport.account.AccountList;
import com.yandex.passport.account.Logger;
import com.yandex.passport.account.LoginProperties;
import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.accounts.update.AccountsProvider;
import com.yandex.passport.asynctask.AsyncTaskFactory;

import java.util.ArrayList;
import java.util.List;

public class AccountsLoadAction extends BaseViewModel {

	@NonNull
	public final AccountsProvider accountsRetriever;
	@NonNull
	public final Listener listener;

	public AccountsLoadAction(@NonNull AccountsProvider accountsRetriever, @NonNull Listener listener) {
		this.accountsRetriever = accountsRetriever;
		this.listener = listener;
	}

	/**
	 * Runs off the main thread. Both the unfiltered AccountList and the filtered list reach the
	 * listener, so an empty filtered list does not by itself mean the device has no accounts.
	 */
	private void loadAccounts(LoginProperties loginProperties) {
		AccountList allMasterAccounts;
		List<MasterAccount> allMasterAccountList;
		try {
			allMasterAccounts = accountsRetriever.getAccounts();
			allMasterAccountList = allMasterAccounts.getUsers();
		} catch (SecurityException e) {
			Logger.error("SecurityException: ", e);
			allMasterAccountList = new ArrayList<>();
			allMasterAccounts = new AccountList(new ArrayList<>());
		}

		AccountFilter filter = loginProperties.getFilter();
		// Each adjustment copies the current filter into a Builder and rebuilds it, so the
		// exclude-lite step starts from the filter that may already include social accounts.
		if (loginProperties.getVisualProperties().isSocialAuthorizationEnabled()) {
			AccountFilter.Builder builder = new AccountFilter.Builder(filter);
			builder.includeSocial();
			filter = builder.build();
		}
		if (filter.getExcludeLite()) {
			AccountFilter.Builder builder = new AccountFilter.Builder(filter);
			builder.excludeLite();
			filter = builder.build();
		}

		// The filter is applied to the user list only; the AccountList itself is passed on
		// unchanged.
		List<MasterAccount> masterAccounts = filter.filter(allMasterAccountList);
		listener.onAccountsSnapshotReady(allMasterAccounts, masterAccounts, loginProperties);
	}

	public void load(@NonNull LoginProperties loginProperties) {
		addCanceller(AsyncTaskFactory.fromRunnable(() -> loadAccounts(loginProperties)));
	}

	public interface Listener {
		void onAccountsSnapshotReady(@NonNull AccountList accountList,
		                             @NonNull List<MasterAccount> accounts,
		                             @NonNull LoginProperties loginProperties);
	}
}
